// Stand-in for Play billing's consume timeout: the listener has nothing to call.
package c.a.a.a;

import app.billing.BillingResponseListener;

public class u implements Runnable {
    public u(BillingResponseListener listener, g_2 params) {
    }

    public void run() {
    }
}
