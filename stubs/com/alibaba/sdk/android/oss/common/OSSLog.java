// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss, not served): switches on the client's request log (android.util.Log, tag "OSS").
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d("OSS", msg);
        }
    }
}
