// Stand-in for Play billing's SKU-details timeout: reports disconnected.
package c.a.a.a;

import app.ui.SkuDetailsListener;

public class v implements Runnable {
    public final SkuDetailsListener listener;

    public v(SkuDetailsListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.onSkuDetailsResult(m.j, null);
    }
}
