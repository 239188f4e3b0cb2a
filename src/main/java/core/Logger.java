package core;

import android.util.Log;

/**
 * Log output of the analytics SDK, printed only while enabled (Analytics.setLogEnabled).
 */
public final class Logger {
    public static final String TAG = "Analysis";
    private static volatile boolean enabled = false;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void warn(String message) {
        if (enabled) {
            Log.w(TAG, message);
        }
    }

    public static void error(Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "", throwable);
        }
    }
}
