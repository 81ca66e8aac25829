package billing;

import app.listener.BillingManager;

import com.android.billingclient.api.BillingResponseCodes;
import com.android.billingclient.api.BillingResult;

/**
 * Ends the billing setup. Only an OK setup puts the products on sale into BillingManager.items,
 * which the settings screen needs to show its remove-ads entry.
 */
public final class BillingConnectionListener {
    public final BillingManager manager;

    public BillingConnectionListener(BillingManager manager) {
        this.manager = manager;
    }

    public final void onSetupFinished(BillingResult result) {
        if (result.responseCode == BillingResponseCodes.OK.responseCode) {
            BillingManager.items = manager.purchases;
        }
    }
}
