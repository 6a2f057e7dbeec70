/*
 * On tap, stores "sghelptrick.zip" in the fragment's zipFileName and then shows the nt14 prompt
 * with Outlines.showPrompt. The name is set before the prompt appears.
 */
package app.ui;

import android.view.View;

import app.util.Outlines;

import com.torlabex.lfxctool.R;

public final class SgHelpTrickClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.zipFileName = "sghelptrick.zip";
        Outlines.showPrompt(this.fragment, R.string.nt14, this.fragment.context);
    }

    public SgHelpTrickClickListener(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }
}
