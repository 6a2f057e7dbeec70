/*
 * Shows a long "Successfully Boosted!" toast through the owning RamBoosterFragment's context when
 * run.
 */
package app.ui;

import android.widget.Toast;

public final class BoostToastRunnable implements Runnable {
    public final RamBoosterFragment owner;

    public BoostToastRunnable(RamBoosterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RamBoosterFragment owner2 = this.owner;
        // The fragment's context must still be usable when this runs.
        Toast.makeText(owner2.context, "Successfully Boosted!", Toast.LENGTH_LONG).show();
    }
}
