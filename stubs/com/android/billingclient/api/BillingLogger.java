// Stand-in for Play Billing's event logger, to android.util.Log.
package com.android.billingclient.api;

import android.util.Log;

import com.google.android.gms.internal.play_billing.BillingLogEntry;

public final class BillingLogger {
    public void logFailure(BillingLogEntry entry) {
        Log.w("BillingLogger", entry.text);
    }

    public void logSuccess(BillingLogEntry entry) {
        Log.d("BillingLogger", entry.text);
    }
}
