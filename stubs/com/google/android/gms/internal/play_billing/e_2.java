// Stand-in for Play Billing's immutable list factory: q is the empty list.
package com.google.android.gms.internal.play_billing;

public final class e_2 {
    public static final c_2 q = i_2.t;
}
