// Stand-in for the Play Store's in-app billing service: a store that owns nothing and turns every buy down until a test pays.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InAppBillingService extends Service {
    private final Set<String> owned = new HashSet<>();
    private final Set<String> paid = new HashSet<>();

    /** The buyer pays: the product's next buy goes through. Only a test calls this. */
    public void pay(String productId) {
        paid.add(productId);
    }

    /** The account owns the product already. Only a test calls this. */
    public void own(String productId) {
        owned.add(productId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Store();
    }

    /** What the billing client calls, in process. The store sells in-app products only. */
    public final class Store extends Binder {
        public synchronized List<String> owned(String type) {
            return "inapp".equals(type) ? new ArrayList<>(owned) : new ArrayList<>();
        }

        /** 0 (OK) when the buyer paid, else 1 (USER_CANCELED). */
        public synchronized int buy(String productId) {
            if (!paid.remove(productId)) {
                return 1;
            }
            owned.add(productId);
            return 0;
        }
    }
}
