package app.listener;

import android.content.Context;

import com.android.billingclient.api.BillingResponseCodes;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.weldemex.gpsspeedo.R;

import java.util.List;

/**
 * Hears the end of a buy. Only an OK buy of the product turns ads off and shows the success
 * dialog; a cancelled or failed buy changes nothing.
 */
public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    public final BillingManager manager;

    public PurchasesUpdatedHandler(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        if (result.responseCode == BillingResponseCodes.OK.responseCode && purchases.contains(manager.purchases.get(0))) {
            BillingManager.activity.getSharedPreferences(BillingManager.activity.getString(R.string.prefs_name), Context.MODE_PRIVATE)
                    .edit().putBoolean(BillingManager.activity.getString(R.string.pref_key_show_ads), false).commit();
            BillingManager.showSuccessDialog(false);
        }
    }
}
