/* Stand-in for Google WebRTC's YuvHelper (org.webrtc, native libyuv that cannot be had here): plane copies in Java. */
package org.webrtc;

import java.nio.ByteBuffer;

public class YuvHelper {
    public static void I420Copy(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV, int srcStrideV,
                                ByteBuffer dst, int width, int height) {
        com.bytedance.realx.video.YuvHelper.I420Copy(srcY, srcStrideY, srcU, srcStrideU, srcV, srcStrideV, dst, width, height);
    }
}
