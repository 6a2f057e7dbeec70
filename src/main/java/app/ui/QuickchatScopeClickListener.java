/*
 * Records Quickchatscope.zip as the CloudFilesFragment's chosen zip file, then shows the nt16
 * prompt. The name is set first, so it is already in place while the prompt is open.
 */
package app.ui;

import android.view.View;

import app.util.Helpers;

import com.torlabex.lfxctool.R;

public final class QuickchatScopeClickListener implements View.OnClickListener {
    public final CloudFilesFragment owner;

    public QuickchatScopeClickListener(CloudFilesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CloudFilesFragment owner2 = this.owner;
        owner2.zipFileName = "Quickchatscope.zip";
        Helpers.showPrompt(owner2, R.string.nt16, owner2.context);
    }
}
