// Stand-in for Play Billing's owned-purchases query: asks the store for the owned products of a type and hands them to the handler on the main thread.
package app.tasks;

import java.util.List;
import java.util.concurrent.Callable;

import ui.PurchasesResponseHandler;

public final class QueryCallable implements Callable<Void> {
    private final BillingClientImpl client;
    private final String type;

    public QueryCallable(BillingClientImpl client, String type, PurchasesResponseHandler listener, int kind) {
        this.client = client;
        this.type = type;
    }

    @Override
    public Void call() {
        List<String> owned = client.g.owned(type);
        client.c().post(() -> PurchasesResponseHandler.onPurchasesResponse(BillingResponseCodes.OK, owned));
        return null;
    }
}
