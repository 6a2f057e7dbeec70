/*
 * Selects the "Sensi.zip" preset by storing that name in zipFileName and showing the nt19 text in
 * messageText; a later preset click overwrites both.
 */
package app.ui;

import android.view.View;

import com.torlabex.lfxctool.R;

import app.support.StringOutlines;

public final class SensiZipClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public SensiZipClickListener(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.zipFileName = "Sensi.zip";
        StringOutlines.setResourceText(this.fragment, R.string.nt19, this.fragment.messageText);
    }
}
