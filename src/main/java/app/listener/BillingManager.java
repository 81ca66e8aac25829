/*
 * Runs the in-app purchase flow through a billing client kept in static fields.
 * startBillingConnection builds a client, binds it to the billing service and reports the setup
 * result to a BillingConnectionListener. launchPurchase then queries owned in-app purchases and
 * hands the answer to PurchasesResponseHandler. Callers must assign the static activity and
 * purchase listener before connecting, and windowView before resumeAds. showSuccessDialog uses the
 * same static activity to confirm a purchase.
 */
package app.listener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import billing.BillingConnectionListener;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingLogs;
import com.android.billingclient.api.BillingResponseCodes;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingServiceConnection;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryCallable;
import com.android.billingclient.api.TimeoutTask;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.z1_2;
import com.weldemex.gpsspeedo.R;

import ui.PurchasesResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BillingManager implements Serializable {
    /**
     * These fields are static, so every BillingManager instance sees and replaces the same client,
     * activity, listener and view.
     */
    public static BillingManager instance;
    public static BillingClientImpl billingClient;
    public static Activity activity;
    public static List items;
    public static View windowView;
    public ArrayList purchases;

    public static PurchasesUpdatedListener purchaseListener;

    /**
     * Shows a non-cancelable confirmation built from the iap_succes layout. Its only button is
     * CancelDialogListener mode 0, which also finishes BillingManager.activity.
     */
    public static void showSuccessDialog(boolean alreadyOwned) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
        dialogBuilder.setView(View.inflate(activity, R.layout.iap_succes, null));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(new CancelDialogListener(0));
        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // The title view is looked up after show(), once the dialog has installed the inflated
        // layout; findViewById on the dialog would not find it before then.
        if(alreadyOwned) {
            TextView title = dialog.findViewById(R.id.iap_success_title);
            title.setText(R.string.dialog_iap_success_title_already_owned);
        }
    }

    /**
     * billingClient must be non-null, which startBillingConnection ensures, and nothing at all
     * happens while it is not ready. The "inapp" query gets a 30000 ms timeout, and the same
     * PurchasesResponseHandler is given to both the query and the TimeoutTask, which runs on the
     * client's main handler.
     */
    public final void launchPurchase() {
        if(billingClient.isReady()) {
            BillingClientImpl client = billingClient;
            PurchasesResponseHandler listener = new PurchasesResponseHandler(this);
            BillingResult result;
            if (!client.isReady()) {
                l4_2 logger = client.logger;
                result = BillingResponseCodes.SERVICE_DISCONNECTED;
                logger.C(BillingLogs.failure(2, 9, result));
            } else if (TextUtils.isEmpty("inapp")) {
                p_2.e("BillingClient", "Please provide a valid product type.");
                l4_2 logger = client.logger;
                result = BillingResponseCodes.INVALID_PRODUCT_TYPE;
                logger.C(BillingLogs.failure(50, 9, result));
            } else {
                // Query runs in the background; a non-null future means the result arrives through the listener
                if (client.runWithTimeout(new QueryCallable(client, "inapp", listener), 30000L, new TimeoutTask(client, listener), client.mainHandler()) != null) {
                    return;
                }
                // A null future means the query was not scheduled, so connectionStateResult()'s error is
                // reported right away.
                result = client.connectionStateResult();
                client.logger.C(BillingLogs.failure(25, 9, result));
            }
            // Reached on every path that did not schedule the query, with the error result that
            // path chose, so the handler still gets a response.
            PurchasesResponseHandler.onPurchasesResponse(result, com.google.android.gms.internal.play_billing.i_2.t);
        }
    }

    /**
     * Needs activity and purchaseListener set, else it throws IllegalArgumentException. A ready
     * client is kept as it is. Otherwise a fresh BillingClientImpl replaces the static one, and
     * the outcome reaches onSetupFinished either directly here or, after a successful bind, later.
     */
    public final void startBillingConnection() {
        // Nothing to do while the current client is connected
        BillingClientImpl client = billingClient;
        if(client != null && client.isReady()) {
            return;
        }
        // The statics are copied to locals once, so the null checks and the constructor see the
        // same values.
        Activity currentActivity = activity;
        PurchasesUpdatedListener listener = purchaseListener;
        if (currentActivity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        BillingClientImpl newClient = new BillingClientImpl(currentActivity, listener);
        // The new client is published before connecting, so later calls use it even while the bind
        // is still pending.
        billingClient = newClient;
        BillingConnectionListener connectionListener = new BillingConnectionListener(this);
        if (newClient.isReady()) {
            p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            newClient.logger.D(BillingLogs.success(6));
            connectionListener.onSetupFinished(BillingResponseCodes.OK);
        } else {
            // connectionState picks the branch. A value of 1 (connecting) or 3 (closed) is logged
            // as a failure without binding, and any other value starts a new bind.
            int state = newClient.connectionState;
            int reason = 1;
            l4_2 logger;
            BillingResult result;
            int code;
            z1_2 logEntry;
            if (state == 1) {
                p_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                logger = newClient.logger;
                result = BillingResponseCodes.CLIENT_CONNECTING;
                code = 37;
                logEntry = BillingLogs.failure(code, 6, result);
            } else if (newClient.connectionState != 3) {
                // Marks the client as connecting for the length of the bind attempt; every failure
                // path below sets it back to 0.
                newClient.connectionState = 1;
                p_2.d("BillingClient", "Starting in-app billing setup.");
                newClient.serviceConnection = new BillingServiceConnection(newClient, connectionListener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Resolves the bind intent against installed services, limited to the package set
                // on the intent.
                List<ResolveInfo> services = newClient.context.getPackageManager().queryIntentServices(intent, 0);
                // Only the first match is used. Example: an empty list sets reason 41, while a
                // first entry with null serviceInfo leaves reason at 1; both end in the
                // unavailable block below.
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // The resolved service must belong to the expected package and have a
                        // class name; otherwise reason 40 is logged and no bind is tried.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(componentName);
                            // BIND_AUTO_CREATE starts the billing service if it is not already
                            // running.
                            bindIntent.putExtra("playBillingLibraryVersion", newClient.libraryVersion);
                            // On success, setup finishes
                            // through BillingServiceConnection, so this returns without calling
                            // onSetupFinished.
                            if (newClient.context.bindService(bindIntent, newClient.serviceConnection, Context.BIND_AUTO_CREATE)) {
                                p_2.d("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            p_2.e("BillingClient", "Connection to Billing service is blocked.");
                            reason = 39;
                        } else {
                            p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                            reason = 40;
                        }
                    }
                } else {
                    reason = 41;
                }
                // Every path that did not bind ends here: the state is reset so the client is not
                // left marked as connecting, and BILLING_UNAVAILABLE is reported with the reason
                // chosen above.
                newClient.connectionState = 0;
                p_2.d("BillingClient", "Billing service unavailable on device.");
                logger = newClient.logger;
                result = BillingResponseCodes.BILLING_UNAVAILABLE;
                logEntry = BillingLogs.failure(reason, 6, result);
            } else {
                p_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                logger = newClient.logger;
                result = BillingResponseCodes.SERVICE_DISCONNECTED;
                code = 38;
                logEntry = BillingLogs.failure(code, 6, result);
            }
            // All outcomes that do not bind share this one log call and one onSetupFinished call;
            // each branch above only chooses the logger, result and entry.
            logger.C(logEntry);
            connectionListener.onSetupFinished(result);
        }
    }

    /**
     * When the client is still ready, this returns at once through the early exit in
     * startBillingConnection.
     */
    public final void onResume() {
        startBillingConnection();
    }

    /**
     * Resumes the AdView of windowView. The main screen drops its AdView when ads are off, and
     * the settings screen has none.
     */
    public final void resumeAds() {
        // windowView must be set before this is called; a layout without R.id.adView yields null
        // and is skipped.
        AdView adView = windowView.findViewById(R.id.adView);
        if (adView != null) {
            adView.resume();
        }
    }
}
