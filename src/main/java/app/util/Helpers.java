/*
 * Static toast helpers that look up a string resource and show it: long through an Activity, or
 * short through a Fragment's resources with a separate Context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

// Outlined toast helpers (one minified outline class under several names).
public class Helpers {
    public static void showMessage(Activity activity, int id) {
        Toast.makeText(activity, activity.getResources().getString(id), Toast.LENGTH_LONG).show();
    }

    public static void showPrompt(Fragment fragment, int id, Context context) {
        Toast.makeText(context, fragment.getResources().getString(id), Toast.LENGTH_SHORT).show();
    }
}
