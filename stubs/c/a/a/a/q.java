// Stand-in for Play billing's consume call: no billing service, and the listener has nothing to call.
package c.a.a.a;

import app.billing.BillingResponseListener;

import java.util.concurrent.Callable;

public class q implements Callable<Void> {
    public q(c_2 client, g_2 params, BillingResponseListener listener) {
    }

    public Void call() {
        return null;
    }
}
