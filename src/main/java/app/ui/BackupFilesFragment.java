/*
 * Shows backup status for six slots and writes or unpacks zip archives of folders under fixed data
 * paths. onAttach stores the Context. onCreateView then reads one saved boolean per slot from
 * SharedPreferences and sets each slot's status text, colour and button visibility. It also gives
 * every button its own click listener holding this fragment. Listeners such as
 * BackupLayoutListener read and change the public fields here (paths, flags, widgets, prefs) and
 * call zipFileTo, which walks a folder through addFolderToZip. unzipTo does the reverse, writing
 * an archive's entries back under a target folder.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.util.Outlines;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class BackupFilesFragment extends Fragment {
    /**
     * Chunk size for the reads in zipFileTo and addFolderToZip, and for the BufferedInputStream
     * around each source file; unzipTo uses its own 8192-byte buffer.
     */
    private static final int BUFFER_SIZE = 2048;
    public LinearLayout buttonsLayout;
    /**
     * Each slot has a main button and two alternate buttons. onCreateView hides the alternates
     * while the slot's flag is false, and BackupLayoutListener shows them again once its backup
     * succeeds.
     */
    public Button configOneAltButton1, configOneAltButton2, configOneButton, configTwoAltButton1, configTwoAltButton2,
            configTwoButton, folderButton, layoutTwoAltButton1, layoutTwoAltButton2, layoutTwoButton, pubgAltButton1,
            pubgAltButton2, pubgButton, rteAltButton1, rteAltButton2, rteButton, saveAltButton1, saveAltButton2, saveButton;
    /**
     * One status label per slot, showing statusOn in blue or statusOff according to the matching
     * flag.
     */
    public TextView configStatusText, configTwoStatusText, layoutTwoStatusText, pubgSaveStatusText, pubgStatusText,
            rteStatusText;
    /**
     * Loaded from string resources in onCreateView, so these are null until it has run; listeners
     * use them for status labels, the main button label and result toasts.
     */
    public String statusOff, statusOn, enableLabel, successMessage, failureMessage;
    /**
     * Set in onAttach; onCreateView and shareZipFile both use it, so neither may run before the
     * fragment is attached.
     */
    public Context context;
    /**
     * Every path is built by Outlines.buildPath from a fixed suffix when the fragment is
     * constructed; backupDir's suffix ends with a slash, and callers append a bare file name such
     * as Layout3.zip to it.
     */
    public String backupDir = Outlines.buildPath(new StringBuilder(), "/Lagfixconfigtool/backup/pubglite/"),
            saveGamesPath = Outlines.buildPath(new StringBuilder(),
                    "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/SaveGames"),
            configAndroidPath = Outlines.buildPath(new StringBuilder(),
                    "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android"),
            savedPath = Outlines.buildPath(new StringBuilder(),
                    "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved"),
            configPath = Outlines.buildPath(new StringBuilder(),
                    "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config");
    /**
     * Preferences file used by the listeners too, which write the same keys that onCreateView
     * reads back.
     */
    public SharedPreferences prefs;
    /**
     * Each flag mirrors one preference key read in onCreateView: p1, p2, pjk2, rte2, g1 and g2 in
     * field order down to configTwoEnabled. BackupLayoutListener, for one, sets layoutTwoEnabled
     * and saves pjk2 together, so the state survives a new view.
     */
    public boolean pubgLiteEnabled = false;
    public boolean pubgLiteSaveEnabled = false;
    public boolean layoutTwoEnabled = false;
    public boolean rteEnabled = false;
    public boolean configOneEnabled = false;
    public boolean configTwoEnabled = false;
    /**
     * Copied from the host Centerpage's adsPaused field; it decides whether the rte slot can be
     * used and whether buttonsLayout is hidden.
     */
    public boolean centerpageFlag = false;

    /**
     * Streams each entry of fileIn into dirOut, creating folders as needed and overwriting files
     * of the same name. Throws IOException on a bad archive, a write failure or an entry that
     * would land outside dirOut.
     */
    public static void unzipTo(File fileIn, File dirOut) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(fileIn)))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            // The canonical form resolves .. parts and links, so the prefix test below compares
            // real locations.
            String dirPath = dirOut.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/out2 from passing as inside
            // /data/out.
            String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            while ((entry = in.getNextEntry()) != null) {
                File output = new File(dirOut, entry.getName());
                String outputPath = output.getCanonicalPath();
                // Example: with dirOut /data/out, an entry named ../x.txt resolves to /data/x.txt,
                // which neither equals dirPath nor starts with /data/out/, so the unzip stops at
                // that entry while entries already written stay on disk.
                if (!outputPath.equals(dirPath) && !outputPath.startsWith(dirPrefix)) {
                    throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                }
                // A directory entry needs the folder itself and a file entry only its parent;
                // isDirectory is checked first, so an existing folder skips mkdirs.
                File dirToEnsure = output;
                if (!entry.isDirectory()) {
                    dirToEnsure = output.getParentFile();
                }
                if (!(dirToEnsure.isDirectory() || dirToEnsure.mkdirs())) {
                    throw new FileNotFoundException("Failed to ensure directory: " + dirToEnsure.getAbsolutePath());
                }
                if (!entry.isDirectory()) {
                    try (FileOutputStream out = new FileOutputStream(output)) {
                        int count;
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so this loop copies exactly one entry.
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks another app to receive the file as a zip through ACTION_SEND. The content URI comes
     * from FileProvider with the package name plus .provider as authority; getUriForFile throws
     * IllegalArgumentException if no such provider exists or the file lies outside its configured
     * paths.
     */
    public final void shareZipFile(File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_VIEW);
        share.setDataAndType(uri, "application/zip");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Replaces the ACTION_VIEW given to the constructor, so the intent goes out as ACTION_SEND
        // with the data, type and stream extra kept.
        share.setAction(Intent.ACTION_SEND);
        // setFlags clears any earlier flags, which is why the read grant is added after it rather
        // than before.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(share);
    }

    /**
     * Writes srcPath, a folder tree or one file, into a new archive at dstFilePath, replacing any
     * file already there. Returns true once the archive is closed and false on any exception, such
     * as a missing source or an unwritable destination.
     */
    public boolean zipFileTo(String srcPath, String dstFilePath) {
        File sourceDir = new File(srcPath);
        try (FileOutputStream fos = new FileOutputStream(dstFilePath)) {
            ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));
            if (sourceDir.isDirectory()) {
                // Entry names keep the folder itself as their first path part.
                addFolderToZip(zos, sourceDir, sourceDir.getParent().length());
            } else {
                byte[] buffer = new byte[BUFFER_SIZE];
                FileInputStream fis = new FileInputStream(srcPath);
                BufferedInputStream origin = new BufferedInputStream(fis, BUFFER_SIZE);
                // A single file becomes one entry named after the text past the last slash, so
                // /a/b/UserCustom.ini is stored as UserCustom.ini.
                String parts[] = srcPath.split("/");
                zos.putNextEntry(new ZipEntry(parts.length == 0 ? "" : parts[parts.length - 1]));
                int count;
                while ((count = origin.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    zos.write(buffer, 0, count);
                }
                origin.close();
            }
            // Closing writes the archive's central directory; an exception before this point goes
            // to the catch, and the method returns false.
            zos.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Recurses depth-first through folder and adds every regular file as an entry named by its
     * path minus the first basePathLength characters, so all files share the same cut. Empty
     * folders add no entry.
     */
    public final void addFolderToZip(ZipOutputStream zos, File folder, int basePathLength) throws IOException {
        // listFiles gives no fixed order, so the order of entries in the archive can differ
        // between runs.
        File[] files = folder.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                addFolderToZip(zos, file, basePathLength);
            } else {
                byte[] buffer = new byte[BUFFER_SIZE];
                String filePath = file.getPath();
                String entryPath = filePath.substring(basePathLength);
                FileInputStream fis = new FileInputStream(filePath);
                BufferedInputStream origin = new BufferedInputStream(fis, BUFFER_SIZE);
                zos.putNextEntry(new ZipEntry(entryPath));
                int count;
                while ((count = origin.read(buffer, 0, BUFFER_SIZE)) != -1) {
                    zos.write(buffer, 0, count);
                }
                origin.close();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and shareZipFile, which both need a Context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_backupfiles, container, false);
        pubgStatusText = root.findViewById(R.id.textView26);
        pubgSaveStatusText = root.findViewById(R.id.textView28);
        configStatusText = root.findViewById(R.id.textView31);
        configTwoStatusText = root.findViewById(R.id.textView33);
        layoutTwoStatusText = root.findViewById(R.id.textView271);
        rteStatusText = root.findViewById(R.id.textView278);

        pubgButton = root.findViewById(R.id.button21);
        pubgAltButton1 = root.findViewById(R.id.button22);
        pubgAltButton2 = root.findViewById(R.id.button23);
        saveButton = root.findViewById(R.id.button24);
        saveAltButton1 = root.findViewById(R.id.button25);
        saveAltButton2 = root.findViewById(R.id.button26);

        configOneButton = root.findViewById(R.id.button27);
        configOneAltButton1 = root.findViewById(R.id.button28);
        configOneAltButton2 = root.findViewById(R.id.button29);

        configTwoButton = root.findViewById(R.id.button30);
        configTwoAltButton1 = root.findViewById(R.id.button31);
        configTwoAltButton2 = root.findViewById(R.id.button32);

        layoutTwoButton = root.findViewById(R.id.button240);
        layoutTwoAltButton1 = root.findViewById(R.id.button241);
        layoutTwoAltButton2 = root.findViewById(R.id.button242);
        rteButton = root.findViewById(R.id.button251);
        rteAltButton1 = root.findViewById(R.id.button252);
        rteAltButton2 = root.findViewById(R.id.button253);
        folderButton = root.findViewById(R.id.button17);
        buttonsLayout = root.findViewById(R.id.ll4);

        statusOff = getResources().getString(R.string.nz46);
        statusOn = getResources().getString(R.string.nz47);
        enableLabel = getResources().getString(R.string.nz43);
        successMessage = getResources().getString(R.string.nz50);
        failureMessage = getResources().getString(R.string.nz51);

        // Creates the backup folder up front so listeners that write archives such as Layout3.zip
        // find it in place.
        File backupFolder = new File(backupDir);
        if (!backupFolder.exists()) {
            backupFolder.mkdirs();
        }

        // Needs context from onAttach; each slot flag below is false when its key has never been
        // saved.
        prefs = context.getSharedPreferences("com.torlabex.lfxctool", Context.MODE_PRIVATE);
        pubgLiteEnabled = prefs.getBoolean("p1", false);
        pubgLiteSaveEnabled = prefs.getBoolean("p2", false);
        layoutTwoEnabled = prefs.getBoolean("pjk2", false);
        rteEnabled = prefs.getBoolean("rte2", false);
        configOneEnabled = prefs.getBoolean("g1", false);
        configTwoEnabled = prefs.getBoolean("g2", false);
        // The cast requires the host activity to be a Centerpage; any other host throws
        // ClassCastException here.
        centerpageFlag = ((Centerpage) requireActivity()).adsPaused;

        // Each slot follows one pattern. When off, its two alternate buttons are hidden and its
        // label reads statusOff; when on, the label reads statusOn in blue and the main button
        // shows enableLabel.
        if (!pubgLiteEnabled) {
            pubgAltButton1.setVisibility(View.GONE);
            pubgAltButton2.setVisibility(View.GONE);
            pubgStatusText.setText(statusOff);
        } else {
            pubgStatusText.setText(statusOn);
            pubgStatusText.setTextColor(Color.BLUE);
            pubgButton.setText(enableLabel);
        }
        if (!pubgLiteSaveEnabled) {
            saveAltButton1.setVisibility(View.GONE);
            saveAltButton2.setVisibility(View.GONE);
            pubgSaveStatusText.setText(statusOff);
        } else {
            pubgSaveStatusText.setTextColor(Color.BLUE);
            pubgSaveStatusText.setText(statusOn);
            saveButton.setText(enableLabel);
        }
        if (!layoutTwoEnabled) {
            layoutTwoAltButton1.setVisibility(View.GONE);
            layoutTwoAltButton2.setVisibility(View.GONE);
            layoutTwoStatusText.setText(statusOff);
        } else {
            layoutTwoStatusText.setTextColor(Color.BLUE);
            layoutTwoStatusText.setText(statusOn);
            layoutTwoButton.setText(enableLabel);
        }
        // The rte slot differs: with centerpageFlag false, all three rte buttons are hidden and
        // the label reads statusOff, whatever rteEnabled holds.
        if (!centerpageFlag) {
            rteStatusText.setText(statusOff);
            rteButton.setVisibility(View.GONE);
            rteAltButton1.setVisibility(View.GONE);
            rteAltButton2.setVisibility(View.GONE);
        } else {
            // With centerpageFlag true, buttonsLayout is hidden instead, and the rte slot follows
            // the usual on/off pattern.
            buttonsLayout.setVisibility(View.GONE);
            if (!rteEnabled) {
                rteAltButton1.setVisibility(View.GONE);
                rteAltButton2.setVisibility(View.GONE);
                rteStatusText.setText(statusOff);
            } else {
                rteStatusText.setTextColor(Color.BLUE);
                rteStatusText.setText(statusOn);
                rteButton.setText(enableLabel);
            }
        }
        if (!configOneEnabled) {
            configOneAltButton1.setVisibility(View.GONE);
            configOneAltButton2.setVisibility(View.GONE);
            configStatusText.setText(statusOff);
        } else {
            configStatusText.setTextColor(Color.BLUE);
            configStatusText.setText(statusOn);
            configOneButton.setText(enableLabel);
        }
        if (!configTwoEnabled) {
            configTwoAltButton1.setVisibility(View.GONE);
            configTwoAltButton2.setVisibility(View.GONE);
            configTwoStatusText.setText(statusOff);
        } else {
            configTwoStatusText.setTextColor(Color.BLUE);
            configTwoStatusText.setText(statusOn);
            configTwoButton.setText(enableLabel);
        }
        // Each button gets its own listener holding this fragment, and reaches the paths, flags
        // and widgets set above through it, so these calls must come after the views are found.
        folderButton.setOnClickListener(new LaunchGameListener(this));
        pubgButton.setOnClickListener(new ApplyLayoutListener(this));
        pubgAltButton1.setOnClickListener(new Layout1InstallClick(this));
        pubgAltButton2.setOnClickListener(new Layout1ClickListener(this));
        saveButton.setOnClickListener(new Layout2ClickListener(this));
        saveAltButton1.setOnClickListener(new Layout2ExtractClickListener(this));
        saveAltButton2.setOnClickListener(new InstallLayout2Click(this));
        configOneButton.setOnClickListener(new Config1InstallClick(this));
        configOneAltButton1.setOnClickListener(new Config1ExtractClickListener(this));
        configOneAltButton2.setOnClickListener(new InstallConfig1Click(this));
        configTwoButton.setOnClickListener(new Config2ClickListener2(this));
        configTwoAltButton1.setOnClickListener(new ImportConfig2Click(this));
        configTwoAltButton2.setOnClickListener(new Config2ClickListener(this));
        layoutTwoButton.setOnClickListener(new BackupLayoutListener(this));
        layoutTwoAltButton1.setOnClickListener(new ImportLayout3Click(this));
        layoutTwoAltButton2.setOnClickListener(new InstallLayout3Click(this));
        rteButton.setOnClickListener(new Layout4InstallClick(this));
        rteAltButton1.setOnClickListener(new Layout4ExtractClickListener(this));
        rteAltButton2.setOnClickListener(new Layout4ClickListener(this));
        return root;
    }
}
