/*
 * Removes UserCustom.ini from Config/Android under the QuickFixFragment's savePath. It asks the
 * host Centerpage for an interstitial before the attempt and again after a successful delete.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.Centerpage;
import com.torlabex.lfxctool.R;

import java.io.File;

public final class DeleteUserCustomListener implements View.OnClickListener {
    public final QuickFixFragment screen;

    public DeleteUserCustomListener(QuickFixFragment screen) {
        this.screen = screen;
    }

    @Override
    final public void onClick(View v) {
        ((Centerpage) screen.requireActivity()).showInterstitial(true);
        String file = screen.savePath + "Config/Android/";
        String failMsg = screen.getResources().getString(R.string.t9), okMsg = screen.getResources().getString(R.string.t10);
        File f = new File(file, "UserCustom.ini");
        try {
            // A missing file makes delete return false, so it is reported with failMsg just as a
            // failed removal is.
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
