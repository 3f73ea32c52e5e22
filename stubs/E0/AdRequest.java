// Stand-in for the ad service's request, built by AdRequest.a_2's g().
package E0;

public class AdRequest {
    public static class a_2 {
        public AdRequest g() {
            return new AdRequest();
        }
    }
}
