// Stand-in for the Mobile Ads SDK's settings manager: the process-wide start state of ads.
package i3;

import android.content.Context;

import com.google.android.gms.internal.ads.vl;

public final class i2_2 {
    private static i2_2 instance;

    public final Object a = new Object();
    /** Starting. */
    public boolean c;
    /** Started. */
    public boolean d;
    public final Object e = new Object();
    /** The settings service; in the stand-in the manager serves itself. */
    public i2_2 f;
    public final b3.q_2 g = new b3.q_2();
    private h2_2 listener;

    public static synchronized i2_2 b() {
        if (instance == null) {
            instance = new i2_2();
        }
        return instance;
    }

    public void a(Context context) {
        f = this;
    }

    public void v2(h2_2 listener) {
        this.listener = listener;
    }

    /** The stand-in has no mediation adapters to create. */
    public void G0(vl adapterCreator) {
    }

    /** The placeholder banner has no request configuration to apply. */
    public void l3(v2_2 configuration) {
    }

    /** Starts ads (nothing to load for placeholder banners) and reports the start as finished. */
    public void d(Context context) {
        listener.a();
    }
}
