/*
 * Closes the AndroidElevenDialog it was built with when the view is tapped.
 */
package app.ui;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final AndroidElevenDialog dialog;
    public DismissDialogListener(AndroidElevenDialog dialog) {
        this.dialog = dialog;
    }

    @Override final public void onClick(View v) {
        dialog.dismiss();
    }
}
