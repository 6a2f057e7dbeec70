/*
 * Click handler inside MainActivity.UpdateDialog that opens the Play Store details page for this
 * app's own package. The address is built from getPackageName at tap time, and the intent starts
 * from the owning activity rather than from the dialog.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlabex.lfxctool.MainActivity;

public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity.UpdateDialog dialog;

    public UpdateClickListener(MainActivity.UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    public final void onClick(View view) {
        // Opens this app's store page.
        MainActivity activity = this.dialog.activity;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
