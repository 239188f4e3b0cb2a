// Stand-in for Tencent's component utilities (com.tencent.component, shipped inside the TCR SDK,
// not served): runs a task on the main thread (at once when already there).
package com.tencent.component.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
