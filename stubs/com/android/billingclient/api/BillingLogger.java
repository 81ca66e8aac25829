// Stand-in for Play Billing's event logger, to android.util.Log.
package com.android.billingclient.api;

import android.util.Log;

import com.google.android.gms.internal.play_billing.z1_2;

public final class BillingLogger {
    public void logFailure(z1_2 entry) {
        Log.w("BillingLogger", entry.text);
    }

    public void logSuccess(z1_2 entry) {
        Log.d("BillingLogger", entry.text);
    }
}
