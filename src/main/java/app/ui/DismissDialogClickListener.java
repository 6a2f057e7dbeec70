/*
 * Click listener that dismisses the MessageDialog it was built with, whichever view was clicked.
 */
package app.ui;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DismissDialogClickListener(MessageDialog dialog){
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
    }
}
