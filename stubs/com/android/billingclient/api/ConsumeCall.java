// Stand-in for Play billing's consume call: no billing service, and the listener has nothing to call.
package com.android.billingclient.api;

import app.billing.BillingResponseListener;

import java.util.concurrent.Callable;

public class ConsumeCall implements Callable<Void> {
    public ConsumeCall(BillingClientImpl client, ConsumeParams params, BillingResponseListener listener) {
    }

    /**
     * Consumes nothing and calls no listener.
     */
    public Void call() {
        return null;
    }
}
