/*
 * Receives SKU details from the billing client and fills in the purchase screen of the activity
 * held by BillingSetupListener. Only an entry with SKU "pro_user" is used: its price goes into the
 * subtitle, its details are stored on the activity for a later purchase flow, and the purchase
 * button is enabled.
 */
package app.ui;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.torlabex.lfxctool.Billing_activity.BillingSetupListener;
import com.torlabex.lfxctool.R;

import java.util.List;
import java.util.Objects;

public final class SkuDetailsListener {
    public final BillingSetupListener listener;

    public SkuDetailsListener(BillingSetupListener setupListener) {
        this.listener = setupListener;
    }

    public final void onSkuDetailsResult(BillingResult billingResult, List<SkuDetails> list) {
        BillingSetupListener setupListener = this.listener;
        Objects.requireNonNull(setupListener);
        // Nothing changes unless billingResult.responseCode is 0 and a list arrived; the purchase button then
        // keeps its current state.
        if (billingResult.responseCode == 0 && list != null) {
            for (SkuDetails skuDetails : list) {
                String sku = skuDetails.getSku();
                // The price comes straight from the SKU's JSON as the store's formatted string;
                // optString yields an empty string when the key is absent.
                String optString = skuDetails.parsedJson.optString("price");
                // Other SKUs in the list are ignored; if "pro_user" appeared twice, the last entry
                // would be the one kept.
                if (sku.equals("pro_user")) {
                    setupListener.activity.titleLabel.setText(setupListener.activity.getResources().getString(R.string.nz34));
                    setupListener.activity.subtitleLabel.setText(optString);
                    // The stored details are what the purchase button works from, which is why the
                    // button is enabled only after this assignment.
                    setupListener.activity.skuDetails = skuDetails;
                    setupListener.activity.purchaseButton.setEnabled(true);
                }
            }
        }
    }
}
