// Stand-in for the Mobile Ads SDK's AdListener: hears when a banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdLoaded();
}
