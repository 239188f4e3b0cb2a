/* Stand-in for Google WebRTC (org.webrtc, whose native library cannot be had here): only the members the cloud-phone SDK calls. */
package org.webrtc;

import java.nio.ByteBuffer;

public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer y;
    private final ByteBuffer u;
    private final ByteBuffer v;

    private JavaI420Buffer(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
    }

    public static JavaI420Buffer allocate(int width, int height) {
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        return new JavaI420Buffer(width, height, ByteBuffer.allocateDirect(width * height), ByteBuffer.allocateDirect(cw * ch), ByteBuffer.allocateDirect(cw * ch));
    }

    /** A mid-grey picture. */
    static JavaI420Buffer grey(int width, int height) {
        JavaI420Buffer b = allocate(width, height);
        for (int i = 0; i < b.y.capacity(); i++) b.y.put(i, (byte) 0x80);
        for (int i = 0; i < b.u.capacity(); i++) { b.u.put(i, (byte) 0x80); b.v.put(i, (byte) 0x80); }
        return b;
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public VideoFrame.I420Buffer toI420() { return this; }
    @Override public void retain() { }
    @Override public void release() { }
    @Override public ByteBuffer getDataY() { return y.slice(); }
    @Override public ByteBuffer getDataU() { return u.slice(); }
    @Override public ByteBuffer getDataV() { return v.slice(); }
    @Override public int getStrideY() { return width; }
    @Override public int getStrideU() { return (width + 1) / 2; }
    @Override public int getStrideV() { return (width + 1) / 2; }
}
