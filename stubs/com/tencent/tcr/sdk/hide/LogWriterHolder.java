/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

public final class LogWriterHolder {
    public static final LogWriter INSTANCE = new LogWriter();

    private LogWriterHolder() {
    }
}
