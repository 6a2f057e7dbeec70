/*
 * Opens another installed app by asking the package manager for the launch intent of a fixed
 * package name. The intent is null when that package is absent or has no launcher entry, and a
 * toast with the nz52 text is shown then.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.R;

public final class LaunchGameClick implements View.OnClickListener {
    public final CloudFilesFragment fragment;

    public LaunchGameClick(CloudFilesFragment cloudFilesFragment) {
        this.fragment = cloudFilesFragment;
    }

    public final void onClick(View view) {
        CloudFilesFragment cloudFilesFragment = this.fragment;
        Intent launchIntentForPackage = cloudFilesFragment.context.getPackageManager().getLaunchIntentForPackage("com.tencent.iglite");
        // Without this null check startActivity would throw when the package is not installed.
        if (launchIntentForPackage != null) {
            cloudFilesFragment.startActivity(launchIntentForPackage);
        } else {
            Toast.makeText(cloudFilesFragment.context, cloudFilesFragment.getResources().getString(R.string.nz52), Toast.LENGTH_SHORT).show();
        }
    }
}
