// Stand-in for Play billing's buy-intent call with extra params: answers unavailable too.
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

public class BuyIntentExtraParamsCallable extends BuyIntentCallable {
    /**
     * Drops the version, params and extras; the answer is the same fixed code 3.
     */
    public BuyIntentExtraParamsCallable(BillingClientImpl connection, int apiVersion, SkuDetails details, String skuType,
            FlowParams params, Bundle extras) {
        super(connection, details, skuType);
    }
}
