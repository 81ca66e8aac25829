// Stand-in for Play Billing's PurchasesUpdatedListener: hears the result of a buy and the products bought.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
