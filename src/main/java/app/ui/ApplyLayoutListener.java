/*
 * Zips the save-game folder into a file in the fragment's backup directory when clicked, then
 * reports the result with a toast. On the first success it also relabels the fragment's button,
 * sets the status text and its colour, shows two extra buttons, and records that state in the
 * fragment's flag and in the "p1" preference.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.support.StringOutlines;

public final class ApplyLayoutListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public ApplyLayoutListener(BackupFilesFragment importFragment) {
        this.fragment = importFragment;
    }

    @Override
    public final void onClick(View view) {
        // Zips saveGamesPath into backupDir + "Layout1.zip". zipFileTo returning false only shows
        // the failure toast.
        String zipPath = StringOutlines.joinPath(new StringBuilder(), this.fragment.backupDir, "Layout1.zip");
        if (this.fragment.zipFileTo(this.fragment.saveGamesPath, zipPath)) {
            // This block only runs while the flag is false, so later successes skip these view
            // changes and go straight to the toast.
            if (!this.fragment.pubgLiteEnabled) {
                this.fragment.pubgButton.setText(this.fragment.enableLabel);
                this.fragment.pubgStatusText.setText(this.fragment.statusOn);
                this.fragment.pubgStatusText.setTextColor(Color.BLUE);
                this.fragment.pubgAltButton1.setVisibility(View.VISIBLE);
                this.fragment.pubgAltButton2.setVisibility(View.VISIBLE);
                this.fragment.pubgLiteEnabled = true;
                this.fragment.prefs.edit().putBoolean("p1", true).apply();
            }
            Toast.makeText(this.fragment.getActivity(), this.fragment.successMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.fragment.getActivity(), this.fragment.failureMessage, Toast.LENGTH_SHORT).show();
    }
}
