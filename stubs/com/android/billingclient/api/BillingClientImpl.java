// Stand-in for Play billing's client implementation: no billing service is ever connected.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.BillingCodes;
import app.ui.PurchaseUpdateHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Has no startConnection or other BillingClient methods; the connection state is only a bare
 * field.
 */
public class BillingClientImpl extends BillingClient {
    // Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int connectionState;
    public String clientVersion;
    public BillingBroadcastManager broadcastManager;
    public Context context;
    public BillingServiceConnection serviceConnection;
    public boolean pendingPurchases;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean apiV9Supported;
    public boolean apiV15Supported;
    public boolean offerIdTokenSupported;
    public Handler callbackHandler = new Handler(Looper.getMainLooper());
    public PurchaseUpdateHandler purchasesListener;
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public BillingClientImpl(String version, boolean pending, Context ctx, PurchaseUpdateHandler listener) {
        context = ctx.getApplicationContext();
        clientVersion = version;
        pendingPurchases = pending;
        purchasesListener = listener;
        broadcastManager = new BillingBroadcastManager(context);
    }

    public boolean isReady() {
        return connectionState == 2;
    }

    // the result when work could not be scheduled
    public BillingResult nullFutureResult() {
        return BillingCodes.serviceDisconnected;
    }

    // Runs the task on the executor; onTimeout runs on the handler if the task is still running then.
    public Future<?> runAsync(Callable<?> task, long timeoutMs, final Runnable onTimeout, Handler handler) {
        final Future<?> future = executor.submit(task);
        if (onTimeout != null) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!future.isDone()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
        }
        return future;
    }

    public void deliverResult(BillingResult result) {
        // Always passes null purchases; the library passes the purchases that came with the
        // update.
        purchasesListener.onPurchasesUpdated(result, null);
    }
}
