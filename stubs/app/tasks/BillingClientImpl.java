// Stand-in for Play Billing's BillingClient: connects to the store's service, runs queries off the main thread and buys.
package app.tasks;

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

import purchase.PurchaseUpdateListener;

public final class BillingClientImpl {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public String b = "stand-in";
    public final Updates d;
    public final Context e;
    public final l4_2 f = new l4_2();
    public InAppBillingService.Store g;
    public BillingServiceConnection h;
    public ExecutorService t;

    public BillingClientImpl(Context context, PurchaseUpdateListener listener) {
        e = context.getApplicationContext();
        d = new Updates(listener);
    }

    public boolean a() {
        return a == 2 && g != null;
    }

    public Handler c() {
        return new Handler(Looper.getMainLooper());
    }

    public BillingResult e() {
        return a == 0 || a == 3 ? BillingResponseCodes.SERVICE_DISCONNECTED : BillingResponseCodes.ERROR;
    }

    /** Runs task in the background; when it has not finished after timeout ms it is cancelled and onTimeout runs on handler. */
    public Future g(Callable task, long timeout, Runnable onTimeout, Handler handler) {
        try {
            if (t == null) {
                t = Executors.newSingleThreadExecutor();
            }
            Future future = t.submit(task);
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
        int code = g.buy(productId);
        if (d.listener != null) {
            d.listener.onPurchasesUpdated(new BillingResult(code, ""), code == 0 ? Collections.singletonList(productId) : i_2.t);
        }
    }

    /** Holds the purchases listener until the client ends. */
    public static final class Updates {
        public PurchaseUpdateListener listener;

        Updates(PurchaseUpdateListener listener) {
            this.listener = listener;
        }

        public void F() {
            listener = null;
        }
    }
}
