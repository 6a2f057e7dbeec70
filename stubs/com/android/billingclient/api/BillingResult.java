// Stand-in for Play billing's BillingResult.
package com.android.billingclient.api;

public class BillingResult {
    /**
     * Bare field; the library adds a debug message and getters.
     */
    public int responseCode;
}
