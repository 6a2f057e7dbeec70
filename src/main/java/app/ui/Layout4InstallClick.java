/*
 * Backs up the folder at saveGamesPath into Layout4.zip inside backupDir when tapped. On the first
 * success it also switches the fragment's rte section to its enabled look and persists that state
 * under "rte2", so later taps only refresh the archive. It follows the same pattern as
 * Config1InstallClick, with a different source folder, archive name, widgets and preference key.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

public final class Layout4InstallClick implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public Layout4InstallClick(BackupFilesFragment backupFilesFragment) {
        this.fragment = backupFilesFragment;
    }

    public final void onClick(View view) {
        BackupFilesFragment backupFilesFragment = this.fragment;
        // backupDir gets no separator added here, so it must end with one.
        String sb = backupFilesFragment.backupDir + "Layout4.zip";
        if (backupFilesFragment.zipFileTo(backupFilesFragment.saveGamesPath, sb)) {
            // rteEnabled makes the UI switch happen only once; repeat backups go straight to the
            // success toast.
            if (!backupFilesFragment.rteEnabled) {
                backupFilesFragment.rteButton.setText(backupFilesFragment.enableLabel);
                backupFilesFragment.rteStatusText.setText(backupFilesFragment.statusOn);
                backupFilesFragment.rteStatusText.setTextColor(Color.BLUE);
                backupFilesFragment.rteAltButton1.setVisibility(View.VISIBLE);
                backupFilesFragment.rteAltButton2.setVisibility(View.VISIBLE);
                backupFilesFragment.rteEnabled = true;
                // The "rte2" flag records that this backup exists, so the enabled state can be
                // restored from prefs.
                backupFilesFragment.prefs.edit().putBoolean("rte2", true).apply();
            }
            Toast.makeText(backupFilesFragment.getActivity(), backupFilesFragment.successMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(backupFilesFragment.getActivity(), backupFilesFragment.failureMessage, Toast.LENGTH_SHORT).show();
    }
}
