/*
 * Selects Sv1.zip as the CloudFilesFragment's pending archive name and shows string nt22 through
 * Outlines.showMessage with messageText.
 */
package app.ui;

import android.view.View;

import app.util.Outlines;

import com.torlabex.lfxctool.R;

public final class PresetSv1Listener implements View.OnClickListener {
    public final CloudFilesFragment screen;

    public PresetSv1Listener(CloudFilesFragment screen) {
        this.screen = screen;
    }

    @Override
    final public void onClick(View v) {
        screen.zipFileName = "Sv1.zip";
        Outlines.showMessage(screen, R.string.nt22, screen.messageText);
    }
}
