// Stand-in for the Mobile Ads SDK's RequestConfiguration: -1 means a tag is not set.
package com.google.android.gms.ads;

public final class RequestConfiguration {
    public int tagForChildDirectedTreatment = -1;
    public int tagForUnderAgeOfConsent = -1;
}
