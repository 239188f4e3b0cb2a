/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api;

public interface Mouse {
    /** Moves the cloud cursor to a point of the remote screen. */
    void onMouseMoveTo(int x, int y);

    /** Moves the cloud cursor by an offset. */
    void onMouseDeltaMove(int dx, int dy);
}
