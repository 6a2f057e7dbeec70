/*
 * Click listener that dismisses the given WarningDialog; it serves as that dialog's cancel button.
 */
package app.ui;

import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {

	public final ConfigFragment.WarningDialog dialog;

	public DismissDialogClick(ConfigFragment.WarningDialog dialog) {
		this.dialog = dialog;
	}
   
	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
