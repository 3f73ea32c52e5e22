// Stand-in for the ad helper's interstitial: showAd(Activity) shows a plain dialog with the word
// "Ad" over the activity. Ads are a service not rebuilt here.
package w3;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAdManager {
    public InterstitialAdManager(Activity activity) {
    }

    public void showAd(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Ad").setPositiveButton("Close", null).show();
    }
}
