/*
 * Closes the fragment's confirm dialog when the view it is attached to is tapped, and does nothing
 * else.
 */
package app.ui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final CloudFilesFragment.ConfirmDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissClickListener(CloudFilesFragment.ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }
}
