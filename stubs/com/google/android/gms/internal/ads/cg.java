// Stand-in for the Mobile Ads SDK's feature flags: a and b ask for a start off the calling thread (off here).
package com.google.android.gms.internal.ads;

public final class cg {
    public static final cg a = new cg(false);
    public static final cg b = new cg(false);

    private final Object value;

    public cg(Object value) {
        this.value = value;
    }

    public Object j() {
        return value;
    }
}
