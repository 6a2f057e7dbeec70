package app.ui;

import android.graphics.Color;

import com.torlabex.lfxctool.Billing_activity;
import com.torlabex.lfxctool.R;

public class BillingStateListener implements c.g.d.s.p {
    public final Billing_activity activity;

    public BillingStateListener(Billing_activity activity) {
        this.activity = activity;
    }

    /**
     * This callback always resets the label to nz41 in black.
     */
    @Override
    public void a(c.g.d.s.c_2 billingResult) {
        activity.detailLabel.setText(activity.getResources().getString(R.string.nz41));
        activity.detailLabel.setTextColor(Color.BLACK);
    }

    @Override
    public void b(c.g.d.s.b_2 inventory) {
        if (inventory.a()) {
            activity.detailLabel.setText(activity.getResources().getString(R.string.nz37));
            activity.detailLabel.setTextColor(Color.MAGENTA);
            // "toglk" is stored under "fghj" only when inventory.a() is true; otherwise the
            // preference is left untouched.
            activity.prefs.edit().putString("fghj", "toglk").apply();
        } else {
            activity.detailLabel.setText(activity.getResources().getString(R.string.nz41));
            activity.detailLabel.setTextColor(Color.BLACK);
        }
    }
}
