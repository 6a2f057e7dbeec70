/*
 * Robolectric tests of the Cloud Backup screen against LocalFirebase, which keeps auth, database
 * and stored objects as files under a temporary root. seed writes auth.json and database.json and
 * points LocalFirebase at that root, open also navigates to the screen, and click taps a view and
 * then calls Nav.idle(0) before any assertions run. The tests cover a full upload and restore
 * cycle, how slots look in different sign-in and database states, leaving the screen early, and
 * the rules for empty and oversized uploads.
 */
package com.torlabex.lfxctool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.LocalFirebase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
    /**
     * Relative path under external storage of the Saved folder; the slot files are read from
     * SaveGames and Config/Android below it.
     */
    static final String SAVED = "Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void dropRoot() {
        // Clearing the root after each test keeps one test's seeded cloud out of the next test.
        LocalFirebase.setRoot(null);
    }

    // Seeds the cloud with user u1 signed in or not and the given database.
    void seed(boolean signedIn, String db) throws Exception {
        File root = tmp.getRoot();
        // The old auth.json is removed first, so passing signedIn as false leaves no user from an
        // earlier seed.
        new File(root, "auth.json").delete();
        if (signedIn) Files.write(new File(root, "auth.json").toPath(), "{\"uid\":\"u1\",\"email\":\"a@b.c\"}".getBytes());
        Files.write(new File(root, "database.json").toPath(), db.getBytes());
        LocalFirebase.setRoot(root);
    }

    // Opens Cloud Backup from the main screen.
    View open(boolean signedIn, String db) throws Exception {
        seed(signedIn, db);
        return Nav.open(Nav.center(), "PUBG Mobile Lite Tools", "Cloud Backup").getView();
    }

    void click(View v, int id) {
        v.findViewById(id).performClick();
        Nav.idle(0);
    }

    @Test
    public void uploadDownloadAndUploadLocalBackup() throws Exception {
        File save = Nav.ext(SAVED + "SaveGames/Active.sav");
        Files.write(save.toPath(), "A".getBytes());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(Nav.ext("Lagfixconfigtool/backup/pubglite/Layout1.zip")))) {
            zip.putNextEntry(new ZipEntry("SaveGames/UIElemLayout_Slot.sav"));
            zip.write('L');
        }
        Nav.prefs().edit().putBoolean("p1", true).commit();
        View v = open(true, "{}");
        View download = v.findViewById(R.id.bz1);
        // Before any upload the first slot's download button bz1 is hidden; the successful upload
        // below makes it visible.
        assertEquals(View.GONE, download.getVisibility());

        click(v, R.id.bx1);
        assertEquals(Nav.s(R.string.q53), Nav.toast());
        // Stored objects appear under storage/local/<uid>/<slotKey>.zip, so the first slot lands
        // at u1/p1.zip and the database gets Zark/u1/a1 set to p1.
        File stored = new File(tmp.getRoot(), "storage/local/u1/p1.zip");
        assertNotNull(new ZipFile(stored).getEntry("Active.sav"));
        JSONObject db = new JSONObject(new String(Files.readAllBytes(new File(tmp.getRoot(), "database.json").toPath())));
        assertEquals("p1", db.getJSONObject("Zark").getJSONObject("u1").getString("a1"));
        assertEquals(View.VISIBLE, download.getVisibility());

        // The save is deleted before the restore, so finding Active.sav again with content A shows
        // that the download recreated it.
        save.delete();
        click(v, R.id.bz1);
        assertEquals(Nav.s(R.string.q55), Nav.toast());
        assertEquals("A", new String(Files.readAllBytes(save.toPath())));

        // A file left in a subfolder by an earlier extraction is not packed with this slot's files.
        Files.write(Nav.ext("Lagfixconfigtool/backup/pubglite/Extract/SaveGames/Active.sav").toPath(), "old".getBytes());
        // by1 packs the contents of the local Layout1.zip, so the stored archive must now hold the
        // layout entry and no longer hold Active.sav.
        click(v, R.id.by1);
        assertEquals(Nav.s(R.string.q53), Nav.toast());
        assertNotNull(new ZipFile(stored).getEntry("UIElemLayout_Slot.sav"));
        assertNull(new ZipFile(stored).getEntry("Active.sav"));
    }

    @Test
    public void slotModes() throws Exception {
        Nav.prefs().edit().putBoolean("p2", true).putBoolean("g2", true).commit();
        View v = open(false, "{}");
        // Signed out, the dialog shows nz56 and the first upload button is disabled.
        assertEquals(Nav.s(R.string.nz56), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView70)).getText().toString());
        assertFalse(v.findViewById(R.id.bx1).isEnabled());

        String zark = "\"Zark\":{\"u1\":{\"a1\":\"p1\",\"a2\":\"p2\"}}";
        v = open(true, "{" + zark + "}");
        // With p2 and g2 set and both a1 and a2 in the database, slots 2 and 4 show q44 and are
        // disabled, while slot 3 stays enabled.
        for (int id : new int[]{R.id.bx2, R.id.bx4}) {
            assertEquals(Nav.s(R.string.q44), ((TextView) v.findViewById(id)).getText().toString());
            assertFalse(v.findViewById(id).isEnabled());
        }
        assertEquals(View.GONE, v.findViewById(R.id.by2).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.by4).getVisibility());
        assertTrue(v.findViewById(R.id.bx3).isEnabled());
        assertEquals(View.VISIBLE, v.findViewById(R.id.bz1).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.bz2).getVisibility());

        // Adding the fghj preference and a UserData entry for u1 switches slot 2 to q43, makes bz2
        // and by2 visible, and enables by2 and bx4.
        Nav.prefs().edit().putString("fghj", "toglk").commit();
        v = open(true, "{\"UserData\":{\"u1\":{\"Email\":\"a@b.c\"}}," + zark + "}");
        assertTrue(v.findViewById(R.id.bx4).isEnabled());
        assertEquals(Nav.s(R.string.q43), ((TextView) v.findViewById(R.id.bx2)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.bz2).getVisibility());
        assertTrue(v.findViewById(R.id.by2).isEnabled());
        assertEquals(View.VISIBLE, v.findViewById(R.id.by2).getVisibility());
    }

    @Test
    public void leavingBeforeTheLookupAnswers() throws Exception {
        seed(true, "{\"Zark\":{\"u1\":{\"a1\":\"p1\"}}}");
        Centerpage c = Nav.center();
        Nav.click(c, "PUBG Mobile Lite Tools");
        Nav.find(c.getWindow().getDecorView(), "Cloud Backup").performClick();
        c.getSupportFragmentManager().executePendingTransactions();
        // Backing out before the database lookup answers must not crash, and after idling
        // Centerpage still shows its Cloud Backup entry.
        c.onBackPressed();
        c.getSupportFragmentManager().executePendingTransactions();
        Nav.idle(0);
        assertNotNull(Nav.find(c.getWindow().getDecorView(), "Cloud Backup"));
    }

    @Test
    public void uploadNeedsFilesUnder200KB() throws Exception {
        View v = open(true, "{}");
        click(v, R.id.bx1);
        // With no save files and no UserCustom.ini, both the first slot and slot 3 end with the
        // nz57 toast.
        assertEquals(Nav.s(R.string.nz57), Nav.toast());
        ShadowToast.reset();
        click(v, R.id.bx3);
        assertEquals(Nav.s(R.string.nz57), Nav.toast());

        // 201 * 1024 = 205824 random bytes; random data barely compresses, so temp.zip stays above
        // the 204800-byte limit, nz58 is shown and nothing is stored.
        byte[] big = new byte[201 * 1024];
        new Random(1).nextBytes(big);
        Files.write(Nav.ext(SAVED + "Config/Android/UserCustom.ini").toPath(), big);
        click(v, R.id.bx3);
        assertEquals(Nav.s(R.string.nz58), Nav.toast());
        assertFalse(new File(tmp.getRoot(), "storage/local/u1/p3.zip").exists());
    }
}
