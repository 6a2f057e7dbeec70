/*
 * Turns a tap on a slot button into a cloud upload of that slot's save files, all on the click
 * thread. It picks the slot, resets paths/tmp.zip, empties Extract/ and refills it from the slot's
 * archive, and moves the wanted files into tmp.zip. Then it checks the size of tmp.zip and queues
 * a Firebase Storage upload under the signed-in user's id. Whichever path ends the work owns the
 * ProgressDialog shown at the start: each early exit dismisses it, and otherwise it goes to the
 * success and failure listeners.
 */
package app.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;
import com.torlabex.lfxctool.R;

import net.lingala.zip4j.ZipFile;

import java.io.File;

/**
 * Handles a tap on one of four extractButtons. It extracts that slot's local archive, passes the
 * slot's files to a ZipFile on paths/tmp.zip and uploads that file as slotKeys[slot].zip.
 */
public final class UploadBackupClick implements View.OnClickListener {

    public final CloudBackupFragment f;

    public UploadBackupClick(CloudBackupFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        CloudBackupFragment frag2 = f;
        ProgressDialog progressDialog2 = new ProgressDialog(frag2.context);
        progressDialog2.show();
        // The cast needs the clicked view to be a Button; any other view throws ClassCastException
        // while the dialog is already showing.
        Button delButton = (Button) view;
        // If no button matches, the earlier selectedSlot and pendingFileName are used.
        for (int i = 0; i < 4; i++) {
            if (frag2.extractButtons[i] == delButton) {
                frag2.selectedSlot = i;
                // The upload name comes from slotKeys and the source archive from zipNames, both
                // indexed by the same slot; a key k gives an upload named k.zip.
                frag2.pendingFileName = frag2.slotKeys[i] + ".zip";
                break;
            }
        }
        File zipFile = new File(f.backupPath, f.zipNames[f.selectedSlot]);
        // backupPath must end with a separator, because "paths/" and "Extract/" are appended
        // directly.
        String internalPath = f.backupPath + "paths/";
        File outputFile = new File(internalPath, "tmp.zip");
        File directory = new File(f.backupPath + "paths/");
        // When tmp.zip exists, its directory already exists, so mkdirs is only needed otherwise.
        if (outputFile.exists()) {
            // Removing the old tmp.zip makes zip4j start a new archive on the first addFile,
            // instead of adding entries to the previous upload's files.
            outputFile.delete();
        } else {
            directory.mkdirs();
        }
        boolean flag = false;
        if (zipFile.exists()) {

            try {
                File extractDir = new File(f.backupPath + "Extract/");
                if (!extractDir.exists()) {
                    extractDir.mkdirs();
                } else {

// Clear out files and folders left from an earlier extraction

                    String[] extractedFiles = extractDir.list();
                    if (extractedFiles != null) {
                        int size = extractedFiles.length;
                        if (size > 0) {
                            // Emptying Extract/ first matters because the exists checks below
                            // would otherwise find files left by a different slot's archive.
                            for (String extracted : extractedFiles) {
                                File extractedFile = new File(f.backupPath + "Extract/" + extracted);
                                deleteRecursively(extractedFile);
                            }
                        }
                    }
                }
                ZipFile zipFile2 = new ZipFile(zipFile);
                // zip4j errors, such as a missing or damaged archive, jump to the catch and end in
                // the nz57 message.
                zipFile2.extractAll(f.backupPath + "Extract/");
                // Slots 2 and above expect Extract/Android/UserCustom.ini; slots 0 and 1 expect
                // the slotFileNames files under Extract/SaveGames/.
                if (f.selectedSlot >= 2) {
                    File configFile = new File(f.backupPath + "Extract/Android/", "UserCustom.ini");
                    if (!configFile.exists()) {
                        flag = false;
                    } else {
                        // A new ZipFile object per file points at the same tmp.zip, so each
                        // addFile adds one more entry to it.
                        ZipFile fileName2 = new ZipFile(new File(f.backupPath + "paths/", "tmp.zip"));
                        fileName2.addFile(configFile);
                        configFile.delete();
                        flag = true;
                    }
                } else {
                    String[] fileNames = f.slotFileNames;
                    int length = fileNames.length;

                    // count holds how many slotFileNames entries were found; for example, three
                    // names with one present gives count 1, and the upload goes ahead with a
                    // one-file tmp.zip.
                    int count = 0;
                    for (int j = 0; j < length; j++) {
                        String fileName = fileNames[j];
                        File saveGamePath = new File(f.backupPath + "Extract/SaveGames/", fileName);
                        if (saveGamePath.exists()) {
                            count++;
                            ZipFile zipFile3 = new ZipFile(new File(f.backupPath + "paths/", "tmp.zip"));
                            zipFile3.addFile(saveGamePath);
                            saveGamePath.delete();
                        }
                    }
				        
// если нет ни одного файла

                    if (count == 0) {
                        flag = false;
                    } else {
                        flag = true;
                    }
                }
            } catch (Exception e) {
                // Any failure during extraction or packing counts as nothing to upload.
                flag = false;
            }
            boolean ap = flag;
            if (ap) {
                try {
                    File tmpZipFile = new File(f.backupPath + "paths/", "tmp.zip");
                    // 200 * 1024 = 204800 bytes; a larger tmp.zip is neither uploaded nor deleted.
                    if (tmpZipFile.length() > 200 * 1024) {
                        String zsa = f.getResources().getString(R.string.nz58);
                        if (progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }
                        Toast.makeText(f.context, zsa, Toast.LENGTH_SHORT).show();
                    } else {
                        Uri fn = Uri.fromFile(tmpZipFile);
                        // getCurrentUser returns null when nobody is signed in; the
                        // NullPointerException lands in the catch below, which shows q54 with the
                        // exception message.
                        String userId = f.auth.getCurrentUser().getUid();
                        String statusText = f.pendingFileName;
                        // The object path is the user id followed by pendingFileName, so a new
                        // upload for a slot overwrites that user's earlier upload for the same
                        // slot.
                        StorageReference storageRef2 = f.storageReference.child(userId).child(statusText);
                        Preconditions.checkArgument(fn != null, "uri cannot be null");
                        StorageTask uploadTask = new UploadTask(storageRef2, null, fn, null);
                        // queue starts the upload before the listeners are attached; a Task still
                        // calls listeners added after it ends, so neither outcome is missed.
                        uploadTask.queue();
                        // After this point the listeners dismiss the dialog and handle tmpZipFile.
                        uploadTask.addOnSuccessListener(new UploadBackupSuccessListener(f, progressDialog2, tmpZipFile));
                        uploadTask.addOnFailureListener(new UploadBackupFailureListener(f, progressDialog2, tmpZipFile));
                    }
                } catch (Exception e2) {
                    String postUp = f.getResources().getString(R.string.q54);
                    if (progressDialog2.isShowing()) {
                        progressDialog2.dismiss();
                    }
                    // q54 and the exception message are joined with no separator.
                    String msg = postUp + e2.getMessage();
                    Toast.makeText(f.context, msg, Toast.LENGTH_SHORT).show();
                }
                // Returning here skips the failure toast below, both after an upload starts and
                // after the size message.
                return;
            }
        }

        // Reached when the slot archive is missing or no matching file was found in it.
        if (progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        // The same nz57 message also covers any exception during extraction or packing, since the
        // catch above only clears flag.
        String msg = f.getResources().getString(R.string.nz57);
        Toast.makeText(f.context, msg, Toast.LENGTH_SHORT).show();
    }

    // Deletes a file, or a folder with all that it holds.
    static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion. Children are deleted first because File.delete fails on a non-empty
        // directory, and failed deletes are ignored.
        File[] inner = file.listFiles();
        if (inner != null) {
            for (File child : inner) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
