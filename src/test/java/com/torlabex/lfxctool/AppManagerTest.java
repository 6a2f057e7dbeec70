/*
 * Robolectric test of the app list screen. It installs two fake packages through the shadow
 * package manager, opens Gamebooster from Centerpage, and checks the user and system tabs, the row
 * text and the info dialog. It also checks the APK backup and the uninstall intent. Nav supplies
 * the navigation, string and path helpers, and listed reads the grid adapter and checks the count
 * label each time it is called.
 */
package com.torlabex.lfxctool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Registers a package whose source APK is the given file, so the size shown and the backup
     * copy both come from that file; passing FLAG_SYSTEM puts it on the system tab.
     */
    void install(Centerpage c, String name, String label, File apk, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        p.versionName = "1.0";
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = name;
        p.applicationInfo.nonLocalizedLabel = label;
        p.applicationInfo.flags = flags;
        p.applicationInfo.sourceDir = p.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(c.getPackageManager()).installPackage(p);
    }

    // The packages listed, after the count line is checked against them.
    static List<String> listed(Gamebooster g) {
        ListAdapter a = g.gridView.getAdapter();
        // The count label must equal the q32 string directly followed by the adapter count, with
        // no space between them.
        assertEquals(Nav.s(R.string.q32) + a.getCount(), g.countText.getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.getCount(); i++) names.add(((PackageInfo) a.getItem(i)).packageName);
        return names;
    }

    @Test
    public void listsAppsShowsInfoBacksUpAndUninstalls() throws Exception {
        File apk = tmp.newFile("game.apk");
        Files.write(apk.toPath(), "APK".getBytes());
        Centerpage c = Nav.center();
        install(c, "com.fake.game", "Fake Game", apk, 0);
        install(c, "com.fake.system", "System", apk, ApplicationInfo.FLAG_SYSTEM);
        Nav.click(c, "Game Booster / Apps");
        Gamebooster g = Robolectric.buildActivity(Gamebooster.class, shadowOf(c).getNextStartedActivity()).setup().get();
        List<String> user = listed(g);
        // Tab 0 lists only the package without FLAG_SYSTEM, and tab 1 lists only the one with it.
        assertTrue(user.contains("com.fake.game") && !user.contains("com.fake.system"));
        g.tabLayout.getTabAt(1).select();
        assertTrue(listed(g).contains("com.fake.system") && !listed(g).contains("com.fake.game"));
        g.tabLayout.getTabAt(0).select();

        View cell = g.gridView.getAdapter().getView(user.indexOf("com.fake.game"), null, g.gridView);
        assertEquals("Fake Game", ((TextView) cell.findViewById(R.id.textView46)).getText().toString());
        // The APK file holds the three bytes APK, so the size text is 3 B.
        assertEquals("3 B", ((TextView) cell.findViewById(R.id.textView45)).getText().toString());
        // Binding rows while scrolling leaves no file open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 200; i++) g.gridView.getAdapter().getView(0, null, g.gridView);
        assertTrue(new File("/proc/self/fd").list().length - open < 50);
        cell.findViewById(R.id.textView46).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Fake Game", ((TextView) d.findViewById(R.id.textView52)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.textView72)).getText().toString().contains("com.fake.game"));

        // The backup button copies the APK to Lagfixconfigtool/BackupFiles/<label>.apk under
        // external storage, and the dialog then reads Success!.
        d.findViewById(R.id.button36).performClick();
        assertEquals("Success!", ((TextView) d.findViewById(R.id.textView73)).getText().toString());
        assertEquals("APK", new String(Files.readAllBytes(Nav.ext("Lagfixconfigtool/BackupFiles/Fake Game.apk").toPath())));

        // The uninstall button closes the dialog and starts ACTION_DELETE for
        // package:com.fake.game.
        d.findViewById(R.id.button83).performClick();
        assertFalse(d.isShowing());
        Intent i = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, i.getAction());
        assertEquals("package:com.fake.game", i.getDataString());
    }
}
