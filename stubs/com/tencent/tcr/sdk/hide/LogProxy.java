/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

import android.util.Log;
import com.tencent.component.utils.LogUtils;
import com.tencent.tcr.sdk.api.TcrLogger;

/** Where the SDK's LogUtils lines go: the host's TcrLogger if set, the log file, and logcat when enabled. */
public class LogProxy implements LogUtils.Proxy {
    public volatile boolean enableLog;
    public volatile LogConfigProvider.Config config;
    public volatile TcrLogger logger;

    @Override
    public void println(int level, String tag, String msg) {
        if (config != null && level < config.minLevel && !enableLog) return;
        TcrLogger l = logger;
        if (l != null) l.onLog(level, tag, msg);
        LogWriterHolder.INSTANCE.write(level, tag, msg);
        if (enableLog) Log.println(level, tag, msg);
    }
}
