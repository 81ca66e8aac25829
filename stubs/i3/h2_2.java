// Stand-in for the Mobile Ads SDK's start listener: marks the start of ads as finished.
package i3;

public final class h2_2 {
    private final i2_2 manager;

    public h2_2(i2_2 manager) {
        this.manager = manager;
    }

    public void a() {
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
        }
    }
}
