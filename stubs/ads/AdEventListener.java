// Stand-in for the Mobile Ads SDK's AdListener: hears when a banner has loaded.
package ads;

public abstract class AdEventListener {
    public abstract void onAdLoaded();
}
