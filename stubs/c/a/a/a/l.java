// Stand-in for Play billing's service connection: speaks no billing protocol, so it reports unavailable.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class l implements ServiceConnection {
    public final c_2 client;
    public final d_2 listener;

    public l(c_2 client, d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 0;
        client.e.unbindService(this);
        listener.a(m.b);
    }

    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
