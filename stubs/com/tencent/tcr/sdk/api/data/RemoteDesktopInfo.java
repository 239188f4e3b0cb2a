/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.data;

/** The cloud desktop's screen size and cursor visibility. */
public class RemoteDesktopInfo {
    public int mScreenWidth;
    public int mScreenHeight;
    public boolean mCursorShowing;
}
