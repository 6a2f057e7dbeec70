/*
 * Static helpers that append to a StringBuilder supplied by the caller and return its whole text,
 * plus two helpers that show a fragment's string resource. Because the builder is passed in, any
 * earlier content stays in front of the result.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

// Outlined string helpers (one minified outline class under several names).
public class Outlines {
    public static String buildPath(StringBuilder sb, String suffix) {
        // With an empty builder and the suffix /X, for example, the result is the external storage
        // root path followed by /X; no separator is added between them.
        return sb.append(Environment.getExternalStorageDirectory().getPath()).append(suffix).toString();
    }

    public static String joinPath(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String joinNumber(StringBuilder sb, int n, String s) {
        return sb.append(n).append(s).toString();
    }

    public static void showMessage(Fragment fragment, int id, TextView view) {
        view.setText(fragment.getResources().getString(id));
    }

    public static void showPrompt(Fragment fragment, int id, Context context) {
        Toast.makeText(context, fragment.getResources().getString(id), Toast.LENGTH_SHORT).show();
    }
}
