// Stand-in for Play billing's SKU-details query: no billing service, so it reports disconnected.
package com.android.billingclient.api;

import app.ui.SkuDetailsListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SkuDetailsQuery implements Callable<Void> {
    public final BillingClientImpl client;
    public final SkuDetailsListener listener;

    public SkuDetailsQuery(BillingClientImpl client, String skuType, ArrayList<SkuQueryEntry> skus, SkuDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Queries nothing and only posts SkuDetailsTimeout to the main-looper handler.
     */
    public Void call() {
        client.callbackHandler.post(new SkuDetailsTimeout(listener));
        return null;
    }
}
