/*
 * Main menu screen. It reads a saved theme flag to choose a dark or light layout and status bar
 * colour, then wires every button. Each feature button hides the pop-up menu and opens its
 * activity. The listening button shows an interstitial on every click, and the translate button
 * shows one on every second click. The theme button saves the opposite flag and starts this
 * activity again so the other layout loads. Back opens a non-cancelable exit dialog with cancel,
 * exit and rate actions.
 */
package quality.check.pronuncation.apps.labs;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import w3.InterstitialAdManager;

public class FirstActivity extends AppCompatActivity {
    /**
     * The five feature buttons open screens; rate, share and policy sit inside menuLayout, which
     * menuToggle shows and hides.
     */
    ImageView mainButton, wordLearningButton, translateButton, grammarButton, listeningButton, themeToggle, menuToggle, rateButton, shareButton, policyButton;
    LinearLayout menuLayout;
    RelativeLayout overlay;
    /**
     * isMenuHidden mirrors menuLayout's visibility, and every handler that hides the menu sets it
     * back to true; interstitialSkipped alternates on each translate click.
     */
    boolean isMenuHidden = true, isDarkMode, interstitialSkipped = false;
    /**
     * Static and replaced in every onCreate, so it always refers to the manager built by the
     * newest instance of this screen.
     */
    public static InterstitialAdManager interstitialAdManager;


    /**
     * Builds the exit dialog from the exit_dialog layout and attaches its three buttons.
     */
    private void showExitDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(
                R.layout.exit_dialog, null);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        // Not cancelable, so tapping outside or pressing back does not close it; only its buttons
        // do.
        dialog.setCancelable(false);
        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        TextView cancelButton = dialogView.findViewById(R.id.exit_btn_cancel);
        TextView exitButton = dialogView.findViewById(R.id.exit_btn_exit);
        TextView rateNowButton = dialogView.findViewById(R.id.exit_btn_rate);
        exitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                finish();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        rateNowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The market: scheme needs an app-store handler; if none is installed,
                    // startActivity throws ActivityNotFoundException and a toast is shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(FirstActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }

        });
        dialog.show();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes this screen directly; leaving
        // goes through the dialog.
        showExitDialog();
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SharedPreferences preferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // The default true means dark mode is used on first run, before the theme button has ever
        // saved the key.
        isDarkMode = preferences.getBoolean("key", true);
        if (isDarkMode) {
            setContentView(R.layout.activity_first);
            Window window = getWindow();

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        } else {
            setContentView(R.layout.activity_first_light);
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.status_bar_light));

        }
        // This static field is read by the listening and translate handlers when they show an ad.
        interstitialAdManager = new InterstitialAdManager(this);
        mainButton = findViewById(R.id.main_btn);
        wordLearningButton = findViewById(R.id.wordlearning_btn);
        translateButton = findViewById(R.id.translate_btn);
        grammarButton = findViewById(R.id.grammar_btn);
        listeningButton = findViewById(R.id.listening_btn);
        themeToggle = findViewById(R.id.theme_toggle);
        menuToggle = findViewById(R.id.menu_toggle);
        menuLayout = findViewById(R.id.ordersButtons);
        overlay = findViewById(R.id.overlay);
        rateButton = findViewById(R.id.rate_btn);
        shareButton = findViewById(R.id.share_btn);
        policyButton = findViewById(R.id.policy_btn);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(FirstActivity.this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share App With Your Friend");
                String shareMessage = "Share App With Your Friend\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, PolicyActivity.class));
            }
        });
        // Tapping the overlay closes an open menu.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                isMenuHidden = true;
            }
        });
        menuToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, the first tap shows the menu and sets the flag to false; the second
                // tap hides it and sets it back to true.
                if (isMenuHidden) {
                    menuLayout.setVisibility(View.VISIBLE);
                    isMenuHidden = false;
                } else {
                    menuLayout.setVisibility(View.GONE);
                    isMenuHidden = true;
                }
            }
        });

        themeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped in memory and saved under the same key that onCreate reads;
                // apply also updates the in-memory preferences at once, so the restarted screen
                // sees the new value.
                if (isDarkMode) {

                    isDarkMode = false;
                    SharedPreferences preference = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putBoolean("key", false);
                    editor.apply();
                } else {

                    isDarkMode = true;
                    SharedPreferences preference = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putBoolean("key", true);
                    editor.apply();
                }
                // It starts FirstActivity again. The new instance picks its layout from the
                // saved flag.
                Intent intent = new Intent(FirstActivity.this, FirstActivity.class);

                // The no-animation flag and the zero transitions make the theme switch look
                // instant rather than like opening a new screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
        listeningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                isMenuHidden = true;
                Intent intent = new Intent(FirstActivity.this, ListeningWordActivity.class);
                startActivity(intent);
                // The interstitial is requested right after the listening screen is launched, on
                // every click.
                interstitialAdManager.showAd(FirstActivity.this);
            }
        });
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each feature button hides the menu first, so it is closed when the user comes
                // back to this screen.
                menuLayout.setVisibility(View.GONE);
                isMenuHidden = true;
                Intent intent = new Intent(FirstActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        wordLearningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                isMenuHidden = true;
                Intent intent = new Intent(FirstActivity.this, WordLearningActivity.class);
                startActivity(intent);
            }
        });
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                isMenuHidden = true;

                Intent intent = new Intent(FirstActivity.this, TranslateLanguageActivity.class);
                startActivity(intent);
                // Show the interstitial on every second opening
                if (interstitialSkipped) {
                    // For example, click 1 finds the flag false and only sets it true; click 2
                    // shows the ad and resets it to false; click 3 skips again.
                    interstitialAdManager.showAd(FirstActivity.this);
                    interstitialSkipped = false;
                } else {
                    interstitialSkipped = true;
                }
            }
        });
        grammarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuLayout.setVisibility(View.GONE);
                isMenuHidden = true;
                Intent intent = new Intent(FirstActivity.this, GrammarActivity.class);
                startActivity(intent);
            }
        });
    }
}
