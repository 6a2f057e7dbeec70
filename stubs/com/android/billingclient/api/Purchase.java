// Stand-in for Play billing's Purchase: read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject parsedJson;

    /**
     * The signature is discarded; the library keeps it.
     */
    public Purchase(String json, String signature) throws JSONException {
        parsedJson = new JSONObject(json);
    }
}
