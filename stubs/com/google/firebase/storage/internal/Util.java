// Stand-in for Firebase Storage's bucket Uri parser.
package com.google.firebase.storage.internal;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

public class Util {
    public static Uri normalize(String s) throws UnsupportedEncodingException {
        return Uri.parse(s);
    }
}
