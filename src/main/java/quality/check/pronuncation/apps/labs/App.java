/*
 * Shows an app-open ad each time the app comes back to the foreground. At start the Application
 * registers itself both for per-activity callbacks and with the process lifecycle. Its onCreate
 * builds the single AppOpenAdManager kept in SplashActivity.appOpenAd, so that must run before
 * onStart or onActivityStarted, which both use it. onActivityStarted records the latest started
 * activity in a static field, and the process-level onStart shows the ad over that activity. The
 * manager holds one loaded ad at a time, with flags for loading and showing and a load timestamp,
 * and loads a new ad after each show.
 */
package quality.check.pronuncation.apps.labs;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import y3.AppUtils;

public class App extends Application
        implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Set only in onActivityStarted and read by onStart and by the reload in showAdThen; it is
     * null until the first activity starts.
     */
    private static Activity currentActivity;

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        // The process lifecycle calls onStart when the app as a whole comes to the foreground, so
        // the ad is tried once per return, over the last recorded activity, and only when
        // AppUtils.c gives false.
        if (!AppUtils.c("Pronounce_Checker_App", this))
            SplashActivity.appOpenAd.showAdIfAvailable(currentActivity);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
        // Observing ProcessLifecycleOwner rather than a single activity makes onStart fire for the
        // whole app, not for each screen change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        String adUnitId = AppUtils.a;
        // AppUtils.a is used when it is set; otherwise the ad unit id comes from the
        // open_ad_home_id string resource.
        if (adUnitId != null)
            SplashActivity.appOpenAd = new AppOpenAdManager(adUnitId);
        else
            SplashActivity.appOpenAd = new AppOpenAdManager(getString(R.string.open_ad_home_id));
    }

    /**
     * State is per instance, but the app keeps one instance in SplashActivity.appOpenAd, so these
     * flags act app-wide.
     */
    public static class AppOpenAdManager {
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        private long loadTime = 0;
        private String adUnitId;

        public AppOpenAdManager(String id) {
            // With a null id, adUnitId stays null.
            if (id != null)
                adUnitId = id;
        }

        public void loadAd(Context context) {
            // This prevents a second request while one is pending, and prevents replacing an ad
            // that is still fresh.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();

            AppOpenAd.load(
                    context, adUnitId, request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            handleLoaded(ad);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Only the flag is cleared; appOpenAd stays null, so the next
                            // showAdThen reports no ad and starts a new load.
                            isLoadingAd = false;
                        }

                        public void handleLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // The timestamp starts the freshness window that isAdAvailable checks.
                            loadTime = (new Date()).getTime();
                        }


                    });
        }

        private boolean wasLoadedWithinHours(long n) {
            // For example, n = 4 gives 14,400,000 ms; an ad loaded 3 hours ago is 10,800,000 ms
            // old, which is less than the limit, so the method returns true.
            long limitMillis = DateUtils.HOUR_IN_MILLIS * n;
            return (new Date()).getTime() - loadTime < limitMillis;
        }

        private boolean isAdAvailable() {
            // Before the first load, loadTime is 0, but appOpenAd is null, so this still returns
            // false.
            return appOpenAd != null && wasLoadedWithinHours(4L);
        }

        public void showAdIfAvailable(final Activity activity) {
            showAdThen(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }

        public void showAdThen(final Activity activity, OnShowAdCompleteListener listener) {
            // While an ad is on screen the call returns at once, and the listener is not called.
            if (isShowingAd) {
                return;
            }
            if (!isAdAvailable()) {
                // With no usable ad, the caller goes on at once and a load starts for next time,
                // using currentActivity as the context.
                listener.onShowAdComplete();
                loadAd(currentActivity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad makes isAdAvailable false, so loadAd is not blocked
                            // and fetches a new one.
                            appOpenAd = null;
                            isShowingAd = false;
                            listener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            listener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });
            // The flag is set before show is called, so any showAdThen call or onActivityStarted
            // during the showing sees an ad as showing.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is showing are not recorded, so currentActivity keeps the
        // activity the ad was shown over.
        if (!SplashActivity.appOpenAd.isShowingAd)
            currentActivity = activity;

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }
}
