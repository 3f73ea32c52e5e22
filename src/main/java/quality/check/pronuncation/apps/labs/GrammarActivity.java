/*
 * Screen that the home menu's grammar button starts; it adds nothing to AppCompatActivity.
 */
package quality.check.pronuncation.apps.labs;

import androidx.appcompat.app.AppCompatActivity;

public class GrammarActivity extends AppCompatActivity {
}
