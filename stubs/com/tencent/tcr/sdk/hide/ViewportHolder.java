/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

/** The process-wide viewport the render views report to. */
public final class ViewportHolder {
    public static final ViewportObservable instance = new ViewportObservable();

    private ViewportHolder() {
    }
}
