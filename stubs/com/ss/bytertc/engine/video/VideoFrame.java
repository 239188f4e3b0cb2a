/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.video;

import java.nio.ByteBuffer;

/** An I420 frame: three planes with their strides. */
public class VideoFrame {
    private final int width;
    private final int height;
    private final ByteBuffer[] planes;
    private final int[] strides;

    public VideoFrame(int width, int height, ByteBuffer[] planes, int[] strides) {
        this.width = width;
        this.height = height;
        this.planes = planes;
        this.strides = strides;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public ByteBuffer getPlaneData(int plane) { return planes[plane]; }
    public int getPlaneStride(int plane) { return strides[plane]; }
}
