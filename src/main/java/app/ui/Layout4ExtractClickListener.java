/*
 * On tap, unpacks Layout4.zip from the fragment's backupDir into the folder at savedPath using
 * BackupFilesFragment.unzipTo, then reports the outcome with the fragment's success or failure
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.util.Outlines;

import java.io.File;

public final class Layout4ExtractClickListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        File zipFile = new File(Outlines.joinPath(new StringBuilder(), this.fragment.backupDir, "Layout4.zip"));
        try {
            // A missing or unreadable archive throws, and the catch below turns that into the
            // failure toast.
            BackupFilesFragment.unzipTo(zipFile, new File(this.fragment.savedPath));
            Toast.makeText(this.fragment.getActivity(), this.fragment.successMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.fragment.getActivity(), this.fragment.failureMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public Layout4ExtractClickListener(BackupFilesFragment backupFilesFragment) {
        this.fragment = backupFilesFragment;
    }
}
