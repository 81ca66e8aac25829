// Stand-in for Play Billing's event logger, to android.util.Log.
package com.google.android.gms.internal.measurement;

import android.util.Log;

import com.google.android.gms.internal.play_billing.z1_2;

public final class l4_2 {
    public void C(z1_2 entry) {
        Log.w("BillingLogger", entry.text);
    }

    public void D(z1_2 entry) {
        Log.d("BillingLogger", entry.text);
    }
}
