/*
 * Shares the Layout4.zip archive kept in the fragment's backup folder: the click builds its path
 * from backupDir and hands the file to the fragment's shareZipFile.
 */
package app.ui;

import android.view.View;

import java.io.File;

import app.util.StringUtil;

public final class Layout4ClickListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public Layout4ClickListener(BackupFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BackupFilesFragment fragment = this.fragment;
        String backupZipPath = StringUtil.join(new StringBuilder(), fragment.backupDir, "Layout4.zip");
        fragment.shareZipFile(new File(backupZipPath));
    }
}
