// Stand-in for Play billing's PURCHASES_UPDATED receiver: no billing service sends it anything.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class o extends BroadcastReceiver {
    public boolean b;
    public final p c;

    public o(p owner) {
        c = owner;
    }

    public void onReceive(Context context, Intent intent) {
    }
}
