// Stand-in for the Mobile Ads SDK's feature flags: the two start flags ask for a start off the calling thread (off here).
package com.google.android.gms.internal.ads;

public final class AdsFlag {
    public static final AdsFlag START_ON_BACKGROUND_THREAD = new AdsFlag(false);
    public static final AdsFlag START_ON_WORKER_THREAD = new AdsFlag(false);

    private final Object value;

    public AdsFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
