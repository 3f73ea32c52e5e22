// Stand-in for the ad service's error on a failed load.
package E0;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
