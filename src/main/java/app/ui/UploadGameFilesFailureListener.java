/*
 * Failure callback for the game-file upload started by UploadGameFilesClick. It closes the
 * progress dialog, toasts q54 followed by the exception message and a trailing 1, and deletes
 * temp.zip. Its only state is the three final fields captured when the click handler attaches it.
 */
package app.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torlabex.lfxctool.R;

import java.io.File;

import app.util.StringUtil;

/**
 * Failure handler: closes the progress dialog, reports the error and removes the local archive.
 */
public final class UploadGameFilesFailureListener implements OnFailureListener {
    /**
     * Fragment used only for its resources and context; no slot state is touched on failure, so
     * the buttons keep their earlier look.
     */
    public final CloudBackupFragment activity;
    public final ProgressDialog dialog;
    public final File archiveFile;

    public UploadGameFilesFailureListener(CloudBackupFragment fragment, ProgressDialog dialog, File archiveFile) {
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
        // Unlike UploadBackupFailureListener, a literal "1" is appended after the exception message.
        Toast.makeText(fragment.context, StringUtil.builder(message).append(e.getMessage()).append("1").toString(), Toast.LENGTH_SHORT).show();
        // The return value of delete is ignored, so a file that cannot be removed goes unreported.
        archiveFile.delete();
    }
}
