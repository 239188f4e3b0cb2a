/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.data;

/** Wanted stream: size, frame rate and bitrate bounds. */
public class StreamProfile {
    public int width;
    public int height;
    public int fps;
    public int minBitrate;
    public int maxBitrate;
}
