// Stand-in for AndroidX Core's ContextCompat lock object.
package content;

public final class ContextUtils {
    public static final Object lock = new Object();
}
