// Stand-in for Play Billing's owned-purchases query: asks the store for the owned products of a type and hands them to the handler on the main thread.
package com.android.billingclient.api;

import java.util.List;
import java.util.concurrent.Callable;

import ui.PurchasesResponseHandler;

public final class QueryCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final String type;

    public QueryCallable(BillingClientImpl client, String type, PurchasesResponseHandler listener) {
        this.client = client;
        this.type = type;
    }

    @Override
    public Void call() {
        List<String> owned = client.service.owned(type);
        client.mainHandler().post(() -> PurchasesResponseHandler.onPurchasesResponse(BillingResponseCodes.OK, owned));
        return null;
    }
}
