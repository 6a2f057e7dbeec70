package app.ui;

import android.view.View;

/**
 * Refreshes the RAM figures in RamBoosterFragment on every tap.
 */
public final class ActionSecondClick implements View.OnClickListener {

	public final RamBoosterFragment f;

	public ActionSecondClick(RamBoosterFragment f) {
		this.f = f;
	}

	@Override
	public final void onClick(View view) {
		f.updateRamInfo();
	}
}
