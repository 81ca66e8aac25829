// Stand-in for Play Billing's log entry: the text of one logged event.
package com.google.android.gms.internal.play_billing;

public final class z1_2 {
    public final String text;

    public z1_2(String text) {
        this.text = text;
    }
}
