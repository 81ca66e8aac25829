// Stand-in for the Mobile Ads SDK's AdRequest, built from its builder (the placeholder banner needs no targeting).
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
