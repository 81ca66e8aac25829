// Stand-in for the Mobile Ads SDK's RequestConfiguration: -1 means a tag is not set.
package b3;

public final class q_2 {
    public int a = -1;
    public int b = -1;
}
