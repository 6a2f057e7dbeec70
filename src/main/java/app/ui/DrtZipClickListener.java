/*
 * Selects the "DRT.zip" preset: it stores that name in the fragment's zipFileName and shows the
 * nt23 text in messageText through StringOutlines.setResourceText, replacing any earlier choice.
 */
package app.ui;

import android.view.View;

import com.torlabex.lfxctool.R;

import app.support.StringOutlines;

public final class DrtZipClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public DrtZipClickListener(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.zipFileName = "DRT.zip";
        StringOutlines.setResourceText(this.fragment, R.string.nt23, this.fragment.messageText);
    }
}
