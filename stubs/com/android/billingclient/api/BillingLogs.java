// Stand-in for Play Billing's log entry factory.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.BillingLogEntry;

public final class BillingLogs {
    public static BillingLogEntry failure(int reason, int operation, BillingResult result) {
        return new BillingLogEntry("operation " + operation + " failed (reason " + reason + "): " + result);
    }

    public static BillingLogEntry success(int operation) {
        return new BillingLogEntry("operation " + operation + " succeeded");
    }
}
