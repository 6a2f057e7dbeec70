package app.ui;

import android.view.View;

import app.util.Outlines;

import com.torlabex.lfxctool.R;

/**
 * Picks "sgdefault.zip" as the pending archive and shows message nt11 under messageText.
 */
public final class PresetSgDefaultListener implements View.OnClickListener {
    public final CloudFilesFragment screen;
    public PresetSgDefaultListener(CloudFilesFragment screen) {
        this.screen = screen;
    }

    @Override final public void onClick(View v) {
        screen.zipFileName = "sgdefault.zip";
        Outlines.showMessage(screen, R.string.nt11, screen.messageText);
    }
}
