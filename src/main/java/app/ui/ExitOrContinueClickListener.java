/*
 * Handles the update dialog's button. A mandatory dialog closes itself and finishes the activity;
 * otherwise the dialog closes, the activity's progress bar is advanced, MainentryPage is started
 * and the current activity finishes.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.torlabex.lfxctool.MainActivity;
import com.torlabex.lfxctool.MainentryPage;

public final class ExitOrContinueClickListener implements View.OnClickListener {
    public final MainActivity.UpdateDialog dialog;

    @Override
    public final void onClick(View view) {
        // When mandatory is set, the user cannot go on from here: the activity ends without the
        // next screen being started.
        if (this.dialog.mandatory) {
            this.dialog.dismiss();
            this.dialog.activity.finish();
            return;
        }
        this.dialog.dismiss();
        this.dialog.activity.progressBar.setProgress(17);
        this.dialog.activity.startActivity(new Intent(this.dialog.activity, MainentryPage.class));
        this.dialog.activity.finish();
    }

    public ExitOrContinueClickListener(MainActivity.UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }
}
