// Stand-in for the Mobile Ads SDK's request configuration parcel.
package i3;

public final class v2_2 {
    public v2_2(b3.q_2 configuration) {
    }
}
