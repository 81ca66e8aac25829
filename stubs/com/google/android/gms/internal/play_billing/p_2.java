// Stand-in for Play Billing's logging, to android.util.Log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class p_2 {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
