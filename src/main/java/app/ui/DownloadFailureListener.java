/*
 * Handles a failed download on the cloud backup screen. It deletes the target file, closes the
 * progress dialog if it is still shown, and shows the q56 toast.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.torlabex.lfxctool.R;

import java.io.File;

public final class DownloadFailureListener implements OnFailureListener {
    public final CloudBackupFragment fragment;
    public final File file;
    public final ProgressDialog dialog;

    public DownloadFailureListener(CloudBackupFragment cloudBackupFragment, File file, ProgressDialog progressDialog) {
        this.fragment = cloudBackupFragment;
        this.file = file;
        this.dialog = progressDialog;
    }

    @Override
    public final void onFailure(Exception exc) {
        // The result of delete is ignored, so a file that was never created or cannot be removed
        // is left as it is.
        this.file.delete();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        String string = this.fragment.getResources().getString(R.string.q56);
        Toast.makeText(this.fragment.context, string, Toast.LENGTH_SHORT).show();
    }
}
