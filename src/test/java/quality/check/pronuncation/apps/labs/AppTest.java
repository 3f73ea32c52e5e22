/*
 * Robolectric tests of App's app-open ad: after FirstActivity opens, sending the app to the
 * background and back must show an ad dialog from the manager held in SplashActivity.appOpenAd,
 * counted through ShadowDialog. The tests read or set the manager's private adUnitId, appOpenAd
 * and loadTime, and App's static currentActivity, by reflection. Ad loads are posted to the main
 * looper, so each step idles that looper before it checks anything.
 */
package quality.check.pronuncation.apps.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Date;

import y3.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class AppTest extends LaunchedApp {
    /** Marks the app's ad-free key paid, as a purchase would. */
    @Implements(AppUtils.class)
    public static class PaidAppUtils {
        @Implementation
        protected static boolean c(String key, Context context) {
            // Only this key reads as paid; every other key stays unpaid.
            return key.equals("Pronounce_Checker_App");
        }
    }

    /**
     * A renamed or missing field throws NoSuchFieldException, so the test fails rather than
     * passing.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static ShadowLooper main() {
        return shadowOf(Looper.getMainLooper());
    }

    private ActivityController<FirstActivity> home() {
        ActivityController<FirstActivity> home = open(FirstActivity.class, new Intent(getApplication(), FirstActivity.class));
        // Idling delivers the first load that was posted, so an ad is ready before the first
        // comeBack.
        main().idle();
        return home;
    }

    /** The user leaves the app and comes back to it. */
    private static int comeBack(ActivityController<FirstActivity> home) {
        // The idle() between stop and restart lets the process lifecycle mark the app as stopped,
        // and that is what makes the resume count as a return. The returned count covers every
        // dialog shown so far in the test, not just this return.
        home.pause().stop();
        idle();
        home.restart().resume();
        main().idle();
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void startMakesTheAdManagerWithTheResourceId() throws Exception {
        assertTrue(getApplication() instanceof App);
        assertEquals(getApplication().getString(R.string.open_ad_home_id),
                field(App.AppOpenAdManager.class, "adUnitId").get(SplashActivity.appOpenAd));
        // This is read after home(), so App has already recorded the resumed FirstActivity.
        assertSame(home().get(), field(App.class, "currentActivity").get(null));
    }

    @Test
    public void foregroundLoadsThenShowsAndReplacesTheAd() throws Exception {
        ActivityController<FirstActivity> home = home();
        // No ad shows on the first open; one appears only on a return.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        assertEquals(1, comeBack(home));
        Field ad = field(App.AppOpenAdManager.class, "appOpenAd");
        Object shown = ad.get(SplashActivity.appOpenAd);
        // Dismissing the ad drops it and starts the next load, which idle() delivers.
        ShadowDialog.getLatestDialog().dismiss();
        main().idle();
        assertNotSame("the shown ad is dropped and the next loaded", shown, ad.get(SplashActivity.appOpenAd));
        assertEquals(2, comeBack(home));
    }

    @Test
    @Config(shadows = PaidAppUtils.class)
    public void adFreeKeyShowsNoAd() {
        ActivityController<FirstActivity> home = home();
        comeBack(home);
        assertEquals(0, comeBack(home));
    }

    @Test
    public void anAdOlderThanFourHoursIsReplacedNotShown() throws Exception {
        ActivityController<FirstActivity> home = home();
        field(App.AppOpenAdManager.class, "loadTime")
                .setLong(SplashActivity.appOpenAd, new Date().getTime() - 4 * 3600000L - 1);
        // The stale ad is not shown but replaced, so the next return shows the new one.
        assertEquals(0, comeBack(home));
        assertEquals(1, comeBack(home));
    }

    @Test
    public void aShowingAdIsNotShownTwiceAndKeepsItsActivity() throws Exception {
        ActivityController<FirstActivity> home = home();
        comeBack(home);
        // A second show while the first dialog is open must add no dialog.
        SplashActivity.appOpenAd.showAdIfAvailable(home.get());
        open(MainActivity.class, new Intent());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertSame(home.get(), field(App.class, "currentActivity").get(null));
    }

    @Test
    public void aFailedLoadLetsALaterOneRetry() {
        App.AppOpenAdManager manager = new App.AppOpenAdManager(null);
        manager.loadAd(getApplication());
        // This call is ignored while the first load is pending, so only one task is queued and
        // running it leaves the looper idle.
        manager.loadAd(getApplication());
        main().runOneTask();
        assertTrue("one load at a time", main().isIdle());
        // After the failure the manager loads again and posts a new task.
        manager.loadAd(getApplication());
        assertFalse("a retry after a failed load", main().isIdle());
    }
}
