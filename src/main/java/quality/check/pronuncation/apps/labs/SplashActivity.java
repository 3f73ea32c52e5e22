/*
 * The field is static, so one manager serves the whole process, and tests reach its private state
 * through it.
 */
package quality.check.pronuncation.apps.labs;

/**
 * Holds the app-open ad manager that App makes and shows.
 */
public class SplashActivity {
    public static App.AppOpenAdManager appOpenAd;
}
