/*
 * On tap, stores "Sensi4.zip" as the fragment's chosen archive and then shows the nt20 prompt
 * through Outlines.showPrompt. The name is set before the prompt appears.
 */
package app.ui;

import android.view.View;

import app.util.Outlines;

import com.torlabex.lfxctool.R;

public final class Sensi4ClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.zipFileName = "Sensi4.zip";
        Outlines.showPrompt(this.fragment, R.string.nt20, this.fragment.context);
    }

    public Sensi4ClickListener(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }
}
