// Stand-in for Play Billing's PurchasesUpdatedListener: hears the result of a buy and the products bought.
package purchase;

import java.util.List;

import app.tasks.BillingResult;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
