/*
 * Success callback for a slot upload. It relabels the selected slot's upload button with nz43,
 * closes the dialog, and makes the slot's download button enabled and visible. It then writes
 * slotKeys[selectedSlot] under Zark/<uid>/slotAliases[selectedSlot] in the database, toasts q53,
 * asks the host for an interstitial and deletes the local file. Every step reads the owning
 * fragment's fields, so selectedSlot must still lie in 0..3 and getCurrentUser must return a user.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;

/**
 * Runs after a slot upload succeeds and marks that slot as backed up in the UI.
 */
public final class UploadBackupSuccessListener implements OnSuccessListener {

    /**
     * Fragment whose button arrays, slot tables and database reference this callback updates.
     */
    public final CloudBackupFragment owner;
    public final ProgressDialog dialog;
    public final File file;

    public UploadBackupSuccessListener(CloudBackupFragment owner, ProgressDialog dialog, File file) {
        this.owner = owner;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Uses selectedSlot as it stands when the callback runs, not as it was when the upload
        // started.
        owner.uploadButtons[owner.selectedSlot].setText(owner.getResources().getString(R.string.nz43));
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Restoring becomes possible for this slot once an upload has succeeded.
        if (!owner.downloadButtons[owner.selectedSlot].isEnabled()) {
            owner.downloadButtons[owner.selectedSlot].setEnabled(true);
        }
        if (owner.downloadButtons[owner.selectedSlot].getVisibility() == View.GONE) {
            owner.downloadButtons[owner.selectedSlot].setVisibility(View.VISIBLE);
        }
        // The database write gets no listener, so its outcome is not observed here. For example,
        // slot 0 writes slotKeys[0] at Zark/<uid>/slotAliases[0].
        owner.databaseReference.child("Zark").child(owner.auth.getCurrentUser().getUid()).child(owner.slotAliases[owner.selectedSlot])
                .setValue(owner.slotKeys[owner.selectedSlot]);
        String msg = owner.getResources().getString(R.string.q53);
        Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
        // requireActivity throws if the fragment is detached, and the cast fails unless the host
        // is Centerpage.
        Centerpage activity = (Centerpage) owner.requireActivity();
        activity.showInterstitial(true);
        // The temp archive is deleted only on this success path.
        file.delete();
    }
}
