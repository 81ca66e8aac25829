// Stand-in for Play Billing's log entry factory.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.z1_2;

public final class BillingLogs {
    public static z1_2 failure(int reason, int operation, BillingResult result) {
        return new z1_2("operation " + operation + " failed (reason " + reason + "): " + result);
    }

    public static z1_2 success(int operation) {
        return new z1_2("operation " + operation + " succeeded");
    }
}
