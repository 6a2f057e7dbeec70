/*
 * Static helpers for tests that reach screens by their button texts: find walks the view tree for
 * an exact text match, click taps the match and drains the main looper, and open chains clicks and
 * returns the fragment then in the container. The rest wrap access to strings, toasts, preferences
 * and external files.
 */
package com.torlabex.lfxctool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

// Test helpers: reach screens the way a user does, by the texts of their buttons.
final class Nav {
    static void idle(long ms) {
        // Advances the paused main looper's clock by ms, running tasks that come due; 0 runs only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View find(View v, String text) {
        // Depth-first with the parent checked before its children, on whole-text equality; returns
        // the first hit or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void click(Activity a, String text) {
        // Throws NullPointerException when no view has exactly this text.
        find(a.getWindow().getDecorView(), text).performClick();
        idle(0);
    }

    static Centerpage center() {
        Centerpage c = Robolectric.buildActivity(Centerpage.class).setup().get();
        idle(0);
        return c;
    }

    // Clicks the given texts in turn and returns the fragment then shown.
    static Fragment open(Centerpage c, String... texts) {
        for (String t : texts) click(c, t);
        return c.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.torlabex.lfxctool", 0);
    }

    // A file under the external storage root, its folder made.
    static File ext(String path) {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        return f;
    }
}
