// Stand-in for Play Billing's logging, to android.util.Log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class BillingHelper {
    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
