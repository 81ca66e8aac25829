// Stand-in for Play Billing's query timeout: reports SERVICE_TIMEOUT to the handler.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.i_2;

import ui.PurchasesResponseHandler;

public final class TimeoutTask implements Runnable {
    public TimeoutTask(BillingClientImpl client, PurchasesResponseHandler listener) {
    }

    @Override
    public void run() {
        PurchasesResponseHandler.onPurchasesResponse(BillingResponseCodes.SERVICE_TIMEOUT, i_2.t);
    }
}
