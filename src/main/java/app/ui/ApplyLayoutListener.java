package app.ui;

import android.view.View;
import android.widget.Toast;

import app.support.StringOutlines;

public final class ApplyLayoutListener implements View.OnClickListener {
    public final ImportFragment fragment;

    public ApplyLayoutListener(ImportFragment importFragment) {
        this.fragment = importFragment;
    }

    @Override
    public final void onClick(View view) {
        // Zips layoutPath into backupPath + "Layout1.zip". createZip returning false only shows
        // the failure toast.
        String zipPath = StringOutlines.joinPath(new StringBuilder(), this.fragment.backupPath, "Layout1.zip");
        if (this.fragment.createZip(this.fragment.layoutPath, zipPath)) {
            // Only the first successful backup changes the buttons and saves "p1".
            // CloudBackupFragment reads "p1" as slot 0's local backup flag. Later backups only
            // show the success toast.
            if (!this.fragment.layoutBackedUp) {
                this.fragment.layoutBackupButton.setText(this.fragment.layoutBackupButtonText);
                this.fragment.layoutStatusText.setText(this.fragment.backupFoundText);
                // -16776961 is 0xFF0000FF, opaque blue.
                this.fragment.layoutStatusText.setTextColor(-16776961);
                this.fragment.layoutRestoreButton.setVisibility(0);
                this.fragment.layoutDeleteButton.setVisibility(0);
                this.fragment.layoutBackedUp = true;
                this.fragment.preferences.edit().putBoolean("p1", true).apply();
            }
            Toast.makeText(this.fragment.getActivity(), this.fragment.backupSuccessText, 0).show();
            return;
        }
        Toast.makeText(this.fragment.getActivity(), this.fragment.backupFailedText, 0).show();
    }
}
