package ui;

import android.content.Context;

import app.listener.BillingManager;

import com.android.billingclient.api.BillingResponseCodes;
import com.android.billingclient.api.BillingResult;
import com.weldemex.gpsspeedo.R;

import java.util.List;

/**
 * Takes the owned purchases that launchPurchase asked for. The instance only marks the query;
 * the answer arrives through the static onPurchasesResponse.
 */
public final class PurchasesResponseHandler {
    public final BillingManager manager;

    public PurchasesResponseHandler(BillingManager manager) {
        this.manager = manager;
    }

    /**
     * An owned product turns ads off and shows the "already owned" dialog; otherwise the store is
     * asked to buy it. Any result but OK changes nothing.
     */
    public static void onPurchasesResponse(BillingResult result, List list) {
        if (result.responseCode != BillingResponseCodes.OK.responseCode) {
            return;
        }
        String product = (String) BillingManager.instance.purchases.get(0);
        if (list.contains(product)) {
            BillingManager.activity.getSharedPreferences(BillingManager.activity.getString(R.string.prefs_name), Context.MODE_PRIVATE)
                    .edit().putBoolean(BillingManager.activity.getString(R.string.pref_key_show_ads), false).commit();
            BillingManager.showSuccessDialog(true);
        } else {
            BillingManager.billingClient.launchBillingFlow(product);
        }
    }
}
