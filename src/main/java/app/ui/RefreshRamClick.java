/*
 * Click handler that reruns updateRamInfo on its fragment; that method catches its own failures.
 */
package app.ui;

import android.view.View;

/**
 * Refreshes the RAM figures in RamBoosterFragment on every tap.
 */
public final class RefreshRamClick implements View.OnClickListener {

	public final RamBoosterFragment f;

	public RefreshRamClick(RamBoosterFragment f) {
		this.f = f;
	}

	@Override
	public final void onClick(View view) {
		f.updateRamInfo();
	}
}
