// Stand-in for the Mobile Ads SDK's client singleton: d.c reads its flags.
package i3;

import com.google.android.gms.internal.ads.df;

public final class q_2 {
    public static final q_2 d = new q_2();
    public final df c = new df();
}
