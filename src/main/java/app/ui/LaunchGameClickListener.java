/*
 * Click handler for PickFileFragment that opens another installed app by a fixed package name, or
 * shows a short toast when that app cannot be launched.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.R;

public final class LaunchGameClickListener implements View.OnClickListener{
    public final PickFileFragment fragment;

    public LaunchGameClickListener(PickFileFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.tencent.iglite");
        // The package manager returns null when the package is missing or has no launcher
        // activity.
        if (launchIntent != null) {
            fragment.startActivity(launchIntent);
        } else {
            Context context = fragment.context;
            String message = fragment.getResources().getString(R.string.nz52);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
