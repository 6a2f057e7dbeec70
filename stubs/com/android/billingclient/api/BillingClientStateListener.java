// Stand-in for Play billing's BillingClientStateListener (setup finished).
package com.android.billingclient.api;

/**
 * Lacks the library's onBillingServiceDisconnected.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
