// Stand-in for Tencent Bugly crash reporting (com.tencent.bugly:crashreport is served, but it reports to a
// host off this machine): keeps what the app hands it (app id, user id, user data, development flag) and
// sends nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    private static String appId;
    private static String userId;
    private static boolean developmentDevice;
    private static final Map<String, String> userData = new HashMap<>();

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }
}
