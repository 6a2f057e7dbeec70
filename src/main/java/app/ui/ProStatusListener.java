/*
 * Database listener that shows on Billing_activity's detailLabel whether a value exists at its
 * location. It shows nz37 in magenta when the value exists, and nz41 in black when it does not or
 * when the read is cancelled.
 */
package app.ui;

import android.graphics.Color;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torlabex.lfxctool.Billing_activity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torlabex.lfxctool.R;

public class ProStatusListener implements ValueEventListener {
    public final Billing_activity activity;

    public ProStatusListener(Billing_activity activity) {
        this.activity = activity;
    }

    /**
     * This callback always resets the label to nz41 in black.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        activity.detailLabel.setText(activity.getResources().getString(R.string.nz41));
        activity.detailLabel.setTextColor(Color.BLACK);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
            // Each branch sets text and colour together, so this listener never leaves the magenta
            // colour paired with the nz41 text.
            activity.detailLabel.setText(activity.getResources().getString(R.string.nz37));
            activity.detailLabel.setTextColor(Color.MAGENTA);
            // "toglk" is stored under "fghj" only when snapshot.exists() is true; otherwise the
            // preference is left untouched.
            activity.prefs.edit().putString("fghj", "toglk").apply();
        } else {
            activity.detailLabel.setText(activity.getResources().getString(R.string.nz41));
            activity.detailLabel.setTextColor(Color.BLACK);
        }
    }
}
