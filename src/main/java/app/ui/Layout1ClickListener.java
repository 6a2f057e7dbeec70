/*
 * Shares the Layout1.zip archive kept in the fragment's backup folder: the click builds its path
 * from backupDir and hands the file to the fragment's shareZipFile.
 */
package app.ui;

import android.view.View;

import java.io.File;

import app.util.StringUtil;

public final class Layout1ClickListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public Layout1ClickListener(BackupFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BackupFilesFragment fragment = this.fragment;
        String backupZipPath = StringUtil.join(new StringBuilder(), fragment.backupDir, "Layout1.zip");
        fragment.shareZipFile(new File(backupZipPath));
    }
}
