// Stand-in for Play billing's fixed results, as the buy flow names them.
package app.billing;

public final class BillingCodes {
    public static final BillingOutcome ok = of(0);
    public static final BillingOutcome serviceDisconnected = of(-1);
    public static final BillingOutcome serviceTimeout = of(-3);
    public static final BillingOutcome subscriptionsUnsupported = of(-2);
    public static final BillingOutcome extraParamsUnsupported = of(-2);
    public static final BillingOutcome multiItemUnsupported = of(-2);
    public static final BillingOutcome offerIdTokenUnsupported = of(-2);

    static BillingOutcome of(int code) {
        BillingOutcome o = new BillingOutcome();
        o.responseCode = code;
        return o;
    }
}
