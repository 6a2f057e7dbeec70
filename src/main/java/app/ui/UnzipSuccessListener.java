/*
 * Completes a cloud restore once a Firebase Storage file download succeeds. The downloaded archive
 * is extracted with zip4j into the folder chosen by the fragment's selected slot, then deleted.
 * The progress dialog is closed in both outcomes. A success toast and interstitial follow
 * extraction, while any extraction error produces the failure toast instead.
 */
package app.ui;

import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;
import java.util.Objects;

public final class UnzipSuccessListener implements OnSuccessListener {
    public final CloudBackupFragment activity;
    public final File archiveFile;
    public final ProgressDialog dialog;

    public UnzipSuccessListener(CloudBackupFragment fragment, File archiveFile, ProgressDialog dialog) {
        this.activity = fragment;
        this.archiveFile = archiveFile;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        CloudBackupFragment fragment = this.activity;
        File archiveFile = this.archiveFile;
        ProgressDialog dialog = this.dialog;
        FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) obj;
        Objects.requireNonNull(fragment);
        try {
            // Slots 2 and above go to configPath; lower slots go to saveGamesPath.
            if (fragment.selectedSlot >= 2) {
                new net.lingala.zip4j.ZipFile(archiveFile).extractAll(fragment.configPath);
            } else {
                new net.lingala.zip4j.ZipFile(archiveFile).extractAll(fragment.saveGamesPath);
            }
            // Deletion of the downloaded archive is attempted both here and in the catch block, so
            // the temporary zip is removed whichever way extraction ends.
            archiveFile.delete();
            // isShowing guards against dismissing a dialog that is already closed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The interstitial appears only on this success path, before the toast.
            String message = fragment.getResources().getString(R.string.q55);
            ((Centerpage) fragment.requireActivity()).showInterstitial(true);
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            archiveFile.delete();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            String message = fragment.getResources().getString(R.string.q56);
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
