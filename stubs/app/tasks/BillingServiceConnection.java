// Stand-in for Play Billing's service connection: a bound store makes the client connected and setup finishes OK.
package app.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.BillingConnectionListener;

import com.android.vending.billing.InAppBillingService;

public final class BillingServiceConnection implements ServiceConnection {
    public final Object p = new Object();
    public BillingConnectionListener r;
    public boolean q;
    private final BillingClientImpl client;

    public BillingServiceConnection(BillingClientImpl client, BillingConnectionListener listener) {
        this.client = client;
        r = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        BillingConnectionListener listener;
        synchronized (p) {
            if (q) {
                return;
            }
            client.g = (InAppBillingService.Store) service;
            client.a = 2;
            listener = r;
        }
        listener.onSetupFinished(BillingResponseCodes.OK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.g = null;
        client.a = 0;
    }
}
