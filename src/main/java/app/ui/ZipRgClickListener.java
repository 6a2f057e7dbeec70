/*
 * Records Layout_qcscrg.zip as the CloudFilesFragment's chosen zip file, then shows the nt12
 * prompt. The other zip listeners differ only in the file name and the prompt.
 */
package app.ui;

import android.view.View;

import app.util.Helpers;

import com.torlabex.lfxctool.R;

public final class ZipRgClickListener implements View.OnClickListener {
    public final CloudFilesFragment owner;

    public ZipRgClickListener(CloudFilesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CloudFilesFragment owner2 = this.owner;
        owner2.zipFileName = "Layout_qcscrg.zip";
        Helpers.showPrompt(owner2, R.string.nt12, owner2.context);
    }
}
