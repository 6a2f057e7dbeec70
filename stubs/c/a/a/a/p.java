// Stand-in for Play billing's broadcast manager: the context and its purchases-updated receiver.
package c.a.a.a;

import android.content.Context;

public class p {
    public final Context a;
    public final o b;

    public p(Context context) {
        a = context;
        b = new o(this);
    }
}
