// Stand-in for Play Billing's query timeout: reports SERVICE_TIMEOUT to the handler.
package concurrent;

import app.tasks.BillingClientImpl;
import app.tasks.BillingResponseCodes;

import com.google.android.gms.internal.play_billing.i_2;

import ui.PurchasesResponseHandler;

public final class TimeoutTask implements Runnable {
    public TimeoutTask(BillingClientImpl client, PurchasesResponseHandler listener, int kind) {
    }

    @Override
    public void run() {
        PurchasesResponseHandler.onPurchasesResponse(BillingResponseCodes.SERVICE_TIMEOUT, i_2.t);
    }
}
