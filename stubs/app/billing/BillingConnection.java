// Stand-in for Play billing's client implementation: no billing service is ever connected.
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.PurchaseUpdateHandler;

import c.a.a.a.f_2;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.p;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingConnection extends c.a.a.a.b_2 {
    // Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed.
    public int a;
    public String b;
    public String clientVersion;
    public p d;
    public Context e;
    public Context context;
    public l g;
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

    public BillingConnection(String version, boolean pending, Context ctx, PurchaseUpdateHandler listener) {
        e = context = ctx.getApplicationContext();
        b = clientVersion = version;
        pendingPurchases = pending;
        purchasesListener = listener;
        d = new p(e);
    }

    public boolean isReady() {
        return a == 2;
    }

    public boolean a() {
        return isReady();
    }

    public Handler b() {
        return callbackHandler;
    }

    public f_2 d() {
        return m.j;
    }

    public Future<?> e(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        return runAsync(task, timeoutMs, onTimeout, handler);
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

    public void deliverResult(BillingOutcome outcome) {
        f_2 r = new f_2();
        r.a = outcome.responseCode;
        purchasesListener.onPurchasesUpdated(r, null);
    }
}
