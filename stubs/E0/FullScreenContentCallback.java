// Stand-in for the ad service's callback of a full-screen ad: b() dismissed, c(AdError) failed to
// show, e() shown.
package E0;

public abstract class FullScreenContentCallback {
    public abstract void b();

    public abstract void c(AdError adError);

    public abstract void e();
}
