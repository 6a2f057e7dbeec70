// Stand-in for Play billing's SKU-details query: no billing service, so it reports disconnected.
package c.a.a.a;

import app.ui.SkuDetailsListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class s implements Callable<Void> {
    public final c_2 client;
    public final SkuDetailsListener listener;

    public s(c_2 client, String skuType, ArrayList<n> skus, SkuDetailsListener listener) {
        this.client = client;
        this.listener = listener;
    }

    public Void call() {
        client.b().post(new v(listener));
        return null;
    }
}
