/*
 * Launches the hard-coded game package from FileSelectFragment using the package manager's launch
 * intent; when that package yields no launch intent, string nz52 is shown as a toast over the
 * hosting activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.R;

public final class StartGameClickListener implements View.OnClickListener {
    public final FileSelectFragment fragment;

    public StartGameClickListener(FileSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileSelectFragment fragment = this.fragment;
        // A null intent covers both a missing package and a package without a launcher activity.
        Intent launchIntent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.tencent.iglite");
        if (launchIntent != null) {
            fragment.startActivity(launchIntent);
        } else {
            String message = fragment.getResources().getString(R.string.nz52);
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
