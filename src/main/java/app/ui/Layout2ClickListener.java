/*
 * Backs up the game's save folder into Layout2.zip in the fragment's backup folder via zipFileTo,
 * and on success turns the enabled state on in both the UI and shared preferences.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.util.StringUtil;

public final class Layout2ClickListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public Layout2ClickListener(BackupFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BackupFilesFragment fragment = this.fragment;
        String backupZipPath = StringUtil.join(new StringBuilder(), fragment.backupDir, "Layout2.zip");
        if (fragment.zipFileTo(fragment.saveGamesPath, backupZipPath)) {
            // The UI switch and the "p2" preference write happen only while the flag is still
            // false; later successful backups just show the success toast.
            if (!fragment.pubgLiteSaveEnabled) {
                fragment.saveButton.setText(fragment.enableLabel);
                fragment.pubgSaveStatusText.setText(fragment.statusOn);
                fragment.pubgSaveStatusText.setTextColor(Color.BLUE);
                fragment.saveAltButton1.setVisibility(View.VISIBLE);
                fragment.saveAltButton2.setVisibility(View.VISIBLE);
                fragment.pubgLiteSaveEnabled = true;
                // apply() writes the preference asynchronously, so the flag is persisted without
                // blocking the click.
                fragment.prefs.edit().putBoolean("p2", true).apply();
            }
            Toast.makeText(fragment.getActivity(), fragment.successMessage, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.failureMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
