/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.data;

/** Whether the cloud desktop shows its cursor. */
public class CursorState {
    public boolean cursorShowState;
}
