/*
 * Click handler that sets the fragment's zipFileName to ZoneGreen.zip and writes the nt18 prompt
 * into its messageText view; nothing else happens on the click.
 */
package app.ui;

import android.view.View;

import com.torlabex.lfxctool.R;

import app.util.AppHelpers;

public final class ZoneGreenClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public ZoneGreenClickListener(CloudFilesFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.zipFileName = "ZoneGreen.zip";
        AppHelpers.showPrompt(fragment, R.string.nt18, fragment.messageText);
    }
}
