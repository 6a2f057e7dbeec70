/*
 * On click, hands Config1.zip from the fragment's backup folder to the fragment's shareZipFile.
 */
package app.ui;

import android.view.View;

import java.io.File;

public final class InstallConfig1Click
        implements View.OnClickListener {

    public final BackupFilesFragment outer;

    public InstallConfig1Click(BackupFilesFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        String backupDir = outer.backupDir;
        // Concatenation needs backupDir to end with a separator, and the file's existence is not
        // checked here.
        File backupFile = new File(backupDir + "Config1.zip");
        outer.shareZipFile(backupFile);
    }
}
