// Stand-in for Play Billing's log entry: the text of one logged event.
package com.google.android.gms.internal.play_billing;

public final class BillingLogEntry {
    public final String text;

    public BillingLogEntry(String text) {
        this.text = text;
    }
}
