/*
 * Robolectric tests for the app's activities outside the game-file pages: the splash version
 * check, the entry page's consent and storage-permission flow, Centerpage tabs and menus, store
 * links, language choice, tips and reports. Remote data is faked by JSON files under a per-test
 * LocalFirebase root, written with put before the activity is built, and reports are read back
 * from database.json. started pops the next started intent, so each call sees a given launch only
 * once. SDK_INT is captured per instance and put back after every test because one test overwrites
 * that static field.
 */
package com.torlabex.lfxctool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.AndroidElevenDialog;
import app.ui.BackupFilesFragment;
import app.ui.CloudBackupFragment;
import app.ui.CloudFilesFragment;
import app.ui.ConfigFragment;
import app.ui.ContentPageFragment;
import app.ui.FileSelectFragment;
import app.ui.GamezopFragment;
import app.ui.MainElementFragment;
import app.ui.PickFileFragment;
import app.ui.QuickFixFragment;
import app.ui.QuizFragment;
import app.ui.RamBoosterFragment;
import app.ui.TicTacToeFragment;

import com.google.firebase.LocalFirebase;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void root() {
        // Gives each test its own set of fake remote files.
        LocalFirebase.setRoot(tmp.getRoot());
    }

    /**
     * JUnit builds a new instance per test, so this holds the value from before any test changed
     * it.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // A static field set by reflection would otherwise stay changed for later tests in the
        // same run.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private void put(String path, String text) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when nothing was started, the class name for an explicit intent, and
        // "action data" for an implicit one such as a store link; the intent it reads is consumed.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    private MainActivity splash(String version) throws Exception {
        // Deleting first means a null version leaves no file at all, even after an earlier call in
        // the same test.
        new File(tmp.getRoot(), "firestore/New/Version.json").delete();
        if (version != null) put("firestore/New/Version.json", version);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 3500 ms covers the splash delay: nothing is started at 3400 ms, and the next screen is
        // started by 3500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        return a;
    }

    private static void tap(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Substring match that ignores case, so short labels such as "Backup &" are enough to find
        // a button.
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static Fragment shown(Centerpage a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container_frame);
    }

    private static void go(Centerpage a, String label, Class<?> to) {
        tap(a, label);
        // Fragment targets are checked in the container and must hide the tab bar; any other
        // target must have been started as an activity.
        if (Fragment.class.isAssignableFrom(to)) {
            assertEquals(to, shown(a).getClass());
            assertEquals(View.GONE, a.tabLayout.getVisibility());
        } else {
            assertEquals(to.getName(), started(a));
        }
    }

    private static void back(Activity a) {
        a.onBackPressed();
        idle();
    }

    private static Centerpage center() {
        Centerpage a = Robolectric.buildActivity(Centerpage.class).setup().get();
        idle();
        return a;
    }

    /**
     * The splash shows nz1 at once, starts MainentryPage only after 3500 ms of clock, then shows
     * nz3 and finishes.
     */
    @Test
    public void splashChecksVersionThenOpensEntry() throws Exception {
        put("firestore/New/Version.json", "{\"Value\":\"7\"}");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(str(R.string.nz1), a.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(started(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainentryPage.class.getName(), started(a));
        assertEquals(str(R.string.nz3), a.statusText.getText().toString());
        assertTrue(a.isFinishing());
    }

    /**
     * Values 106 and 103 pass straight through. 107 shows an update dialog whose button82 closes
     * it and continues; 108 adds nz6 to the message, and its button82 finishes the splash without
     * starting anything. A missing or malformed version file gives an nz4 toast and no next
     * screen.
     */
    @Test
    public void versionRouting() throws Exception {
        for (String v : new String[]{"106", "103"}) {
            assertEquals(MainentryPage.class.getName(), started(splash("{\"Value\":\"" + v + "\"}")));
        }
        MainActivity a = splash("{\"Value\":\"107\"}");
        MainActivity.UpdateDialog d = (MainActivity.UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.nz5), d.messageView.getText().toString());
        assertNull(started(a));
        d.findViewById(R.id.button82).performClick();
        assertFalse(d.isShowing());
        assertEquals(MainentryPage.class.getName(), started(a));
        assertTrue(a.isFinishing());

        a = splash("{\"Value\":\"108\"}");
        d = (MainActivity.UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.nz5) + "\n" + str(R.string.nz6), d.messageView.getText().toString());
        d.findViewById(R.id.button82).performClick();
        assertTrue(a.isFinishing());
        assertNull(started(a));

        a = splash(null);
        assertEquals(str(R.string.nz4), ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
        a = splash("{\"Value\":");
        // Toast counts build up within a test, so 2 means the missing file and the malformed JSON
        // each toasted once.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(str(R.string.nz4), ShadowToast.getTextOfLatestToast());
        assertNull(started(a));
    }

    /**
     * On the entry page button4 starts hidden and button5 opens Centerpage; back asks with nz16,
     * and only the positive button finishes the page.
     */
    @Test
    public void entryConsentAndExit() {
        MainentryPage a = Robolectric.buildActivity(MainentryPage.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.button4).getVisibility());
        a.findViewById(R.id.button5).performClick();
        assertEquals(Centerpage.class.getName(), started(a));
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(MainentryPage.class).setup().get();
        back(a);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.nz16), shadowOf(d).getMessage().toString());
        assertFalse(a.isFinishing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void entryPermissionBranchBelowAndroid11() {
        // Forces SDK 29 so the page takes its branch for versions below Android 11.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        MainentryPage a = Robolectric.buildActivity(MainentryPage.class).setup().get();
        assertEquals(str(R.string.nz13), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.continueButton.getVisibility());
        assertEquals(View.VISIBLE, a.grantButton.getVisibility());
        // nextClicked is rejected with nz14 until agreeBox is checked, and with nz15 while the
        // permissions are missing.
        a.nextClicked(a.continueButton);
        assertEquals(str(R.string.nz14), ShadowToast.getTextOfLatestToast());
        a.agreeBox.setChecked(true);
        a.nextClicked(a.continueButton);
        assertEquals(str(R.string.nz15), ShadowToast.getTextOfLatestToast());
        assertNull(started(a));

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Each grant tap asks for one permission, write with code 100 and then read with code 101;
        // the grant is made through the shadow application so the next tap sees it.
        for (int i = 0; i < 2; i++) {
            a.grantButton.performClick();
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            assertEquals(100 + i, r.requestCode);
            assertEquals(asked[i], r.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked[i]);
        }
        // With both permissions granted, the tap reveals continueButton and relabels grantButton
        // to nz12.
        a.grantButton.performClick();
        assertEquals(View.VISIBLE, a.continueButton.getVisibility());
        assertEquals(str(R.string.nz12), a.grantButton.getText().toString());
        a.storageBox.setChecked(true);
        a.continueButton.performClick();
        assertEquals(Centerpage.class.getName(), started(a));
        // Continuing with storageBox checked records "st" as true in the preferences.
        assertTrue(a.prefs.getBoolean("st", false));
    }

    /**
     * Walks Centerpage: the launch dialog, the three tabs, every main and tools menu entry with a
     * back after each, the Tic-Tac-Toe replay, and the exit dialog.
     */
    @Test
    public void mainScreenTabsNavigationAndExit() {
        Centerpage a = center();
        Dialog eleven = ShadowDialog.getLatestDialog();
        assertTrue(eleven instanceof AndroidElevenDialog && eleven.isShowing());
        eleven.findViewById(R.id.button82).performClick();
        assertFalse(eleven.isShowing());

        assertEquals(ContentPageFragment.class, shown(a).getClass());
        Class<?>[] tabs = {ContentPageFragment.class, QuizFragment.class, GamezopFragment.class};
        // The order 1, 2, 0 makes every tap change the selected tab, so each assert sees a new
        // fragment.
        for (int i : new int[]{1, 2, 0}) {
            a.tabLayout.getTabAt(i).view.performClick();
            idle();
            assertEquals(tabs[i], shown(a).getClass());
        }

        go(a, "RAM Booster", RamBoosterFragment.class);
        back(a);
        // Back from a menu page restores the tab bar and the home fragment.
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());
        assertEquals(ContentPageFragment.class, shown(a).getClass());
        go(a, "Game Booster", Gamebooster.class);
        go(a, "Go Pro", Billing_activity.class);
        go(a, "Language", AboutUs.class);
        go(a, "Report", ReportPage.class);

        go(a, "Lite Tools", MainElementFragment.class);
        String[] labels = {"Graphics", "Quick Scope", "Backup &", "Cloud Backup", "Import from", "Import File", "Quick Fix"};
        Class<?>[] pages = {ConfigFragment.class, CloudFilesFragment.class, BackupFilesFragment.class, CloudBackupFragment.class,
                PickFileFragment.class, FileSelectFragment.class, QuickFixFragment.class};
        for (int i = 0; i < labels.length; i++) {
            go(a, labels[i], pages[i]);
            back(a);
            assertEquals(MainElementFragment.class, shown(a).getClass());
        }
        go(a, "Tips", TipsPage.class);
        back(a);
        assertEquals(View.VISIBLE, a.tabLayout.getVisibility());

        a.tabLayout.getTabAt(2).view.performClick();
        idle();
        go(a, "Tic-Tac-Toe", TicTacToeFragment.class);
        Fragment game = shown(a);
        // Play-again swaps in a new TicTacToeFragment while the back stack still holds one entry,
        // so a single back returns to the games tab.
        a.onPlayagainClicked(game.getView().findViewById(R.id.button73));
        idle();
        assertTrue(shown(a) instanceof TicTacToeFragment && shown(a) != game);
        assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        back(a);
        assertEquals(GamezopFragment.class, shown(a).getClass());
        // After all these navigations the counter stands at 11, and no ad was shown.
        assertEquals(11, a.adCounter);
        assertEquals(0, a.shownAdCount);

        back(a);
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.nz16), shadowOf(exit).getMessage().toString());
        assertFalse(a.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    /**
     * With a signed-in uid, hiddenButton appears only when database.json holds an OrderID for that
     * uid. Without one, the stored "fghj" preference is overwritten with "uuuu"; with one,
     * visiting RAM Booster leaves adCounter at 0.
     */
    @Test
    public void proBadgeFromUserData() throws Exception {
        put("auth.json", "{\"uid\":\"u1\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlabex.lfxctool", 0).edit().putString("fghj", "toglk").commit();
        Centerpage a = center();
        assertEquals(View.GONE, a.hiddenButton.getVisibility());
        assertEquals("uuuu", a.prefs.getString("fghj", null));

        a.prefs.edit().putString("fghj", "toglk").commit();
        put("database.json", "{\"UserData\":{\"u1\":{\"OrderID\":\"o1\"}}}");
        a = center();
        assertEquals(View.VISIBLE, a.hiddenButton.getVisibility());
        go(a, "RAM Booster", RamBoosterFragment.class);
        assertEquals(0, a.adCounter);
    }

    /**
     * The launch dialog's button14 and the iPad View entry open the same store details page, and
     * More Apps opens the developer page. The update dialog's button14 opens the listing for the
     * app's own package.
     */
    @Test
    public void links() throws Exception {
        String store = "https://play.google.com/store/apps/";
        Centerpage a = center();
        ShadowDialog.getLatestDialog().findViewById(R.id.button14).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + store + "details?id=com.example.companionapp", started(a));
        tap(a, "More Apps");
        assertEquals(Intent.ACTION_VIEW + " " + store + "dev?id=DEVELOPER_ID", started(a));
        tap(a, "Lite Tools");
        tap(a, "iPad View");
        assertEquals(Intent.ACTION_VIEW + " " + store + "details?id=com.example.companionapp", started(a));

        MainActivity m = splash("{\"Value\":\"107\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.button14).performClick();
        assertEquals(Intent.ACTION_VIEW + " " + store + "details?id=com.torlabex.lfxctool", started(m));
    }

    @Test
    public void languageChoice() {
        AboutUs a = Robolectric.buildActivity(AboutUs.class).setup().get();
        MaterialSpinner spinner = a.findViewById(R.id.spinner);
        spinner.expand();
        spinner.getListView().performItemClick(null, 6, 0);
        assertEquals("Español", spinner.getText().toString());
        assertEquals(7, a.prefs.getInt("lancode", 0));
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(str(R.string.t13), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The tips are split: textView58 holds items (i) to (v) and textView56 holds items (vi) to
     * (ix). The checks pin the exact separators, which are "\n-" in some places and "\n- " in
     * others.
     */
    @Test
    public void tipsPageShowsTips() {
        TipsPage a = Robolectric.buildActivity(TipsPage.class).setup().get();
        String upper = a.<TextView>findViewById(R.id.textView58).getText().toString();
        String lower = a.<TextView>findViewById(R.id.textView56).getText().toString();
        assertTrue(upper, upper.startsWith("(i). " + str(R.string.nz85) + "\n-" + str(R.string.nz86)));
        assertTrue(upper, upper.endsWith("(v). " + str(R.string.nz93) + "\n- " + str(R.string.nz94)));
        assertTrue(lower, lower.startsWith("(vi). " + str(R.string.nz95)));
        assertTrue(lower, lower.endsWith("(ix). " + str(R.string.nz101) + "\n-" + str(R.string.nz102)));
    }

    private static JSONObject reports() throws Exception {
        JSONObject db = LocalFirebase.json("database.json");
        // No database.json means no reports yet; an existing file without a Report object makes
        // getJSONObject throw.
        return db == null ? new JSONObject() : db.getJSONObject("Report");
    }

    /**
     * A submitted text is stored as one Report entry under a generated key; the page toasts q23
     * and disables the submit button.
     */
    @Test
    public void reportIsStored() throws Exception {
        ReportPage a = Robolectric.buildActivity(ReportPage.class).setup().get();
        a.reportText.setText("The game lags on start");
        a.submitButton.performClick();
        JSONObject r = reports();
        assertEquals(1, r.length());
        assertEquals("The game lags on start", r.getString(r.keys().next()));
        assertEquals(str(R.string.q23), ShadowToast.getTextOfLatestToast());
        assertFalse(a.submitButton.isEnabled());
    }

    @Test
    public void reportLengthRuleAndKeyOrder() throws Exception {
        ReportPage a = Robolectric.buildActivity(ReportPage.class).setup().get();
        // A 10-character text is rejected with the q24 error on the field, storing nothing and
        // showing no toast.
        a.reportText.setText("0123456789");
        a.submitButton.performClick();
        assertEquals(str(R.string.q24), a.reportText.getError().toString());
        assertEquals(0, reports().length());
        assertEquals(0, ShadowToast.shownToastCount());

        String[] texts = {"first report", "second report"};
        for (String t : texts) {
            a.reportText.setText(t);
            a.buttonClicked(a.submitButton);
        }
        JSONObject r = reports();
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> k = r.keys(); k.hasNext(); ) {
            String key = k.next();
            // Every generated key is 20 characters long. Sorting the keys as strings must give
            // back submission order, so a later submission's key sorts after an earlier one's.
            assertEquals(20, key.length());
            sorted.put(key, r.getString(key));
        }
        assertEquals(Arrays.asList(texts), new ArrayList<>(sorted.values()));
    }
}
