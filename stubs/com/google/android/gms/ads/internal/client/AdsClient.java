// Stand-in for the Mobile Ads SDK's client singleton: INSTANCE.flags reads its flags.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.df;

public final class AdsClient {
    public static final AdsClient INSTANCE = new AdsClient();
    public final df flags = new df();
}
