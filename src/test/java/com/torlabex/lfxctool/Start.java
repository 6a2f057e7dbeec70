/*
 * Follows the launch chain one screen at a time. Each started activity is built and set up, the
 * main looper is run forward, and the intent that activity fired decides the next screen, until a
 * screen starts nothing. The last screen's decor view is then walked for visible text and drawn
 * into a bitmap; native graphics mode is what makes that drawing produce real pixels.
 */
package com.torlabex.lfxctool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.LocalFirebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here (run with -Dtest=Start): seeds the Firebase
 * stand-in with stubs/seed, launches the manifest's launcher activity, follows the screens it starts
 * after the splash, prints the screen reached with its visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        File root = new File("target/firebase-start");
        File version = new File(root, "firestore/New/Version.json");
        version.getParentFile().mkdirs();
        // The copy runs on every start with REPLACE_EXISTING, so the seeded Version.json is
        // restored even if a previous run changed it.
        Files.copy(new File("stubs/seed/firestore/New/Version.json").toPath(), version.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalFirebase.setRoot(root);

        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Running 3600 ms of looper time lets delayed splash transitions fire before the next
            // started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
            // This becomes null once an activity starts nothing, which ends the loop and leaves
            // the last screen in activity.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen reached: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree. isShown is also false when any
        // ancestor is hidden.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
