/*
 * Success callback attached by UploadGameFilesClick. It relabels the selected upload button with
 * nz43, closes the dialog, and shows and enables the slot's download button. It then records
 * slotKeys[selectedSlot] at Zark/<uid>/slotAliases[selectedSlot], asks the Centerpage host for an
 * interstitial, toasts q53 and deletes temp.zip. The task snapshot is never read; all state comes
 * from the fragment.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;

/**
 * Runs when a storage task succeeds. It marks selectedSlot as present in the cloud, both in the
 * buttons and in the database, and then removes the local file.
 */
public final class UploadGameFilesSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final CloudBackupFragment fragment;
    public final ProgressDialog dialog;
    public final File file;

    public UploadGameFilesSuccessListener(CloudBackupFragment cloudBackupFragment, ProgressDialog progressDialog, File file) {
        this.fragment = cloudBackupFragment;
        this.dialog = progressDialog;
        this.file = file;
    }

    @Override
    public final void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // selectedSlot is read when this callback runs, not when the task started. It must still
        // be in 0..3, and changing it before completion moves the update to another slot.
        this.fragment.uploadButtons[this.fragment.selectedSlot].setText(this.fragment.getResources().getString(R.string.nz43));
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The enabled and visibility checks only change a button that is not already in its
        // restorable state, so repeated successes leave it as it is.
        if (!this.fragment.downloadButtons[this.fragment.selectedSlot].isEnabled()) {
            this.fragment.downloadButtons[this.fragment.selectedSlot].setEnabled(true);
        }
        if (this.fragment.downloadButtons[this.fragment.selectedSlot].getVisibility() == View.GONE) {
            this.fragment.downloadButtons[this.fragment.selectedSlot].setVisibility(View.VISIBLE);
        }
        // Record the uploaded slot under the user's database entry
        this.fragment.databaseReference.child("Zark").child(this.fragment.auth.getCurrentUser().getUid()).child(this.fragment.slotAliases[this.fragment.selectedSlot]).setValue(this.fragment.slotKeys[this.fragment.selectedSlot]);
        String string = this.fragment.getResources().getString(R.string.q53);
        ((Centerpage) this.fragment.requireActivity()).showInterstitial(true);
        Toast.makeText(this.fragment.context, string, Toast.LENGTH_SHORT).show();
        // The file is deleted on success as well as in UploadGameFilesFailureListener, so it never
        // outlives the task.
        this.file.delete();
    }
}
