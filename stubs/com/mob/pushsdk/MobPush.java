// Stand-in for MobPush (com.mob.pushsdk, not served): a plain push stand-in that accepts the calls.
// There is no push service here, so no registration id is ever issued: the callback gets null.
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

public class MobPush {
    private static volatile boolean clickToLaunchMainActivity;

    public static void getRegistrationId(MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(null));
    }

    public static void setClickNotificationToLaunchMainActivity(boolean launch) {
        clickToLaunchMainActivity = launch;
    }
}
