/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

public class VideoFrameInfo {
    public int width;
    public int height;
    public VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;

    public VideoFrameInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
