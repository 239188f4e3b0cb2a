/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

/** Log level of the SDK's log proxy (android.util.Log levels; below it nothing is printed). */
public final class LogConfigProvider {
    public static final class Config {
        public int minLevel = android.util.Log.INFO;
    }

    private LogConfigProvider() {
    }

    public static Config getConfig() {
        return new Config();
    }
}
