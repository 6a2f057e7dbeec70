/*
 * Opens the game's launcher activity when clicked, or shows the nz52 toast if the package manager
 * finds no launch intent for it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.R;

public final class LaunchGameListener implements View.OnClickListener {
    public final BackupFilesFragment fragment;

    @Override
    public final void onClick(View view) {
        Intent launchIntentForPackage = this.fragment.context.getPackageManager().getLaunchIntentForPackage("com.tencent.iglite");
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        if (launchIntentForPackage != null) {
            this.fragment.startActivity(launchIntentForPackage);
            return;
        }
        String string = this.fragment.getResources().getString(R.string.nz52);
        Toast.makeText(this.fragment.getActivity(), string, Toast.LENGTH_SHORT).show();
    }

    public LaunchGameListener(BackupFilesFragment fragment) {
        this.fragment = fragment;
    }
}
