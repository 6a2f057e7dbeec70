// Stand-in for Play billing's internal helper: logging and buy-intent bundles.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import app.billing.FlowParams;

public final class zza {
    public static void zzj(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void zzk(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static Bundle zze(FlowParams params, boolean apiV9, boolean pendingPurchases, String version) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", version);
        return bundle;
    }

    public static int zza(Bundle bundle, String tag) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String zzh(Bundle bundle, String tag) {
        return bundle.getString("DEBUG_MESSAGE");
    }
}
