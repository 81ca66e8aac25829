package n0;

import android.content.Context;

import app.listener.BillingManager;
import app.tasks.BillingResponseCodes;
import app.tasks.BillingResult;

import com.weldemex.gpsspeedo.R;

import java.util.List;

import purchase.PurchaseUpdateListener;

/**
 * Hears the end of a buy. Only an OK buy of the product turns ads off and shows the success
 * dialog; a cancelled or failed buy changes nothing.
 */
public final class d_2 implements PurchaseUpdateListener {
    public final int kind;
    public final BillingManager manager;

    public d_2(int kind, BillingManager manager) {
        this.kind = kind;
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
