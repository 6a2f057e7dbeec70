// Stand-in for Play billing's service connection: speaks no billing protocol, so it reports unavailable.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.billing.BillingCodes;

public class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Always reports billing unavailable and unbinds, whereas the library checks billing support.
     */
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.connectionState = 0;
        client.context.unbindService(this);
        listener.onBillingSetupFinished(BillingCodes.billingUnavailable);
    }

    public void onServiceDisconnected(ComponentName name) {
        client.connectionState = 0;
    }
}
