// Stand-in for Play billing's BillingFlowParams.
package app.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Bare fields, whereas the library's BillingFlowParams is made with a Builder.
 */
public class FlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String oldSku;
    public String profileId;
    public int replaceMode;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
}
