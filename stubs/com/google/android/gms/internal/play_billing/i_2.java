// Stand-in for Play Billing's empty immutable list (t).
package com.google.android.gms.internal.play_billing;

public final class i_2 extends c_2 {
    public static final i_2 t = new i_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
