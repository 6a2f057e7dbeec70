/*
 * Handles a tap on the buy control by running a Play Billing purchase flow for the activity's
 * loaded SkuDetails. It first requires a signed-in Firebase user, then checks the item list, fills
 * a FlowParams and tests the BillingClientImpl's capability flags before building the buy request.
 * The request is built through one of two callables run by the client and awaited for up to 5000
 * ms. A zero response code starts ProxyBillingActivity with the returned PendingIntent. Failures
 * inside the launch block hand a BillingResult to the client's deliverResult, and a non-zero final
 * code also shows an error message to the user.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.billing.BillingCodes;
import app.billing.BuyIntentCallable;
import app.billing.BuyIntentExtraParamsCallable;
import app.billing.FlowParams;
import app.util.Helpers;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;
import com.torlabex.lfxctool.Billing_activity;
import com.torlabex.lfxctool.R;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the activity's auth state, SkuDetails and billing client on each click, so these must be
 * set up before the button is usable.
 */
public final class BillingBuyListener implements View.OnClickListener {
    public final Billing_activity activity;

    public BillingBuyListener(Billing_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Billing_activity activity = this.activity;
        // A purchase needs a signed-in user; without one a message is shown and no billing call is
        // made.
        if (activity.firebaseAuth.getCurrentUser() == null) {
            Helpers.showMessage(activity, R.string.nz36);
            return;
        }
        SkuDetails skuDetails = activity.skuDetails;
        // The list holds the activity's single SkuDetails; if that field is null, the loop below
        // throws IllegalArgumentException before any billing call.
        ArrayList arrayList = new ArrayList();
        arrayList.add(skuDetails);
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (((SkuDetails) arrayList.get(i)) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (arrayList.size() > 1) {
                SkuDetails skuDetails2 = (SkuDetails) arrayList.get(0);
                String skuType = skuDetails2.getType();
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    SkuDetails skuDetails3 = (SkuDetails) arrayList.get(i2);
                    if (!skuType.equals("play_pass_subs") && !skuDetails3.getType().equals("play_pass_subs") && !skuType.equals(skuDetails3.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String skuPackageName = skuDetails2.getPackageName();
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    SkuDetails skuDetails4 = (SkuDetails) arrayList.get(i3);
                    if (!skuType.equals("play_pass_subs") && !skuDetails4.getType().equals("play_pass_subs") && !skuPackageName.equals(skuDetails4.getPackageName())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            FlowParams params = new FlowParams();
            // hasPackageName is true when the first item's package name is non-empty. Because the
            // other options are fixed to null, 0 or false, this flag alone can trigger the
            // extra-params requirement below.
            params.hasPackageName = true ^ ((SkuDetails) arrayList.get(0)).getPackageName().isEmpty();
            params.accountId = null;
            params.oldSku = null;
            params.profileId = null;
            params.replaceMode = 0;
            params.skuDetailsList = arrayList;
            params.vrPurchaseFlow = false;
            // The cast expects the activity's billing client to be a BillingClientImpl, whose
            // readiness and feature flags gate each step of the flow.
            BillingClientImpl connection = (BillingClientImpl) activity.billingClient;
            BillingResult result;
            // Launches the purchase flow; every exit leaves its outcome in result.
            launch:
            {
                // A client that is not ready fails at once with the service-disconnected result,
                // and no request is built.
                if (!connection.isReady()) {
                    result = BillingCodes.serviceDisconnected;
                    connection.deliverResult(result);
                    break launch;
                }
                ArrayList<SkuDetails> skus = new ArrayList<>();
                skus.addAll(params.skuDetailsList);
                // The first item supplies the type, the package name and the main SKU for the
                // whole request.
                SkuDetails details = skus.get(0);
                String skuType = details.getType();
                // Items of type subs need subscription support, and the first item's type stands
                // for the whole list.
                if (skuType.equals("subs") && !connection.subscriptionsSupported) {
                    zza.zzk("BillingClient", "Current client doesn't support subscriptions.");
                    result = BillingCodes.subscriptionsUnsupported;
                    connection.deliverResult(result);
                    break launch;
                }
                // With the values set above, this check fails only when the item has a package
                // name and the client lacks the extra-params API.
                if ((params.vrPurchaseFlow || params.accountId != null || params.oldSku != null
                        || params.replaceMode != 0 || params.hasPackageName) && !connection.extraParamsSupported) {
                    zza.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                    result = BillingCodes.extraParamsUnsupported;
                    connection.deliverResult(result);
                    break launch;
                }
                if (skus.size() > 1 && !connection.multiItemSupported) {
                    zza.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = BillingCodes.multiItemUnsupported;
                    connection.deliverResult(result);
                    break launch;
                }
                // Builds a comma-separated list for the log messages from each item's string form;
                // for two items A and B it yields "A, B".
                String skuNames = "";
                for (int i = 0; i < skus.size(); i++) {
                    skuNames = skuNames + skus.get(i);
                    if (i < skus.size() - 1) {
                        skuNames = skuNames + ", ";
                    }
                }
                zza.zzj("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                Future future;
                // With extra params, the base bundle from zza.zze is extended with per-item data.
                // Otherwise the plain BuyIntentCallable is given only the first item and its type.
                if (connection.extraParamsSupported) {
                    Bundle bundle = zza.zze(params, connection.apiV9Supported, connection.pendingPurchases, connection.clientVersion);
                    ArrayList<String> detailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    boolean hasOfferType = false;
                    boolean hasDocId = false;
                    // The offer, offer-type and doc-id lists get one entry per item even when it
                    // is blank, so they stay index-aligned with skus. detailsTokens skips blank
                    // tokens. Each has-flag records whether any entry is non-empty, and a list
                    // goes into the bundle only when its flag is set.
                    for (int i = 0; i < skus.size(); i++) {
                        SkuDetails sku = skus.get(i);
                        if (!sku.parsedJson.optString("skuDetailsToken").isEmpty()) {
                            detailsTokens.add(sku.parsedJson.optString("skuDetailsToken"));
                        }
                        // The offer id token comes from re-parsing originalJson, while the other
                        // fields are read from parsedJson.
                        String offerIdToken = "";
                        try {
                            offerIdToken = new JSONObject(sku.originalJson).optString("offer_id_token");
                        } catch (JSONException e) {
                            // An unparsable entry simply has no offer id token.
                        }
                        String offerId = sku.parsedJson.optString("offer_id");
                        // optInt yields 0 when offer_type is missing, and 0 counts as having no
                        // offer type.
                        int offerType = sku.parsedJson.optInt("offer_type");
                        String docId = sku.parsedJson.optString("serializedDocid");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                        hasDocId |= !TextUtils.isEmpty(docId);
                        serializedDocIds.add(docId);
                    }
                    if (!detailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                    }
                    if (hasOfferIdToken) {
                        // Offer id tokens need one more capability. A client without it fails
                        // here, after the bundle is partly built, and nothing is sent.
                        if (!connection.offerIdTokenSupported) {
                            result = BillingCodes.offerIdTokenUnsupported;
                            connection.deliverResult(result);
                            break launch;
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    if (hasDocId) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    boolean hasSkuPackage;
                    // hasSkuPackage records whether skuPackageName went into the bundle; it later
                    // decides whether API 15 can be used.
                    if (!TextUtils.isEmpty(details.getPackageName())) {
                        bundle.putString("skuPackageName", details.getPackageName());
                        hasSkuPackage = true;
                    } else {
                        hasSkuPackage = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null);
                    }
                    if (skus.size() > 1) {
                        ArrayList<String> extraSkus = new ArrayList<>(skus.size() - 1);
                        ArrayList<String> extraSkuTypes = new ArrayList<>(skus.size() - 1);
                        for (int i = 1; i < skus.size(); i++) {
                            extraSkus.add(skus.get(i).getSku());
                            extraSkuTypes.add(skus.get(i).getType());
                        }
                        bundle.putStringArrayList("additionalSkus", extraSkus);
                        bundle.putStringArrayList("additionalSkuTypes", extraSkuTypes);
                    }
                    // When the activity was started with a PROXY_PACKAGE extra, the package name
                    // and its installed versionName go into the bundle. If that package is not
                    // installed, the text "package not found" is stored instead of failing.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        bundle.putString("proxyPackage", proxyPackage);
                        try {
                            bundle.putString("proxyPackageVersion",
                                    connection.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            bundle.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Picks the buy-intent API level. Level 15 needs both API 15 support and a
                    // package name in the bundle, then comes 9 if supported, else 7 for VR flows
                    // or 6. For example, a client with API 15 and API 9 support but an empty
                    // package name gets 9.
                    int apiVersion;
                    if (connection.apiV15Supported && hasSkuPackage) {
                        apiVersion = 15;
                    } else if (connection.apiV9Supported) {
                        apiVersion = 9;
                    } else {
                        apiVersion = params.vrPurchaseFlow ? 7 : 6;
                    }
                    // The callable is run through runAsync with a 5000 ms value and the client's
                    // callback handler; its Bundle is awaited in the try below.
                    future = connection.runAsync(new BuyIntentExtraParamsCallable(connection, apiVersion, details, skuType, params, bundle),
                            5000L, null, connection.callbackHandler);
                } else {
                    future = connection.runAsync(new BuyIntentCallable(connection, details, skuType), 5000L, null, connection.callbackHandler);
                }
                try {
                    // Waits at most 5000 ms. A timeout or cancellation maps to the service-timeout
                    // result, and any other exception maps to service-disconnected.
                    Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = zza.zza(bundle, "BillingClient");
                    zza.zzh(bundle, "BillingClient");
                    // A non-zero code is copied into a fresh BillingResult, so only that field is
                    // set on the delivered result.
                    if (responseCode != 0) {
                        zza.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        result = new BillingResult();
                        result.responseCode = responseCode;
                        connection.deliverResult(result);
                        break launch;
                    }
                    // On success, the BUY_INTENT PendingIntent from the bundle is passed to
                    // ProxyBillingActivity. This method only starts that activity and does not
                    // wait for the purchase.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    zza.zzk("BillingClient", "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                    result = BillingCodes.serviceTimeout;
                    connection.deliverResult(result);
                    break launch;
                } catch (Exception e) {
                    zza.zzk("BillingClient", "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                    result = BillingCodes.serviceDisconnected;
                    connection.deliverResult(result);
                    break launch;
                }
                // Reached only after the purchase screen was started.
                result = BillingCodes.ok;
            }
            // deliverResult has already reported any failure to the client; this adds a generic
            // error message for the user.
            if (result.responseCode != 0) {
                Helpers.showMessage(activity, R.string.nz35);
            }
        }
    }
}
