/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine;

public class VideoEncoderConfig {
    public int width;
    public int height;
    public int frameRate;
    public int maxBitrate;
    public int minBitrate;

    public VideoEncoderConfig(int width, int height, int frameRate, int maxBitrate, int minBitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.maxBitrate = maxBitrate;
        this.minBitrate = minBitrate;
    }
}
