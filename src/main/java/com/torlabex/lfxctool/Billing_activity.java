/*
 * Lets a user sign in with Google, passes that account on to Firebase, and queries the single
 * in-app product through Play Billing. onCreate binds the views, disables the purchase button,
 * shows the current sign-in state, and builds a Google sign-in client that asks for an ID token
 * and the email scope. It then starts the billing connection, whose setup callback queries
 * "pro_user". launchSignIn opens the sign-in screen with request code 1, and onActivityResult
 * turns the result into a Firebase credential. The helper listeners receive this activity, so they
 * can reach its public fields.
 */
package com.torlabex.lfxctool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BillingBuyListener;
import app.ui.SignInClickListener;
import app.ui.ProStatusListener;
import app.ui.SignInCompleteListener;
import app.ui.PurchaseUpdateHandler;
import app.ui.SkuDetailsListener;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingCodes;

import com.android.billingclient.api.BillingBroadcastManager;
import com.android.billingclient.api.BillingBroadcastReceiver;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingServiceConnection;
import com.android.billingclient.api.SkuDetailsQuery;
import com.android.billingclient.api.SkuDetailsTimeout;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuQueryEntry;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.zbm;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class Billing_activity extends AppCompatActivity {

    public static final int DEFAULT_CODE;

    /**
     * Same preferences file name as AboutUs and Centerpage; opened in onCreate.
     */
    public SharedPreferences prefs;
    /**
     * Disabled in onCreate before billing setup starts; its clicks go to BillingBuyListener.
     */
    public Button purchaseButton;
    public TextView subtitleLabel;
    public TextView nameLabel;
    public TextView emailLabel;
    public TextView signInHintLabel;
    public TextView statusLabel;
    public TextView detailLabel;
    /**
     * Built in onCreate; launchSignIn reads it, so it must be set before the sign-in button can do
     * anything.
     */
    public GoogleSignInClient signInClient;
    public SignInButton signInButton;
    public FirebaseAuth firebaseAuth;
    /**
     * Root of the default Firebase database; updateSignedInState reads UserData/<uid> from it.
     */
    public DatabaseReference remoteDatabase;
    /**
     * Holds the BillingClientImpl created in onCreate; the setup callback reads it back through
     * Billing_activity.this and casts it to BillingClientImpl.
     */
    public BillingClient billingClient;
    public TextView titleLabel;
    public SkuDetails skuDetails = null;

    static {
        DEFAULT_CODE = 0;
    }


    /**
     * Gets the FirebaseAuth instance and database root when the activity object is constructed, so
     * both exist before onCreate calls updateSignedInState.
     */
    public Billing_activity()
    {
        firebaseAuth = FirebaseAuth.getInstance(); remoteDatabase = FirebaseDatabase.getInstance().getReference();

    }

    /**
     * With a Firebase user, it hides the sign-in button and hint, shows the four profile labels,
     * fills nameLabel and requests UserData/<uid> once. With no user, it hides the four labels.
     * Any exception also hides them and toasts its message. It must run after onCreate has bound
     * the views.
     */
    public void updateSignedInState() {
        try {
            FirebaseUser currentUser = firebaseAuth.getCurrentUser();
            if (currentUser != null) {
                // Profile info
                String name = currentUser.getEmail();
                signInButton.setVisibility(View.GONE);
                // Each label is switched on only when it is GONE, so a label left INVISIBLE stays
                // INVISIBLE.
                if(emailLabel.getVisibility() == View.GONE){emailLabel.setVisibility(View.VISIBLE);}
                if(nameLabel.getVisibility() == View.GONE){nameLabel.setVisibility(View.VISIBLE);}
                if(statusLabel.getVisibility() == View.GONE){statusLabel.setVisibility(View.VISIBLE);}
                if(detailLabel.getVisibility() == View.GONE){detailLabel.setVisibility(View.VISIBLE);}
                signInHintLabel.setVisibility(View.GONE);

                nameLabel.setText(name);
                final String uid = firebaseAuth.getCurrentUser().getUid();

                // ProStatusListener gets this activity and one snapshot of UserData/<uid>. A
                // single-value listener fires once and is not kept for later changes.
                remoteDatabase
                        .child("UserData")
                        .child(uid)
                        .addListenerForSingleValueEvent(new ProStatusListener(this));

            } else {
                // With no user, only the four profile labels are hidden; the sign-in button and
                // hint keep whatever visibility they had.
                emailLabel.setVisibility(View.GONE);
                nameLabel.setVisibility(View.GONE);
                statusLabel.setVisibility(View.GONE);
                detailLabel.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            // Same hiding as in the signed-out branch, followed by a toast with the exception
            // message.
            emailLabel.setVisibility(View.GONE);
            nameLabel.setVisibility(View.GONE);
            statusLabel.setVisibility(View.GONE);
            detailLabel.setVisibility(View.GONE);
            showToast(e.getMessage());
        }

    }

    /**
     * Short-duration toast on this activity; the catch in updateSignedInState uses it.
     */
    public void showToast(String message) {
        Toast.makeText(this, message,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses the sign-in intent from the mode returned by client.implementationMode(), with nreps = mode - 1. Mode
     * 3 gives nreps 2: the APPAUTH_SIGN_IN intent. Mode 4 gives nreps 3: the plain intent. Any
     * other nonzero mode gets the NO_IMPL action. Mode 0 throws NullPointerException. Every path
     * uses request code 1, which onActivityResult matches.
     */
    public final void launchSignIn() {

        GoogleSignInClient client = signInClient;
        Context context = client.getApplicationContext();
        // The mode picks one of three ways to build the sign-in intent; nreps only shifts it down
        // by one for the comparisons below.
        int mode = client.implementationMode();
        int nreps = mode - 1;

        if (mode != 0) {
            if (nreps != 2) {
                if (nreps != 3) {
                    GoogleSignInOptions options = client.getApiOptions();
                    zbm.a.d("getNoImplementationSignInIntent()");
                    Intent intent = zbm.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                    startActivityForResult(intent, 1);

                    return;
                }
                // Built the same way as the other two paths, but no action is set on it
                // afterwards.
                Intent intent =  zbm.a(context, client.getApiOptions());
                startActivityForResult(intent, 1);

                return;
            }
            GoogleSignInOptions options = client.getApiOptions();
            zbm.a.d("getFallbackSignInIntent()");
            Intent intent = zbm.a(context, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            startActivityForResult(intent, 1);

            return;
        }

        throw new NullPointerException();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Called first, so the base class still handles results for request codes this method
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled, the code used by every launchSignIn path.
        if (requestCode == 1)
        {
            final Logger signInLogger = zbm.a;

            GoogleSignInResult result;
            // The result is rebuilt from the returned extras. No intent, or neither extra, gives
            // RESULT_INTERNAL_ERROR. A status with no account keeps that status. An account present
            // always gives RESULT_SUCCESS, whatever status came with it.
            if(data == null)
            {
                result = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            }
            else {

                // An extra that is absent reads as null, and the branches below turn that into
                // RESULT_INTERNAL_ERROR or keep the status.
                Status status = (Status)data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)data.getParcelableExtra("googleSignInAccount");

                if(googleSignInAccount == null)
                {
                    if(status == null)
                    {
                     result = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
                    }
                    else {
                        result = new GoogleSignInResult(null, status);
                    }
                }
                else {

                    result = new GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS);
                }
            }

            GoogleSignInAccount signInAccount = result.getSignInAccount();
            Task<GoogleSignInAccount> task;
            // A failed status or a missing account makes a failed task, so getResult throws
            // ApiException and the catch below shows its message.
            if(!result.getStatus().isSuccess() || signInAccount == null)
            {
               task = Tasks.forException(ApiExceptionUtil.fromStatus(result.getStatus()));
            }
            else {

                task = Tasks.forResult(signInAccount);
            }

            try {
                // getResult(ApiException.class) rethrows the failed task's ApiException as it is;
                // a successful task returns the account it was built from.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                if(account == null)
                {
                    Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
                }
                else {

                    // The Google ID token becomes a Firebase credential. The sign-in completion is
                    // delivered to SignInCompleteListener bound to this activity.
                    String idToken = account.getIdToken();
                    // Only the ID token is passed; the second credential field is null.
                    GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                    firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new SignInCompleteListener(this));
                }
            } 
            catch (ApiException e) { 
                // The message is the nz39 string directly followed by the exception message, with
                // no separator added.
                Toast.makeText(this, getResources().getString(R.string.nz39) + e.getMessage(),
                        Toast.LENGTH_SHORT).show(); 
            }
        }

    }


    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Any Throwable is caught and rethrown unchanged, so setup failures still reach the
        // framework as they were.
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_billing_activity);

            prefs = getSharedPreferences("com.torlabex.lfxctool", MODE_PRIVATE);

            // Views
            titleLabel = findViewById(R.id.textView63);
            subtitleLabel = findViewById(R.id.textView64);
            emailLabel = findViewById(R.id.textView66);
            nameLabel = findViewById(R.id.textView67);
            statusLabel = findViewById(R.id.textView68);
            detailLabel = findViewById(R.id.textView69);
            signInHintLabel = findViewById(R.id.textView61);
            purchaseButton = findViewById(R.id.button77);
            signInButton = findViewById(R.id.sign_in_button);

            // Disabled before billing setup starts; this method never enables it again.
            purchaseButton.setEnabled(false);
            // Runs only after every view above is bound, since it changes their visibility.
            updateSignedInState();

            // Starts from DEFAULT_SIGN_IN and then adds an ID-token request for the web client id,
            // plus the email scope.
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            String clientId = getString(R.string.default_web_client_id);
            boolean sameClientId = true;
            builder.idTokenRequested = true;
            // The client id must not be empty. If the builder already holds a server client id, it
            // must equal this one, or checkArgument throws IllegalArgumentException with the
            // message below.
            Preconditions.checkNotEmpty(clientId);
            String existingClientId = builder.serverClientId;
            if(existingClientId != null && !existingClientId.equals(clientId)) {
                sameClientId = false;
            }
            Preconditions.checkArgument(sameClientId, "two different server client ids provided");
            builder.serverClientId = clientId;
            builder.scopes.add(GoogleSignInOptions.SCOPE_EMAIL);
            GoogleSignInOptions gso = builder.build();

            // Stored for launchSignIn; the button's SignInClickListener receives this activity.
            signInClient = new GoogleSignInClient(this, gso);
            signInButton.setOnClickListener(new SignInClickListener(this));

            // Purchase updates from the billing client are delivered to this handler, which is
            // bound to the activity.
            PurchaseUpdateHandler purchaseUpdateListener = new PurchaseUpdateHandler(this);

            // The client is only created here; the branches below start its connection.
            BillingClientImpl billingClient = new BillingClientImpl(null, true, this, purchaseUpdateListener);
            this.billingClient = billingClient;
            // The setup callback does nothing for any nonzero response code. On 0 it queries the
            // single in-app SKU "pro_user".
            BillingClientStateListener listener = new BillingSetupListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {

                    // A nonzero code returns at once; no query runs and nothing is shown to the
                    // user.
                    if (billingResult.responseCode != 0) {
                        return;
                    }
                    else {

                        // SKUs to query
                        List<String> skuList = new ArrayList<>();
                        skuList.add("pro_user");
                        String skuType = "inapp";

                        // The query loops over this copy of skuList.
                        List<String> skus = new ArrayList<>(skuList);
                        BillingClient client = Billing_activity.this.billingClient;
                        // Here this is the anonymous setup listener, not the activity;
                        // BillingSetupListener gives access to the activity through its activity
                        // field.
                        SkuDetailsListener skuDetailsListener = new SkuDetailsListener(this);
                        // The cast depends on billingClient being the BillingClientImpl assigned
                        // in onCreate.
                        BillingClientImpl basicClient = (BillingClientImpl) client;

                        if (basicClient.isReady())
                        {
                            // An empty product type is reported to the listener with BillingCodes.emptySkuType. An empty
                            // SKU instead throws IllegalArgumentException.
                            if (TextUtils.isEmpty(skuType)) {
                                zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                                skuDetailsListener.onSkuDetailsResult(BillingCodes.emptySkuType, null);
                                return;
                            } else {
                                ArrayList<SkuQueryEntry> skuParams = new ArrayList<>();
                                // Each SKU becomes a SkuQueryEntry; with the single "pro_user"
                                // entry, the list holds one element.
                                for (String sku : skus) {
                                    if (TextUtils.isEmpty(sku)) {
                                        throw new IllegalArgumentException("SKU must be set.");
                                    }
                                    skuParams.add(new SkuQueryEntry(sku));
                                }
                                // The query object carries the client, type, entries and listener,
                                // so the async task can report its result to the listener.
                                SkuDetailsQuery runnable = new SkuDetailsQuery(basicClient, skuType, skuParams, skuDetailsListener);

                                // The query is scheduled with a 30000 ms (30 s) timeout. A null
                                // future means it was not scheduled, and the listener gets
                                // basicClient.nullFutureResult() at once.
                                Future result = (Future) basicClient.runAsync(runnable, 30000L, new SkuDetailsTimeout(skuDetailsListener), basicClient.callbackHandler);
                                if (result != null) {
                                    return;
                                }
                                skuDetailsListener.onSkuDetailsResult(basicClient.nullFutureResult(), null);
                                return;

                            }

                        }
                        // Reached when the client is not ready; the listener gets BillingCodes.serviceDisconnected and no query
                        // runs.
                        skuDetailsListener.onSkuDetailsResult(BillingCodes.serviceDisconnected, null);
                    }
                }
            };

            // Connection state comes from connectionState. Already connected reports ok. State 1
            // (connecting) reports alreadyConnecting. State 3 (closed, not reusable) reports
            // serviceDisconnected. Otherwise the state becomes 1 before binding, and every failed
            // bind path below puts it back to 0 and reports billingUnavailable.
            if (billingClient.isReady()) {
                zza.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                listener.onBillingSetupFinished(BillingCodes.ok);
            } else if (billingClient.connectionState == 1) {
                zza.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                listener.onBillingSetupFinished(BillingCodes.alreadyConnecting);
            } else if (billingClient.connectionState == 3) {
                zza.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                listener.onBillingSetupFinished(BillingCodes.serviceDisconnected);
            } else {
                // Set to 1 before any binding, so a second call made during setup takes the
                // alreadyConnecting branch.
                billingClient.connectionState = 1;
                BillingBroadcastManager receiverManager = billingClient.broadcastManager;
                BillingBroadcastReceiver receiverState = receiverManager.receiver;
                Context context = receiverManager.context;
                // The purchases-updated receiver is registered only once; the registered flag
                // prevents a second registration on later connects.
                if (!receiverState.registered) {
                    context.registerReceiver(receiverState.manager.receiver, new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
                    receiverState.registered = true;
                }
                zza.zzj("BillingClient", "Starting in-app billing setup.");
                // Stored on the client before binding and wraps the setup listener, which is how a
                // successful bind reports back later.
                billingClient.serviceConnection = new BillingServiceConnection(billingClient, listener);
                // Limiting the intent to the Play Store package means only that package's billing
                // service can resolve it.
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is used. It must have service info, belong to
                // the Play Store package and have a name, or the code reports billingUnavailable.
                List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String servicePackage = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if ("com.android.vending".equals(servicePackage) && serviceName != null) {
                            ComponentName componentName = new ComponentName(servicePackage, serviceName);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            // The client's version string goes along with the bind as an extra.
                            bindIntent.putExtra("playBillingLibraryVersion", billingClient.clientVersion);
                            // A successful bind reports
                            // nothing here; the outcome arrives later through the connection set
                            // above.
                            if (billingClient.context.bindService(bindIntent, billingClient.serviceConnection, Context.BIND_AUTO_CREATE)) {
                                zza.zzj("BillingClient", "Service was bonded successfully.");
                            } else {
                                zza.zzk("BillingClient", "Connection to Billing service is blocked.");
                                billingClient.connectionState = 0;
                                zza.zzj("BillingClient", "Billing service unavailable on device.");
                                listener.onBillingSetupFinished(BillingCodes.billingUnavailable);
                            }
                        } else {
                            zza.zzk("BillingClient", "The device doesn't have valid Play Store.");
                            billingClient.connectionState = 0;
                            zza.zzj("BillingClient", "Billing service unavailable on device.");
                            listener.onBillingSetupFinished(BillingCodes.billingUnavailable);
                        }
                    } else {
                        billingClient.connectionState = 0;
                        zza.zzj("BillingClient", "Billing service unavailable on device.");
                        listener.onBillingSetupFinished(BillingCodes.billingUnavailable);
                    }
                } else {
                    billingClient.connectionState = 0;
                    zza.zzj("BillingClient", "Billing service unavailable on device.");
                    listener.onBillingSetupFinished(BillingCodes.billingUnavailable);
                }

            }

            // Set last, after connection setup has started; clicks go to BillingBuyListener with
            // this activity.
            purchaseButton.setOnClickListener(new BillingBuyListener(this));
        }
        catch (Throwable throwable)
        {
            throw throwable;
        }

    }

    /**
     * Base type for the setup callback above. Its activity field holds the enclosing
     * Billing_activity, so code holding the listener can reach the activity.
     */
    public abstract class BillingSetupListener implements BillingClientStateListener {
        public final Billing_activity activity = Billing_activity.this;
    }
}
