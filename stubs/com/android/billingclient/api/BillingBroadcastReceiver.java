// Stand-in for Play billing's PURCHASES_UPDATED receiver: no billing service sends it anything.
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BillingBroadcastReceiver extends BroadcastReceiver {
    public boolean registered;
    public final BillingBroadcastManager manager;

    public BillingBroadcastReceiver(BillingBroadcastManager manager) {
        this.manager = manager;
    }

    /**
     * Empty, unlike the library's receiver, which forwards purchase updates.
     */
    public void onReceive(Context context, Intent intent) {
    }
}
