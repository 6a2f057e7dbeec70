/*
 * Deletes each file named in the screen's saveFileNames from the SaveGames folder under savePath,
 * then reports with toasts whether anything was removed.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;

public final class DeleteSaveGamesListener implements View.OnClickListener {
    public final QuickFixFragment screen;
    public DeleteSaveGamesListener(QuickFixFragment screen) {
        this.screen = screen;
    }

    @Override final public void onClick(View v) {
        // Threshold for the success toast: more than zero deleted files counts as success.
        final int picked = 0;
        ((Centerpage) screen.requireActivity()).showInterstitial(true);
        String file = screen.savePath + "SaveGames/";
        String failMsg = screen.getResources().getString(R.string.t9), okMsg = screen.getResources().getString(R.string.t10);
        File f = new File(file);
        int deleted = 0;
        if (f.exists() && f.isDirectory()) {
            String[] saveFileNames = screen.saveFileNames;
            for (String fileName : saveFileNames) {
                try {
                    // Absent names are skipped without a toast; an exception on one name shows
                    // failMsg, and the loop moves on to the next.
                    if (new File(file, fileName).exists()) {
                        if (new File(file, fileName).delete()) ++deleted;
                    }
                } catch (Exception e) {
                    Toast.makeText(screen.context, failMsg, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(screen.context, failMsg, Toast.LENGTH_SHORT).show();
        }
        // If the folder is missing, failMsg was already shown above and isDirectory is false, so
        // no second toast appears; if it exists but nothing was deleted, failMsg appears here.
        if (deleted > picked) {
            Toast.makeText(screen.context, okMsg, Toast.LENGTH_SHORT).show();
            ((Centerpage) screen.requireActivity()).showInterstitial(true);
        } else if (f.isDirectory()) Toast.makeText(screen.context, failMsg, Toast.LENGTH_SHORT).show();
    }
}
