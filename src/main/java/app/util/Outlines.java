package app.util;

import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Outlined string helpers (one minified outline class under several names).
public class Outlines {
    public static String buildPath(StringBuilder sb, String suffix) {
        return sb.append(Environment.getExternalStorageDirectory().getPath()).append(suffix).toString();
    }

    public static void showMessage(Fragment fragment, int id, TextView view) {
        view.setText(fragment.getResources().getString(id));
    }
}
