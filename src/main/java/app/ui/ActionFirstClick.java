package app.ui;

import android.view.View;

/**
 * Refreshes the storage figures in RamBoosterFragment on every tap.
 */
public final class ActionFirstClick implements View.OnClickListener {

	public final RamBoosterFragment f;

	public ActionFirstClick(RamBoosterFragment f) {
		this.f = f;
	}

	@Override
	public final void onClick(View view) {
		f.updateStorageInfo();
	}
}
