// Stand-in for Play billing's broadcast manager: the context and its purchases-updated receiver.
package com.android.billingclient.api;

import android.content.Context;

public class BillingBroadcastManager {
    public final Context context;
    public final BillingBroadcastReceiver receiver;

    public BillingBroadcastManager(Context context) {
        this.context = context;
        receiver = new BillingBroadcastReceiver(this);
    }
}
