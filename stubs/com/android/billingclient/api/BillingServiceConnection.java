// Stand-in for Play Billing's service connection: a bound store makes the client connected and setup finishes OK.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.BillingConnectionListener;

import com.android.vending.billing.InAppBillingService;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public BillingConnectionListener listener;
    public boolean disconnected;
    private final BillingClientImpl client;

    public BillingServiceConnection(BillingClientImpl client, BillingConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingConnectionListener listener;
        synchronized (lock) {
            if (disconnected) {
                return;
            }
            client.service = (InAppBillingService.Store) service;
            client.connectionState = 2;
            listener = this.listener;
        }
        // Reports OK at once, skipping Play Billing's billing-support check.
        listener.onSetupFinished(BillingResponseCodes.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unlike Play Billing, the listener is not told.
        client.service = null;
        client.connectionState = 0;
    }
}
