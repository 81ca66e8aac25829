// Stand-in for the Mobile Ads SDK's AdRequest, built from its builder.
package b3;

public final class f_2 {
    public f_2(g2.f_2 builder) {
    }
}
