// Stand-in for the ad service's app-open ad. Ads are a service not rebuilt here: a load answers
// on the main thread, as a network load would, and the ad is a plain dialog with the word "Ad".
package G0;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import E0.AdError;
import E0.AdRequest;
import E0.FullScreenContentCallback;
import E0.LoadAdError;

public class AppOpenAd {
    private FullScreenContentCallback callback;

    public abstract static class AppOpenAdLoadCallback {
        public abstract void b(Object ad);

        public abstract void a(LoadAdError loadAdError);
    }

    public static void c(Context context, final String adUnitId, AdRequest request,
                         final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty())
                    loadCallback.a(new LoadAdError("no ad unit id"));
                else
                    loadCallback.b(new AppOpenAd());
            }
        });
    }

    public void d(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.c(new AdError("no activity to show the ad over"));
            return;
        }
        AlertDialog ad = new AlertDialog.Builder(activity).setMessage("Ad")
                .setPositiveButton("Close", null).create();
        ad.setOnDismissListener(dialog -> callback.b());
        ad.show();
        callback.e();
    }
}
