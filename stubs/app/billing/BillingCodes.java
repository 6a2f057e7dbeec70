// Stand-in for Play billing's fixed results.
package app.billing;

import com.android.billingclient.api.BillingResult;

public final class BillingCodes {
    public static final BillingResult ok = of(0);
    public static final BillingResult serviceDisconnected = of(-1);
    public static final BillingResult serviceTimeout = of(-3);
    public static final BillingResult subscriptionsUnsupported = of(-2);
    public static final BillingResult extraParamsUnsupported = of(-2);
    public static final BillingResult multiItemUnsupported = of(-2);
    public static final BillingResult offerIdTokenUnsupported = of(-2);
    public static final BillingResult billingUnavailable = of(3);
    public static final BillingResult alreadyConnecting = of(5);
    public static final BillingResult emptySkuType = of(5);

    /**
     * Each result holds only a code; the library's results also carry a debug message.
     */
    static BillingResult of(int code) {
        BillingResult result = new BillingResult();
        result.responseCode = code;
        return result;
    }
}
