/*
 * Static string helpers: builder starts a new StringBuilder for the caller to extend, while
 * storagePath and join append into a given builder and return its whole text; showString sets a
 * TextView from a fragment's string resource.
 */
package app.util;

import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Outlined string helpers (one minified outline class under several names).
public class StringUtil {
    public static String storagePath(StringBuilder sb, String suffix) {
        return sb.append(Environment.getExternalStorageDirectory().getPath()).append(suffix).toString();
    }

    public static String join(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder builder(String s) {
        return new StringBuilder().append(s);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static void showString(Fragment fragment, int id, TextView view) {
        view.setText(fragment.getResources().getString(id));
    }
}
