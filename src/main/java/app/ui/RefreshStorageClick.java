/*
 * Click handler that reruns updateStorageInfo; unlike the call in onCreateView, this one has no
 * surrounding try.
 */
package app.ui;

import android.view.View;

/**
 * Refreshes the storage figures in RamBoosterFragment on every tap.
 */
public final class RefreshStorageClick implements View.OnClickListener {

	public final RamBoosterFragment f;

	public RefreshStorageClick(RamBoosterFragment f) {
		this.f = f;
	}

	@Override
	public final void onClick(View view) {
		f.updateStorageInfo();
	}
}
