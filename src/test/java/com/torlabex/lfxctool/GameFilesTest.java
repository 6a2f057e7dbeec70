/*
 * Drives the game-file screens of Centerpage in Robolectric the way a user would, by tapping
 * button texts. It checks what each screen writes into the game's Saved folder and into its backup
 * zips, and how the zip helpers treat entries that point outside their target. Each test first
 * calls open, which builds a fresh Centerpage, dismisses its launch dialog and navigates, so the
 * activity field is set before any view helper runs. Every click is followed by idling the main
 * looper so posted work and fragment transactions finish before the asserts read views, toasts or
 * files. Fixture files are made with write and zip and checked with read, asset and names.
 */
package com.torlabex.lfxctool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import app.ui.BackupFilesFragment;
import app.ui.CloudFilesFragment;
import app.ui.ConfigFragment;
import app.ui.FileSelectFragment;
import app.ui.PickFileFragment;

import com.google.firebase.LocalFirebase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Jobs 4, 5, 6, 8, 9 and 10 (the game-file screens opened from Centerpage) and their zip rules. */
@RunWith(RobolectricTestRunner.class)
public class GameFilesTest {
    /**
     * A fresh folder per test, deleted afterwards; it backs the LocalFirebase root and the zip
     * fixtures.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by open; the view helpers below dereference it, so calling them before open throws
     * NullPointerException.
     */
    Centerpage activity;
    /**
     * The game's Saved folder on emulated external storage; game files are written and read at
     * paths relative to it.
     */
    File saved;

    @Before
    public void setUp() throws Exception {
        // Pointing LocalFirebase at a new folder keeps data stored by one test out of the next.
        LocalFirebase.setRoot(tmp.newFolder());
        saved = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved");
    }

    void open(String page) {
        activity = Robolectric.buildActivity(Centerpage.class).setup().get();
        // Centerpage shows a dialog on launch; it is dismissed so later taps reach the activity
        // window, and this line throws if no dialog was shown.
        ShadowDialog.getLatestDialog().dismiss();
        // The first tap opens the tools menu and the second opens the requested page inside it.
        click("PUBG Mobile Lite Tools");
        click(page);
    }

    void click(String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given string, ignoring case,
        // so a short label can hit a longer one.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Taps the first match in tree order; an empty result throws IndexOutOfBoundsException.
        views.get(0).performClick();
        // Runs the tasks the click posted, such as fragment commits and toasts, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void confirm() {
        // button80 is the confirm button of the latest dialog; the pages run their extraction only
        // after it is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button80).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    String str(int id) {
        return activity.getString(id);
    }

    static File write(File f, String s) throws Exception {
        // Parent folders are created first, and the content is written with the platform default
        // charset, replacing any existing file.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes());
        return f;
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    static String asset(String zip, String entry) throws Exception {
        // The path is relative to the working directory, so this reads the zips bundled in the app
        // module's assets; a missing entry makes getEntry return null and the read throw.
        try (ZipFile z = new ZipFile("src/main/assets/" + zip)) {
            return new String(z.getInputStream(z.getEntry(entry)).readAllBytes());
        }
    }

    static File zip(File f, String... entries) throws Exception {
        f.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            // Arguments alternate entry name and content, so "a", "x", "b", "y" gives two entries;
            // an odd count throws ArrayIndexOutOfBoundsException. Names are stored as given, which
            // lets tests build entries such as "../out.txt".
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes());
            }
        }
        return f;
    }

    static List<String> names(File zip) throws Exception {
        try (ZipFile z = new ZipFile(zip)) {
            // Sorting makes the comparison independent of entry order in the archive.
            return z.stream().map(ZipEntry::getName).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Applying a bundled preset through the confirm dialog must copy UserCustom.ini from Low.zip
     * into Config/Android and swap which of button43 and button44 is shown.
     */
    @Test
    public void graphicsPresetIsExtractedIntoConfig() throws Exception {
        open("Graphics / Brightness Config");
        assertEquals(View.GONE, shown(R.id.button43));
        click("Potato GFX (new)");
        click("Potato GFX (new)");
        // Nav.find needs the whole text to match, so it returns the checkbox itself rather than
        // some view that merely contains the label.
        assertTrue(((CheckBox) Nav.find(activity.getWindow().getDecorView(), "Potato GFX (new)")).isChecked());
        click(R.id.button44);
        assertEquals(str(R.string.nz62), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView70)).getText());
        confirm();
        assertEquals(asset("Low.zip", "Android/UserCustom.ini"), read(new File(saved, "Config/Android/UserCustom.ini")));
        assertEquals(str(R.string.nz50), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(R.id.button43));
        assertEquals(View.GONE, shown(R.id.button44));
        click(R.id.button43);
        assertEquals(str(R.string.nz52), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The chat pack path: button46 changes textView21, button45 asks for confirmation, and the
     * confirmed extraction writes Active.sav from Quickchat.zip and reveals button34.
     */
    @Test
    public void quickScopePackIsExtractedIntoSaved() throws Exception {
        open("Quick Scope / Chat / Sensi Packs");
        click(R.id.button46);
        assertEquals(str(R.string.nt9), text(R.id.textView21));
        click(R.id.button45);
        assertEquals(str(R.string.nz61), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView70)).getText());
        confirm();
        assertEquals(asset("Quickchat.zip", "SaveGames/Active.sav"), read(new File(saved, "SaveGames/Active.sav")));
        assertEquals(str(R.string.nz50), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(R.id.button34));
        click(R.id.button34);
        assertEquals(str(R.string.nz52), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each of the six local slots is backed up, restored and shared in turn; the ll4 part checks
     * that the block is hidden once adsPaused is set and the page is reopened.
     */
    @Test
    public void localBackupSlotsBackUpRestoreAndShare() throws Exception {
        open("Backup & Restore");
        assertEquals(View.GONE, shown(R.id.button251));
        assertEquals(View.VISIBLE, shown(R.id.ll4));
        activity.adsPaused = true;
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click("Backup & Restore");
        assertEquals(View.GONE, shown(R.id.ll4));
        File backup = new File(Environment.getExternalStorageDirectory(), "Lagfixconfigtool/backup/pubglite");
        // Each row holds the slot name, the game file it backs up relative to saved, then the ids
        // of the status text and of the backup, restore and share buttons; the zip is expected at
        // backup/<name>.zip.
        Object[][] slots = {
                {"Layout1", "SaveGames/Active.sav", R.id.textView26, R.id.button21, R.id.button22, R.id.button23},
                {"Layout2", "SaveGames/Active.sav", R.id.textView28, R.id.button24, R.id.button25, R.id.button26},
                {"Config1", "Config/Android/UserCustom.ini", R.id.textView31, R.id.button27, R.id.button28, R.id.button29},
                {"Config2", "Config/Android/UserCustom.ini", R.id.textView33, R.id.button30, R.id.button31, R.id.button32},
                {"Layout3", "SaveGames/Active.sav", R.id.textView271, R.id.button240, R.id.button241, R.id.button242},
                {"Layout4", "SaveGames/Active.sav", R.id.textView278, R.id.button251, R.id.button252, R.id.button253}};
        for (Object[] s : slots) {
            // Writing "game <slot>" before every backup gives each zip distinct content, even
            // though four slots share Active.sav.
            File game = write(new File(saved, (String) s[1]), "game " + s[0]);
            assertEquals(View.GONE, shown((int) s[4]));
            assertEquals(str(R.string.nz46), text((int) s[2]));
            click((int) s[3]);
            File zip = new File(backup, s[0] + ".zip");
            assertTrue(zip.exists());
            assertEquals(str(R.string.nz47), text((int) s[2]));
            assertEquals(str(R.string.nz43), text((int) s[3]));
            assertEquals(View.VISIBLE, shown((int) s[4]));
            // Deleting the game file before the restore shows that the restored content comes back
            // out of the zip.
            game.delete();
            click((int) s[4]);
            assertEquals(str(R.string.nz50), ShadowToast.getTextOfLatestToast());
            assertEquals("game " + s[0], read(game));
            click((int) s[5]);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // The share intent must carry a content URI under the app's provider authority for the
            // backup zip, with read permission granted.
            assertEquals("content://com.torlabex.lfxctool.provider/external/Lagfixconfigtool/backup/pubglite/" + s[0] + ".zip", uri.toString());
            assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        // With the game not installed, button17 only toasts nz52; after installGame it launches
        // the game package.
        click(R.id.button17);
        assertEquals(str(R.string.nz52), ShadowToast.getTextOfLatestToast());
        installGame();
        click(R.id.button17);
        assertEquals("com.tencent.iglite", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * Registers the game package with an activity that has a MAIN/LAUNCHER filter, so a launcher
     * query for that package can resolve in the shadow package manager.
     */
    void installGame() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.iglite";
        shadowOf(activity.getPackageManager()).installPackage(info);
        ComponentName game = new ComponentName("com.tencent.iglite", "Game");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, filter);
    }

    /**
     * A zip placed in Lagfixconfigtool/files is listed by its file name; with spinner index 1
     * chosen, its bare UserCustom.ini entry must land in Config/Android.
     */
    @Test
    public void zipFromFilesFolderIsInstalled() throws Exception {
        // Made before open so it is present when the page lists the folder on opening.
        zip(new File(Environment.getExternalStorageDirectory(), "Lagfixconfigtool/files/mine.zip"), "UserCustom.ini", "mine");
        open("Import from LFX Folder");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        click("mine.zip");
        click(R.id.button17);
        assertEquals(str(R.string.nz50), ShadowToast.getTextOfLatestToast());
        assertEquals("mine", read(new File(saved, "Config/Android/UserCustom.ini")));
        assertEquals(View.VISIBLE, shown(R.id.button20));
        assertEquals(View.GONE, shown(R.id.button19));
    }

    /**
     * A zip returned from the system picker is shown with its name and target folder, then
     * extracted into SaveGames when button39 is pressed.
     */
    @Test
    public void pickedZipIsInstalled() throws Exception {
        File picked = zip(tmp.newFile("picked.zip"), "Active.sav", "picked");
        open("Import File from Storage");
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // button40 starts a GET_CONTENT picker for a result; the reply is fed back through
        // receiveResult as if the user had picked the temp zip.
        click(R.id.button40);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals(1, request.requestCode & 0xffff); // a fragment's code sits in the low 16 bits
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        File target = new File(saved, "SaveGames");
        // Spinner index 3 chose SaveGames, and the details text ends the location with a slash.
        assertEquals("File Details:\n  Name: picked.zip\n  Location: " + target + "/", text(R.id.textView40));
        click(R.id.button39);
        assertEquals("picked", read(new File(target, "Active.sav")));
        assertEquals(str(R.string.nz50), text(R.id.textView40));
        assertEquals(View.VISIBLE, shown(R.id.button33));
        assertEquals(View.GONE, shown(R.id.button39));
    }

    /**
     * Each of the three reset buttons toasts t10 on its first tap and t9 on its second. Afterwards
     * the three known save files are gone, while an unrelated .sav in SaveGames remains, so only
     * named files are deleted.
     */
    @Test
    public void quickFixDeletesSaves() throws Exception {
        File active = write(new File(saved, "SaveGames/Active.sav"), "a");
        File ini = write(new File(saved, "Config/Android/UserCustom.ini"), "u");
        File slot = write(new File(saved, "SaveGames/UIElemLayout_Slot03.sav"), "s");
        File other = write(new File(saved, "SaveGames/Other.sav"), "o");
        open("Quick Fix / Reset");
        for (int id : new int[] {R.id.button9, R.id.button10, R.id.button11}) {
            click(id);
            assertEquals(str(R.string.t10), ShadowToast.getTextOfLatestToast());
            click(id);
            assertEquals(str(R.string.t9), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(active.exists() || ini.exists() || slot.exists());
        assertTrue(other.exists());
    }

    /**
     * Common shape for the different fragments' unzip methods, so that one loop can run them all.
     */
    interface Unzip {
        void run(File zip, File dir) throws IOException;
    }

    File target() throws IOException {
        // The target is a "t" folder inside a fresh one. "../out.txt" therefore lands in that
        // fresh folder, and "../tx/out.txt" lands in a sibling whose name begins with "t", which a
        // plain string-prefix comparison of the paths would not tell apart from the target.
        File dir = new File(tmp.newFolder(), "t");
        dir.mkdir();
        return dir;
    }

    @Test
    public void unzipKeepsEntriesInsideTarget() throws Exception {
        // ConfigFragment.unzip takes a stream rather than a file, so it is wrapped in a lambda;
        // the other three match the interface directly.
        Unzip[] refusing = {(z, d) -> ConfigFragment.unzip(new FileInputStream(z), d),
                PickFileFragment::unzip, FileSelectFragment::extractZip, BackupFilesFragment::unzipTo};
        for (String bad : new String[] {"../out.txt", "../tx/out.txt"}) {
            File zip = zip(tmp.newFile(), bad, "x", "in.txt", "y");
            for (Unzip u : refusing) {
                File dir = target();
                try {
                    // These four must throw IOException on the escaping entry; returning normally
                    // fails the test, naming the entry.
                    u.run(zip, dir);
                    fail(bad);
                } catch (IOException expected) {
                }
                // new File(dir, bad) resolves to where the escaping entry would have been written.
                assertFalse(new File(dir, bad).exists());
            }
            File dir = target();
            // CloudFilesFragment.unzip must not throw; it must leave the escaping entry unwritten
            // and still extract in.txt.
            CloudFilesFragment.unzip(new FileInputStream(zip), dir);
            assertFalse(new File(dir, bad).exists());
            assertEquals("y", read(new File(dir, "in.txt")));
        }
    }

    /**
     * Zipping a folder names entries with a leading slash and the folder's own name, recurses into
     * subfolders and writes no entry for the empty one. Zipping a single file uses its bare name.
     * A missing source, or an output whose folder does not exist, returns false.
     */
    @Test
    public void zipFileToNamesEntriesFromTheFolderOrFile() throws Exception {
        BackupFilesFragment backup = new BackupFilesFragment();
        File dir = tmp.newFolder("SaveGames");
        write(new File(dir, "a.sav"), "a");
        write(new File(dir, "sub/b.sav"), "b");
        new File(dir, "empty").mkdir();
        File out = new File(tmp.getRoot(), "out.zip");
        // The same out.zip is reused, so each successful call replaces the previous archive.
        assertTrue(backup.zipFileTo(dir.getPath(), out.getPath()));
        assertEquals(Arrays.asList("/SaveGames/a.sav", "/SaveGames/sub/b.sav"), names(out));
        assertTrue(backup.zipFileTo(dir.getPath() + "/a.sav", out.getPath()));
        assertEquals(Arrays.asList("a.sav"), names(out));
        assertFalse(backup.zipFileTo(dir.getPath() + "/none", out.getPath()));
        assertFalse(backup.zipFileTo(dir.getPath(), tmp.getRoot() + "/no/out.zip"));
    }

    /**
     * Both import pages refuse to install without a usable selection. An empty files folder gives
     * nz60 and "No File Found!". A picked URI the page cannot use sets textView40 to t4 and still
     * counts as nothing selected.
     */
    @Test
    public void installWithNothingPicked() throws Exception {
        open("Import from LFX Folder");
        assertEquals(str(R.string.nz60), ShadowToast.getTextOfLatestToast());
        assertEquals("No File Found!", text(R.id.textView8));
        click(R.id.button17);
        assertEquals("No File Selected!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.button20));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click("Import File from Storage");
        click(R.id.button39);
        assertEquals("No File Selected!", ShadowToast.getTextOfLatestToast());
        click(R.id.button40);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A content URI whose authority nothing in the test registers; the page answers with t4
        // and keeps button33 hidden.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://none/a.zip")));
        assertEquals(str(R.string.t4), text(R.id.textView40));
        click(R.id.button39);
        assertEquals("No File Selected!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(R.id.button33));
    }
}
