// Stand-in for the Mobile Ads SDK's AdRequest.Builder (the placeholder banner needs no targeting).
package g2;

public final class f_2 {
    public f_2(int kind) {
    }
}
