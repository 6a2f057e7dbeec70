/*
 * Handles billing purchase updates for Billing_activity. On success it walks each purchase, and
 * for one in a bought state records the signed-in user's email, purchase token and order id under
 * UserData/<uid> in the remote database, updates a label, saves a local preference flag, then asks
 * the billing client to consume the purchase. Failure codes only show a message: code 1 gets its
 * own text, while any other code, or code 0 with a null list, gets the same text as a purchase
 * that is not bought.
 */
package app.ui;

import android.graphics.Color;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeCall;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeTimeout;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseUser;
import com.torlabex.lfxctool.Billing_activity;
import com.torlabex.lfxctool.R;

import app.billing.BillingCodes;
import app.util.AppHelpers;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class PurchaseUpdateHandler {
    public final Billing_activity activity;

    public PurchaseUpdateHandler(Billing_activity activity){
        super();
        this.activity = activity;
    }

    public final void onPurchasesUpdated(BillingResult result, List list) {
        Billing_activity activity = this.activity;
        Objects.requireNonNull(activity);
        int responseCode = result.responseCode;
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                // A purchase counts as bought unless its purchaseState is 4; a missing field
                // defaults to 1 and so counts as bought.
                boolean purchased = purchase.parsedJson.optInt("purchaseState", 1) != 4;
                if (purchased) {
                    FirebaseUser user = activity.firebaseAuth.getCurrentUser();
                    // Throws if no user is signed in, before anything is written.
                    Objects.requireNonNull(user);
                    String currentUserEmail = user.getEmail();
                    String userId = activity.firebaseAuth.getCurrentUser().getUid();
                    Objects.requireNonNull(userId);
                    JSONObject purchaseJson = purchase.parsedJson;
                    // The token is read from "token", falling back to "purchaseToken", and the
                    // same lookup is repeated below for the consume call.
                    String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    String orderId = purchase.parsedJson.optString("orderId");
                    activity.detailLabel.setText(activity.getResources().getString(R.string.nz37));
                    activity.detailLabel.setTextColor(Color.MAGENTA);
                    // These writes and the saved flag happen before the readiness check, so they
                    // are recorded even when consumption is skipped.
                    activity.remoteDatabase.child("UserData").child(userId).child("Email").setValue(currentUserEmail);
                    activity.remoteDatabase.child("UserData").child(userId).child("Token").setValue(token);
                    activity.remoteDatabase.child("UserData").child(userId).child("OrderID").setValue(orderId);
                    AppHelpers.showMessage(activity, R.string.nz38);
                    AppHelpers.saveString(activity.prefs, "fghj", "toglk");
                    JSONObject consumeJson = purchase.parsedJson;
                    String purchaseToken = consumeJson.optString("token", consumeJson.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ConsumeParams consumeParams = new ConsumeParams();
                    consumeParams.purchaseToken = purchaseToken;
                    NoOpCallback callback = NoOpCallback.INSTANCE;
                    BillingClientImpl billingClient = (BillingClientImpl) activity.billingClient;
                    // A disconnected client skips consumption for this purchase and moves on to
                    // the next one; nothing is retried here.
                    if (!billingClient.isReady()) {
                        BillingResult disconnectedResult = BillingCodes.serviceDisconnected;
                        continue;
                    }
                    // Consume the purchase asynchronously
                    if (billingClient.runAsync(new ConsumeCall(billingClient, consumeParams, callback), 30000L, new ConsumeTimeout(callback, consumeParams), billingClient.callbackHandler) == null) {
                        // The consume call runs with a 30000 ms timeout handled by ConsumeTimeout,
                        // with results going to NoOpCallback's INSTANCE; a null result from
                        // runAsync is passed to nullFutureResult.
                        billingClient.nullFutureResult();
                    }
                }
                else{
                    AppHelpers.showMessage(activity, R.string.nz33);
                }
            }
        }
        else if (responseCode == 1) {
            AppHelpers.showMessage(activity, R.string.nz32);
        }
        else {
            AppHelpers.showMessage(activity, R.string.nz33);
        }
    }
}
