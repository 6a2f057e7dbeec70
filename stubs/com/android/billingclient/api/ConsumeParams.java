// Stand-in for Play billing's ConsumeParams.
package com.android.billingclient.api;

/**
 * Bare field in place of the library's builder.
 */
public class ConsumeParams {
    public String purchaseToken;
}
