/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api;

/** A video frame handed to sendCustomVideo. */
public class VideoFrame {
    public final int width;
    public final int height;
    public final long timestampNs;

    public VideoFrame(int width, int height, long timestampNs) {
        this.width = width;
        this.height = height;
        this.timestampNs = timestampNs;
    }
}
