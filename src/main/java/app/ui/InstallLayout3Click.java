/*
 * On click, hands Layout3.zip from the fragment's backup folder to the fragment's shareZipFile.
 */
package app.ui;

import android.view.View;

import java.io.File;

public final class InstallLayout3Click
        implements View.OnClickListener {

    public final BackupFilesFragment outer;

    public InstallLayout3Click(BackupFilesFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
    
        // Concatenation needs backupDir to end with a separator, and the file's existence is not
        // checked here.
        File backupFile = new File(outer.backupDir + "Layout3.zip");
        outer.shareZipFile(backupFile);
    }
}
