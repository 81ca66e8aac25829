// Stand-in for the Mobile Ads SDK's flag registry: START_OFF_CALLING_THREAD is the start-on-a-worker flag (off here).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
    public static final AdsFlag START_OFF_CALLING_THREAD = new AdsFlag(false);

    /** Loads the flags; the stand-in's flags are fixed. */
    public static void load(Context context) {
    }

    public Object get(AdsFlag flag) {
        return flag.get();
    }
}
