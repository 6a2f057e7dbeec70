/*
 * On tap, packs the folder at configAndroidPath into Config2.zip under backupDir through the
 * fragment's zipFileTo. On the first success it also switches the fragment's second-config
 * controls to their enabled look and records that in preferences.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.util.Outlines;

public final class Config2ClickListener2 implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        boolean success = this.fragment.zipFileTo(this.fragment.configAndroidPath, Outlines.joinPath(new StringBuilder(), this.fragment.backupDir, "Config2.zip"));
        if (success) {
            // configTwoEnabled guards the one-time switch, so later successful backups only show
            // the toast. The flag and the "g2" preference are both set, so the state holds in
            // memory and after a restart.
            if (!this.fragment.configTwoEnabled) {
                this.fragment.configTwoButton.setText(this.fragment.enableLabel);
                this.fragment.configTwoStatusText.setText(this.fragment.statusOn);
                this.fragment.configTwoStatusText.setTextColor(Color.BLUE);
                this.fragment.configTwoAltButton1.setVisibility(View.VISIBLE);
                this.fragment.configTwoAltButton2.setVisibility(View.VISIBLE);
                this.fragment.configTwoEnabled = true;
                this.fragment.prefs.edit().putBoolean("g2", true).apply();
            }
            Toast.makeText(this.fragment.getActivity(), this.fragment.successMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.fragment.getActivity(), this.fragment.failureMessage, Toast.LENGTH_SHORT).show();
    }

    public Config2ClickListener2(BackupFilesFragment backupFilesFragment) {
        this.fragment = backupFilesFragment;
    }
}
