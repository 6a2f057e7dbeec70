/*
 * Click handler for the slot upload buttons. It finds which of the fragment's uploadButtons was
 * tapped, packs that slot's local files into temp.zip under backupPath with zip4j, and sends the
 * archive to cloud storage at <uid>/<pendingFileName>. The progress dialog is closed on each early
 * exit; once the upload task is queued, UploadGameFilesSuccessListener and
 * UploadGameFilesFailureListener take over the dialog and the archive. The local s carries the
 * packing result: 1 means at least one file went into the zip, and 0 stops with the nz57 toast.
 */
package app.ui;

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
import java.io.FileInputStream;

/**
 * Handles a tap on one of the four uploadButtons and uploads that slot's files from the device as a
 * single temp.zip.
 */
public final class UploadGameFilesClick implements View.OnClickListener {

    /**
     * Owning fragment; this handler writes its selectedSlot and pendingFileName, and the upload
     * listeners read them later.
     */
    public final CloudBackupFragment f;

    public UploadGameFilesClick(CloudBackupFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        int s;
        CloudBackupFragment frag = f;
        // Shown first, so every exit path below has to dismiss it or hand it to the upload
        // listeners.
        ProgressDialog progressDialog = new ProgressDialog(frag.context);
        progressDialog.show();
        Button upButton = (Button) view;
        // Only the first four buttons are checked; if none matches, selectedSlot and pendingFileName
        // keep their earlier values.
        for (int i = 0; i < 4; i++) {
            if (frag.uploadButtons[i] == upButton) {
                frag.selectedSlot = i;
                // With slotKeys[0] equal to p1, for example, tapping the first button sets
                // pendingFileName to p1.zip, which becomes the storage object name.
                frag.pendingFileName = frag.slotKeys[i] + ".zip";
                break;
            }
        }
        CloudBackupFragment frag2 = f;
        // Slots 2 and above take UserCustom.ini from configPath; slots 0 and 1 take the
        // slotFileNames files from saveGamesPath.
        if (frag2.selectedSlot >= 2) {
            s = 0;
            
            try {
               
                File destDir = new File(frag2.configPath, "UserCustom.ini");
                File file = new File(frag2.backupPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Clears out a temp.zip left by an earlier run, so the size check and the upload
                // read only this run's output.
                File file2 = new File(frag2.backupPath, "temp.zip");
                if (file2.exists()) {
                    file2.delete();
                }
                // A missing UserCustom.ini leaves s at 0, which counts as nothing to upload.
                if (destDir.exists()) {
                    // This ZipFile opens the same temp.zip path deleted just above, so the archive
                    // holds only UserCustom.ini.
                    ZipFile zipFile = new ZipFile(new File(file, "temp.zip"));
                    zipFile.addFile(destDir);
                    s = 1;
                }
            } catch (Exception exception) {
                s = 0;
            }
        } else {
            int count;
            int s2 = 0;
            try {
                File file = new File(frag2.backupPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(frag2.backupPath, "temp.zip");
                if (file2.exists()) {
                    file2.delete();
                }
                String[] fileNames = frag2.slotFileNames;
                count = fileNames.length;
                // Names that do not exist are skipped; s2 counts the ones found, and zero found
                // means nothing to upload.
                for (int j = 0; j < count; j++) {
                    String fileName = fileNames[j];
                    File saveGamePath = new File(frag2.saveGamesPath, fileName);
                    if (saveGamePath.exists()) {
                        s2++;
                        // A new ZipFile object per found file adds to the same temp.zip, so three
                        // existing names give one archive with three entries.
                        ZipFile zipFile2 = new ZipFile(new File(file, "temp.zip"));
                        zipFile2.addFile(saveGamePath);
                    }
                }
                if (s2 != 0) {
                    s = 1;
                } else {
                    s = 0;
                }
            } catch (Exception e) {
                // The raw exception message is toasted here, and the nz57 toast follows because s
                // is set to 0.
                Toast.makeText(frag2.context, e.getMessage(), Toast.LENGTH_SHORT).show();
                s = 0;
            }
        }
        // s == 0 covers missing files and any exception while building temp.zip.
        if (s == 0) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            String msg = f.getResources().getString(R.string.nz57);
            Toast.makeText(f.context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            CloudBackupFragment frag3 = f;
            File file = new File(frag3.backupPath, "temp.zip");
            // 200 * 1024 = 204800 bytes; a larger temp.zip is not uploaded.
            if (file.length() > 200 * 1024) {
                String msg = f.getResources().getString(R.string.nz58);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(f.context, msg, Toast.LENGTH_SHORT).show();
            
            } else {
                FileInputStream stream = new FileInputStream(file);
                String userId = frag3.auth.getCurrentUser().getUid();
                String statusText = frag3.pendingFileName;
                // The object path is <uid>/<pendingFileName>, so each slot maps to one object per
                // user.
                StorageReference storageRef = frag3.storageReference.child(userId).child(statusText);
                Preconditions.checkArgument(true, "stream cannot be null");
                StorageTask uploadTask = new UploadTask(storageRef, null, stream);
                // Listeners are attached after queue(). A Task still calls listeners added after
                // it completes, so this order does not lose a callback.
                uploadTask.queue();
                // From here on the listeners are responsible for dismissing the dialog and
                // handling temp.zip.
                uploadTask.addOnSuccessListener(new UploadGameFilesSuccessListener(f, progressDialog, file));
                uploadTask.addOnFailureListener(new UploadGameFilesFailureListener(f, progressDialog, file));
            }
        } catch (Exception E) {
            String msg = f.getResources().getString(R.string.q54);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            String errMsg = msg + E.getMessage() + "2";
            Toast.makeText(f.context, errMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
