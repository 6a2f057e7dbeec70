/*
 * On each click, builds a MessageDialog from the fragment's context and a fixed string resource,
 * then shows it.
 */
package app.ui;

import android.view.View;

import com.torlabex.lfxctool.R;

public final class ShowMessageClick implements View.OnClickListener {

	public final CloudBackupFragment f;

	public ShowMessageClick(CloudBackupFragment f) {
		this.f = f;
	}

	@Override
	public final void onClick(View view) {
		CloudBackupFragment frag  = f;
		// The resource is read at click time, so the fragment must still be attached.
		String wholeMsg = frag.getResources().getString(R.string.nz55);
		MessageDialog message = new MessageDialog(frag.context, wholeMsg);
		message.show();
	}
}
