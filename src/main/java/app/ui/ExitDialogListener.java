/*
 * Dialog button handler that cancels the dialog and then finishes the Centerpage activity it
 * holds, closing that screen.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlabex.lfxctool.Centerpage;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Centerpage activity;

    public ExitDialogListener(Centerpage activity) {
        this.activity = activity;
    }

    @Override final public void onClick(DialogInterface arg0, int arg1) {
        arg0.cancel();
        activity.finish();
    }
}
