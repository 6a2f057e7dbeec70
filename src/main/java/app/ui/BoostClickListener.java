/*
 * Click handler for a RamBoosterFragment button that hands the fragment's refreshTask to a
 * main-thread Handler with an 800 ms delay.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Objects;

public final class BoostClickListener implements View.OnClickListener {
    public final RamBoosterFragment owner;

    public BoostClickListener(RamBoosterFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final RamBoosterFragment fragment = this.owner;
        // A null owner fails here with NullPointerException at the tap, not later when the Handler
        // runs the task.
        Objects.requireNonNull(fragment);
        // Each click schedules one more run of refreshTask on the main thread, 800 ms later;
        // earlier pending runs are not cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(fragment.refreshTask, 800L);
    }
}
