/*
 * Click handler that sets CloudFilesFragment's zipFileName to "Sv2.zip", which lets
 * ShowApplyDialogClick open its dialog, and then passes nt21 and messageText to
 * AppHelpers.showPrompt.
 */
package app.ui;

import android.view.View;

import com.torlabex.lfxctool.R;

import app.util.AppHelpers;

public final class Sv2ClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public Sv2ClickListener(CloudFilesFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.zipFileName = "Sv2.zip";
        AppHelpers.showPrompt(fragment, R.string.nt21, fragment.messageText);
    }
}
