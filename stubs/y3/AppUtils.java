// Stand-in for the app's ad and purchase helper. It hands out no ad id, and no purchase can be
// made here, so every key is unpaid.
package y3;

import android.content.Context;

public class AppUtils {
    public static String a = null;

    public static boolean c(String key, Context context) {
        return false;
    }
}
