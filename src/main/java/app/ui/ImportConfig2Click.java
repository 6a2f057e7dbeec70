/*
 * On click, extracts Config2.zip from the fragment's backup folder into its configPath through
 * BackupFilesFragment.unzipTo. It then shows the fragment's success or failure message as a short
 * toast.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class ImportConfig2Click
        implements View.OnClickListener {

    public final BackupFilesFragment outer;

    public ImportConfig2Click(BackupFilesFragment outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        String backupDir = outer.backupDir;

        // backupDir is joined by plain concatenation, so it must end with a path separator, or the
        // name is glued onto the last folder's name.
        File backupFile = new File(backupDir + "Config2.zip");
        String text;
        try {
            File destDir = new File(outer.configPath);
            BackupFilesFragment.unzipTo(backupFile, destDir);
            text = outer.successMessage;
            Context ctx = outer.getActivity();
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
            text = outer.failureMessage;
            Context ctx = outer.getActivity();
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        }
    }
}
