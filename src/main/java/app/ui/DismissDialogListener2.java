/*
 * Dialog button handler that simply cancels the dialog it is attached to. It holds no state, so
 * one shared INSTANCE serves every dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlabex.lfxctool.MainentryPage;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    public final void onClick(DialogInterface dialogInterface, int i) {
        int code = MainentryPage.defaultCode;
        dialogInterface.cancel();
    }
}
