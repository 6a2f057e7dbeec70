package app.ui;

import android.view.View;

import com.torlabex.lfxctool.R;

import app.util.StringUtil;

public final class GreenClickListener implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public GreenClickListener(CloudFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CloudFilesFragment fragment = this.fragment;
        // Sets the pending archive name to Green.zip, then hands string nt10 and messageText to
        // StringUtil.showString.
        fragment.zipFileName = "Green.zip";
        StringUtil.showString(fragment, R.string.nt10, fragment.messageText);
    }
}
