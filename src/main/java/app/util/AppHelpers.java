/*
 * Static one-line helpers: a long toast of an activity's string resource, a SharedPreferences
 * string write, and setting a TextView from a fragment's string resource.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

// Outlined helpers (one minified outline class under several names).
public class AppHelpers {
    public static void showMessage(Activity activity, int id) {
        Toast.makeText(activity, activity.getResources().getString(id), Toast.LENGTH_LONG).show();
    }

    public static void saveString(SharedPreferences prefs, String key, String value) {
        // apply() writes in the background and returns nothing, so the caller cannot learn whether
        // the write succeeded.
        prefs.edit().putString(key, value).apply();
    }

    public static void showPrompt(Fragment fragment, int id, TextView view) {
        view.setText(fragment.getResources().getString(id));
    }
}
