/*
 * Screen that the listening button starts, after an interstitial ad; it adds nothing to
 * AppCompatActivity.
 */
package quality.check.pronuncation.apps.labs;

import androidx.appcompat.app.AppCompatActivity;

public class ListeningWordActivity extends AppCompatActivity {
}
