/*
 * Deletes Active.sav from the SaveGames folder under the QuickFixFragment's savePath and reports
 * the result with a short toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;

public final class DeleteActiveSavListener implements View.OnClickListener {
    public final QuickFixFragment screen;
    public DeleteActiveSavListener(QuickFixFragment screen) {
        this.screen = screen;
    }

    @Override final public void onClick(View v) {
        String file = screen.savePath + "SaveGames/";
        String failMsg = screen.getResources().getString(R.string.t9), okMsg = screen.getResources().getString(R.string.t10);
        File f = new File(file, "Active.sav");
        try {
            // delete returns false when the file is missing as well as when removal fails, so both
            // show failMsg; only a real deletion asks the host Centerpage for an interstitial.
            if (f.delete()) {
                Toast.makeText(screen.context, okMsg, Toast.LENGTH_SHORT).show();
                ((Centerpage) screen.requireActivity()).showInterstitial(true);
            } else {
                Toast.makeText(screen.context, failMsg, Toast.LENGTH_SHORT).show();
                    }
        } catch (Exception e) {
            Toast.makeText(screen.context, failMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
