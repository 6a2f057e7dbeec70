// Stand-in for Play billing's BillingClientImpl; all work is in app.billing.BillingConnection.
package c.a.a.a;

import android.content.Context;

import app.billing.BillingConnection;
import app.ui.PurchaseUpdateHandler;

public final class c_2 extends BillingConnection {
    public c_2(String version, boolean pending, Context context, PurchaseUpdateHandler listener) {
        super(version, pending, context, listener);
    }
}
