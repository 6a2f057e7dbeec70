/*
 * Shares the Config2.zip archive kept in the fragment's backup folder: the click builds its path
 * from backupDir and hands the file to the fragment's shareZipFile.
 */
package app.ui;

import android.view.View;

import java.io.File;

import app.util.StringUtil;

public final class Config2ClickListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    public Config2ClickListener(BackupFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BackupFilesFragment fragment = this.fragment;
        String backupZipPath = StringUtil.join(new StringBuilder(), fragment.backupDir, "Config2.zip");
        fragment.shareZipFile(new File(backupZipPath));
    }
}
