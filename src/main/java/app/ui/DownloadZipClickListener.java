/*
 * Downloads the chosen slot's archive from Firebase Storage into lfx.zip under the
 * CloudBackupFragment's backupPath while a progress dialog shows. The tapped button picks the
 * slot, and the remote object is read from a folder named after the signed-in user's uid.
 * UnzipSuccessListener and DownloadFailureListener then receive the local file and the dialog.
 */
package app.ui;

import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;

import java.io.File;

public final class DownloadZipClickListener implements View.OnClickListener {
    public final CloudBackupFragment fragment;

    public DownloadZipClickListener(CloudBackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override final public void onClick(View v) {
        ProgressDialog mProgressDialog = new ProgressDialog(fragment.context);
        mProgressDialog.show();
        Button b = (Button) v;
        // Maps the tapped button to its slot, checking only the first four downloadButtons.
        // slotKeys[i] + ".zip" is the remote name.
        for (int i = 0; i < 4; i++) {
            // Buttons are compared by identity; if none of the first four match, selectedSlot and
            // pendingFileName keep whatever they held before.
            if (fragment.downloadButtons[i] == b) {
                fragment.selectedSlot = i;
                fragment.pendingFileName = fragment.slotKeys[i] + ".zip";
                break;
            }
        }
        File f = new File(fragment.backupPath);

        if (!f.exists()) {
            f.mkdirs();
        }

        File fileZipTo = new File(fragment.backupPath, "lfx.zip");
        // The local target is one fixed file, so each download replaces the last; the old copy is
        // removed before the task starts.
        if (fileZipTo.exists()) fileZipTo.delete();
        // A user must be signed in, since getCurrentUser is dereferenced directly; the remote path
        // is uid/pendingFileName.
        StorageReference ref = fragment.storageReference.child(fragment.auth.getCurrentUser().getUid()).child(fragment.pendingFileName);
        StorageTask downloadTask = new FileDownloadTask(ref, Uri.fromFile(fileZipTo));
        downloadTask.queue();
        downloadTask.addOnSuccessListener(new UnzipSuccessListener(fragment, fileZipTo, mProgressDialog));
        downloadTask.addOnFailureListener(new DownloadFailureListener(fragment, fileZipTo, mProgressDialog));
    }
}
