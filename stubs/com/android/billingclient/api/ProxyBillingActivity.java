// Stand-in for Play billing's ProxyBillingActivity (buy-flow host).
package com.android.billingclient.api;

import android.app.Activity;

/**
 * Empty: launches no buy flow and returns no result.
 */
public class ProxyBillingActivity extends Activity {
}
