/*
 * Launches the hard-coded game package from ConfigFragment through the package manager's launch
 * intent, and shows string nz52 as a toast when that package yields no launch intent.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.torlabex.lfxctool.R;

public final class LaunchGameClickListener2 implements View.OnClickListener {
    public final ConfigFragment fragment;

    public LaunchGameClickListener2(ConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConfigFragment fragment = this.fragment;
        Intent intent = fragment.context.getPackageManager().getLaunchIntentForPackage("com.tencent.iglite");
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry.
        if (intent != null) {
            fragment.startActivity(intent);
        } else {
            String message = fragment.getResources().getString(R.string.nz52);
            Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
