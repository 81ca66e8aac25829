// Stand-in for Play Billing's BillingClient: connects to the store's service, runs queries off the main thread and buys.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.play_billing.i_2;
import com.google.android.gms.internal.play_billing.p_2;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState;
    public String libraryVersion = "stand-in";
    public final Updates purchasesUpdates;
    public final Context context;
    public final l4_2 logger = new l4_2();
    public InAppBillingService.Store service;
    public BillingServiceConnection serviceConnection;
    public ExecutorService executor;

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        purchasesUpdates = new Updates(listener);
    }

    public boolean isReady() {
        return connectionState == 2 && service != null;
    }

    public Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public BillingResult connectionStateResult() {
        return connectionState == 0 || connectionState == 3 ? BillingResponseCodes.SERVICE_DISCONNECTED : BillingResponseCodes.ERROR;
    }

    /** Runs task in the background; when it has not finished after timeout ms it is cancelled and onTimeout runs on handler. */
    public Future runWithTimeout(Callable task, long timeout, Runnable onTimeout, Handler handler) {
        try {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (Exception ex) {
            p_2.f("BillingClient", "Async task throws exception!", ex);
            return null;
        }
    }

    /** Asks the store to buy the product; the outcome goes to the purchases listener. */
    public void launchBillingFlow(String productId) {
        int code = service.buy(productId);
        if (purchasesUpdates.listener != null) {
            purchasesUpdates.listener.onPurchasesUpdated(new BillingResult(code, ""), code == BillingResponseCodes.OK.responseCode ? Collections.singletonList(productId) : i_2.t);
        }
    }

    /** Holds the purchases listener until the client ends. */
    public static final class Updates {
        public PurchasesUpdatedListener listener;

        Updates(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        public void clearListener() {
            listener = null;
        }
    }
}
