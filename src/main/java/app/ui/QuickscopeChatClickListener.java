/*
 * On tap, records "Quickscopechat1.zip" as the fragment's chosen archive and then shows the nt17
 * prompt through Outlines.showPrompt. The name is set first, so it is already in place when the
 * prompt appears.
 */
package app.ui;

import android.view.View;

import app.util.Outlines;

import com.torlabex.lfxctool.R;

public final class QuickscopeChatClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        this.fragment.zipFileName = "Quickscopechat1.zip";
        Outlines.showPrompt(this.fragment, R.string.nt17, this.fragment.context);
    }

    public QuickscopeChatClickListener(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }
}
