// Stand-in for the Mobile Ads SDK's flag registry: w9 is the start-on-a-worker flag (off here).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class df {
    public static final cg w9 = new cg(false);

    /** Loads the flags; the stand-in's flags are fixed. */
    public static void a(Context context) {
    }

    public Object a(cg flag) {
        return flag.j();
    }
}
