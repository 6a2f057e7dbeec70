// Stand-in for Firebase Storage's bucket Uri parser.
package c.g.d.f0.f0;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class g_2 {
    public static Uri c(String s) throws UnsupportedEncodingException {
        return Uri.parse(s);
    }
}
