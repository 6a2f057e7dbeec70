// Stand-in for Play billing's consume timeout: the listener has nothing to call.
package com.android.billingclient.api;

import app.billing.BillingResponseListener;

public class ConsumeTimeout implements Runnable {
    public ConsumeTimeout(BillingResponseListener listener, ConsumeParams params) {
    }

    /**
     * Empty, so no timeout is reported.
     */
    public void run() {
    }
}
