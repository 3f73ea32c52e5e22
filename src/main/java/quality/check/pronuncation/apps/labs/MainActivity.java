/*
 * Screen that the home menu's main button starts; it adds nothing to AppCompatActivity.
 */
package quality.check.pronuncation.apps.labs;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
