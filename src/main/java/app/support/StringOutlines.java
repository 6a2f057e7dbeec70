/*
 * Four static helpers that build strings or set text. storagePath and joinPath append to the
 * builder they are given and return its whole contents, so any text already in that builder stays
 * in front. setResourceText looks the string up through the fragment's resources.
 */
package app.support;

import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Outlined string helpers (one minified outline class under several names).
public class StringOutlines {
    public static String storagePath(StringBuilder sb, String suffix) {
        return sb.append(Environment.getExternalStorageDirectory().getPath()).append(suffix).toString();
    }

    public static String joinPath(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendNumber(String s, int i) {
        return s + i;
    }

    public static void setResourceText(Fragment fragment, int id, TextView view) {
        view.setText(fragment.getResources().getString(id));
    }
}
