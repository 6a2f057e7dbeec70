/*
 * Dialog button handler that cancels the dialog and then finishes the MainentryPage it was built
 * with. The dialog is cancelled first so it is not left attached to an activity that is closing.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlabex.lfxctool.MainentryPage;

import java.util.Objects;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final MainentryPage activity;

    public FinishActivityListener(MainentryPage mainentryPage) {
        this.activity = mainentryPage;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        Objects.requireNonNull(this.activity);
        dialogInterface.cancel();
        this.activity.finish();
    }
}
