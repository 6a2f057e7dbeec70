// Stand-in for Play billing's SKU-details timeout: reports disconnected.
package com.android.billingclient.api;

import app.billing.BillingCodes;
import app.ui.SkuDetailsListener;

public class SkuDetailsTimeout implements Runnable {
    public final SkuDetailsListener listener;

    public SkuDetailsTimeout(SkuDetailsListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.onSkuDetailsResult(BillingCodes.serviceDisconnected, null);
    }
}
