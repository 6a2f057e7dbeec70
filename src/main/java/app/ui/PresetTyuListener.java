/*
 * Selects tyu.zip as the CloudFilesFragment's pending archive name and shows string nt15 through
 * Outlines.showMessage with messageText.
 */
package app.ui;

import android.view.View;

import app.util.Outlines;

import com.torlabex.lfxctool.R;

public final class PresetTyuListener implements View.OnClickListener {
    public final CloudFilesFragment screen;

    public PresetTyuListener(CloudFilesFragment screen) {
        this.screen = screen;
    }

    @Override
    final public void onClick(View v) {
        screen.zipFileName = "tyu.zip";
        Outlines.showMessage(screen, R.string.nt15, screen.messageText);
    }
}
