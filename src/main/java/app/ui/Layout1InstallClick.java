package app.ui;

import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class Layout1InstallClick implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public Layout1InstallClick(BackupFilesFragment backupFilesFragment) {
        this.fragment = backupFilesFragment;
    }

    /**
     * backupDir is joined to the file name with no separator, so it must end with one. Any
     * exception shows the failure message.
     */
    public final void onClick(View view) {
        BackupFilesFragment backupFilesFragment = this.fragment;
        String sb = backupFilesFragment.backupDir + "Layout1.zip";
        try {
            BackupFilesFragment.unzipTo(new File(sb), new File(backupFilesFragment.savedPath));
            Toast.makeText(backupFilesFragment.getActivity(), backupFilesFragment.successMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception unused) {
            Toast.makeText(backupFilesFragment.getActivity(), backupFilesFragment.failureMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
