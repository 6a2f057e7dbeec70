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
        // The duration value 1 is the same as Toast.LENGTH_LONG.
        Toast.makeText(owner2.context, "Successfully Boosted!", 1).show();
    }
}
