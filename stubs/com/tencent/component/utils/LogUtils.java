// Stand-in for Tencent's component utilities (com.tencent.component, shipped inside the TCR SDK,
// not served): the SDK's log front. Lines go to the proxy the SDK sets, else to android.util.Log.
package com.tencent.component.utils;

import android.util.Log;

public class LogUtils {

    /** Receives every line; priority is an android.util.Log priority. */
    public interface Proxy {
        void println(int priority, String tag, String msg);
    }

    private static volatile Proxy proxy;

    public static void setProxy(Proxy logProxy) {
        proxy = logProxy;
    }

    public static void v(String tag, String msg) { println(Log.VERBOSE, tag, msg); }
    public static void d(String tag, String msg) { println(Log.DEBUG, tag, msg); }
    public static void i(String tag, String msg) { println(Log.INFO, tag, msg); }
    public static void w(String tag, String msg) { println(Log.WARN, tag, msg); }
    public static void e(String tag, String msg) { println(Log.ERROR, tag, msg); }

    private static void println(int priority, String tag, String msg) {
        Proxy current = proxy;
        if (current != null) {
            current.println(priority, tag, msg);
        } else {
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
