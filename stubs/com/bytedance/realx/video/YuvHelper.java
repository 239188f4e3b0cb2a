/* Stand-in for ByteDance realx's YuvHelper (native libyuv inside the Volcano RTC SDK, which cannot be had here): plane copies in Java. */
package com.bytedance.realx.video;

import java.nio.ByteBuffer;

public class YuvHelper {
    /** Copies an I420 frame (three planes with strides) into one tightly packed I420 buffer. */
    public static void I420Copy(ByteBuffer srcY, int strideY, ByteBuffer srcU, int strideU, ByteBuffer srcV, int strideV,
                                ByteBuffer dst, int width, int height) {
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        copyPlane(srcY, strideY, dst, width, height);
        copyPlane(srcU, strideU, dst, chromaWidth, chromaHeight);
        copyPlane(srcV, strideV, dst, chromaWidth, chromaHeight);
    }

    private static void copyPlane(ByteBuffer src, int stride, ByteBuffer dst, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) dst.put(src.get(row * stride + col));
        }
    }
}
