// Stand-in for Play billing's buy-intent call: no billing service, so it answers unavailable.
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BuyIntentCallable implements Callable<Bundle> {
    public BuyIntentCallable(BillingClientImpl connection, SkuDetails details, String skuType) {
    }

    /**
     * Ignores its arguments and always returns code 3 without calling any service.
     */
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        return bundle;
    }
}
