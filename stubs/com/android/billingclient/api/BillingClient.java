// Stand-in for Play billing's BillingClient (field type only).
package com.android.billingclient.api;

/**
 * Empty, unlike the library's abstract billing API.
 */
public abstract class BillingClient {
}
