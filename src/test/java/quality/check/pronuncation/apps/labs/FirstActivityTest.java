/*
 * Robolectric tests of FirstActivity, the home screen. They cover its saved theme and the theme
 * toggle, the side menu and its hidden flag, and the feature buttons with the screens and
 * interstitial ads they start. They also cover the store links and the exit dialog. Each test
 * opens fresh activities through LaunchedApp and reads the started Intents, dialogs and toasts
 * from Robolectric shadows.
 */
package quality.check.pronuncation.apps.labs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest extends LaunchedApp {
    /**
     * The rate button and the exit dialog's rate button both start an Intent whose data string is
     * this store URI.
     */
    private static final String STORE = "market://details?id=quality.check.pronuncation.apps.labs";

    /**
     * Opening through open() lets LaunchedApp close the activity after the test.
     */
    private FirstActivity home(Intent intent) {
        return open(FirstActivity.class, intent).get();
    }

    private FirstActivity home() {
        return home(new Intent(getApplication(), FirstActivity.class));
    }

    /**
     * Returns the next Intent the click started, or null if it started none; each call takes one
     * Intent off the shadow's queue.
     */
    private static Intent click(FirstActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks both places the theme shows: the status bar colour, and the overlay's solid
     * background, which must be a ColorDrawable or the cast throws.
     */
    private static void assertDark(FirstActivity activity, boolean dark) {
        assertEquals(activity.getColor(dark ? R.color.status_bar : R.color.status_bar_light),
                activity.getWindow().getStatusBarColor());
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.overlay).getBackground();
        assertEquals(dark ? 0xFF121212 : 0xFFFAFAFA, background.getColor());
    }

    private static void assertMenuHidden(FirstActivity activity, boolean hidden) {
        assertEquals(hidden, activity.isMenuHidden);
        assertEquals(hidden ? View.GONE : View.VISIBLE, activity.menuLayout.getVisibility());
    }

    /**
     * Reads the flag FirstActivity saves; it defaults to true (dark) when never set, so a fresh
     * app opens dark.
     */
    private static boolean savedDark() {
        return getApplication().getSharedPreferences("MySharedPref", 0).getBoolean("key", true);
    }

    @Test
    public void opensInTheSavedTheme() {
        assertDark(home(), true);
        // commit() writes synchronously, so the next home() already reads the light flag.
        getApplication().getSharedPreferences("MySharedPref", 0).edit().putBoolean("key", false).commit();
        assertDark(home(), false);
    }

    @Test
    public void themeToggleSavesTheOtherThemeAndReopens() {
        // The toggle saves the other theme and starts FirstActivity again; that started Intent is
        // opened as the new screen.
        FirstActivity light = home(click(home(), R.id.theme_toggle));
        assertFalse(savedDark());
        assertDark(light, false);
        assertDark(home(click(light, R.id.theme_toggle)), true);
        assertTrue(savedDark());
    }

    @Test
    public void menuFlagFollowsToggleAndOverlay() {
        FirstActivity activity = home();
        // The menu starts hidden; each toggle flips it, and a tap on the overlay hides it.
        assertMenuHidden(activity, true);
        click(activity, R.id.menu_toggle);
        assertMenuHidden(activity, false);
        click(activity, R.id.menu_toggle);
        assertMenuHidden(activity, true);
        click(activity, R.id.menu_toggle);
        click(activity, R.id.overlay);
        assertMenuHidden(activity, true);
    }

    @Test
    public void featureButtonsHideTheMenuAndOpenTheirScreen() {
        FirstActivity activity = home();
        // buttons[i] must open screens[i]; the two arrays are matched by index.
        int[] buttons = {R.id.main_btn, R.id.wordlearning_btn, R.id.translate_btn, R.id.grammar_btn, R.id.listening_btn};
        Class<?>[] screens = {MainActivity.class, WordLearningActivity.class, TranslateLanguageActivity.class,
                GrammarActivity.class, ListeningWordActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // The menu is opened before each button so the check can see the button hide it again.
            click(activity, R.id.menu_toggle);
            assertEquals(screens[i].getName(), click(activity, buttons[i]).getComponent().getClassName());
            assertMenuHidden(activity, true);
        }
    }

    @Test
    public void listeningShowsAnInterstitialEveryTimeAndTranslateEverySecondTime() {
        FirstActivity activity = home();
        click(activity, R.id.listening_btn);
        click(activity, R.id.listening_btn);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // These are the running dialog totals after each translate click, starting from the 2
        // listening ads: 2, 3, 3, 4 means the 2nd and 4th clicks show an ad and the 1st and 3rd
        // don't.
        for (int shown : new int[] {2, 3, 3, 4}) {
            click(activity, R.id.translate_btn);
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        }
    }

    @Test
    public void rateOpensTheStorePageOrToastsWithoutAStore() {
        FirstActivity activity = home();
        assertEquals(STORE, click(activity, R.id.rate_btn).getDataString());
        // With this set, starting an Intent that no activity handles throws
        // ActivityNotFoundException, as on a device without a store, so the app falls back to a
        // toast.
        shadowOf(getApplication()).checkActivities(true);
        click(activity, R.id.rate_btn);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = click(home(), R.id.share_btn);
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Only the end of the text is checked, so any wording may come before the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=quality.check.pronuncation.apps.labs"));
    }

    @Test
    public void policyOpensItsScreen() {
        assertEquals(PolicyActivity.class.getName(), click(home(), R.id.policy_btn).getComponent().getClassName());
    }

    /**
     * Back opens the exit dialog, which must not be cancelable, and every button must close it.
     */
    private static void clickInExitDialog(FirstActivity activity, int id) {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogCancelsRatesOrExits() {
        FirstActivity activity = home();
        clickInExitDialog(activity, R.id.exit_btn_cancel);
        clickInExitDialog(activity, R.id.exit_btn_rate);
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(getApplication()).checkActivities(true);
        clickInExitDialog(activity, R.id.exit_btn_rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // Traps the exit, so that this JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other check, so only the exit is blocked.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the catch can check that it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            clickInExitDialog(activity, R.id.exit_btn_exit);
            // Reached only if System.exit is never called.
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring null in finally happens even when an assertion fails, so later tests run
            // without the trap.
            System.setSecurityManager(null);
        }
        // Both are checked after the exit was trapped, so the app must do them before it calls
        // System.exit.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
