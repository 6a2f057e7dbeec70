/*
 * Failure callback for a cloud backup upload. It closes the progress dialog it was built with,
 * shows a short toast of the q54 string followed by the exception's message, and removes the local
 * archive file. All three inputs are final fields, so each instance is tied to one dialog and one
 * file.
 */
package app.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torlabex.lfxctool.R;

import java.io.File;

import app.util.StringUtil;

/**
 * Failure handler: closes the progress dialog, shows q54 text with the exception message and
 * removes the local archive.
 */
public final class UploadBackupFailureListener implements OnFailureListener {
    public final CloudBackupFragment activity;
    public final ProgressDialog dialog;
    public final File archiveFile;

    public UploadBackupFailureListener(CloudBackupFragment fragment, ProgressDialog dialog, File archiveFile) {
        this.activity = fragment;
        this.dialog = dialog;
        this.archiveFile = archiveFile;
    }

    @Override
    public final void onFailure(Exception e) {
        CloudBackupFragment fragment = this.activity;
        Dialog dialog = this.dialog;
        File archiveFile = this.archiveFile;
        String message = fragment.getResources().getString(R.string.q54);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // No separator is added, so the q54 text runs straight into the exception message; a null
        // message is appended as the text null.
        Toast.makeText(fragment.context, StringUtil.builder(message).append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        // The return value of delete is ignored.
        archiveFile.delete();
    }
}
