/*
 * Closes the app-info dialog when the attached view is tapped; nothing else is done.
 */
package app.ui;

import android.view.View;

import com.torlabex.lfxctool.Gamebooster;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final Gamebooster.AppInfoDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public PopupDismissClickListener(Gamebooster.AppInfoDialog appInfoDialog) {
        this.dialog = appInfoDialog;
    }
}
