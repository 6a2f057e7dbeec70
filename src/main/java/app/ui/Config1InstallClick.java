/*
 * Backs up the folder at configAndroidPath into Config1.zip inside backupDir when tapped. On the
 * first success it also switches the fragment's config section to its enabled look and persists
 * that state, so later taps only refresh the archive. Success and failure are each reported with a
 * toast built from the fragment's message fields.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

public final class Config1InstallClick implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public Config1InstallClick(BackupFilesFragment backupFilesFragment) {
        this.fragment = backupFilesFragment;
    }

    public final void onClick(View view) {
        BackupFilesFragment backupFilesFragment = this.fragment;
        // backupDir is joined with no separator added, so it must already end with one.
        String sb = backupFilesFragment.backupDir + "Config1.zip";
        // zipFileTo reports success as a boolean instead of throwing, which decides which toast is
        // shown.
        if (backupFilesFragment.zipFileTo(backupFilesFragment.configAndroidPath, sb)) {
            // configOneEnabled guards the UI switch so it runs once; later successful backups skip
            // straight to the toast.
            if (!backupFilesFragment.configOneEnabled) {
                backupFilesFragment.configOneButton.setText(backupFilesFragment.enableLabel);
                backupFilesFragment.configStatusText.setText(backupFilesFragment.statusOn);
                backupFilesFragment.configStatusText.setTextColor(Color.BLUE);
                backupFilesFragment.configOneAltButton1.setVisibility(View.VISIBLE);
                backupFilesFragment.configOneAltButton2.setVisibility(View.VISIBLE);
                backupFilesFragment.configOneEnabled = true;
                // The "g1" flag records that a Config1 backup exists, so the enabled state can be
                // restored from prefs.
                backupFilesFragment.prefs.edit().putBoolean("g1", true).apply();
            }
            Toast.makeText(backupFilesFragment.getActivity(), backupFilesFragment.successMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(backupFilesFragment.getActivity(), backupFilesFragment.failureMessage, Toast.LENGTH_SHORT).show();
    }
}
