// Stand-in for the ad service's app-open ad. Ads are a service not rebuilt here: a load answers
// on the main thread, as a network load would, and the ad is a plain dialog with the word "Ad".
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    private FullScreenContentCallback callback;

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
                            final AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Here a load fails only for a null or empty id and otherwise succeeds on the main
                // looper; the SDK fetches over the network and can fail for other reasons.
                if (adUnitId == null || adUnitId.isEmpty())
                    loadCallback.onAdFailedToLoad(new LoadAdError("no ad unit id"));
                else
                    loadCallback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError("no activity to show the ad over"));
            return;
        }
        AlertDialog ad = new AlertDialog.Builder(activity).setMessage("Ad")
                .setPositiveButton("Close", null).create();
        ad.setOnDismissListener(dialog -> callback.onAdDismissedFullScreenContent());
        ad.show();
        callback.onAdShowedFullScreenContent();
    }
}
