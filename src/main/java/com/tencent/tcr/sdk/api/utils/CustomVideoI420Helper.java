/*
 * Wraps caller-supplied Y, U and V plane buffers into a WebRTC I420 frame and returns it through
 * the SDK's VideoFrame type.
 */
package com.tencent.tcr.sdk.api.utils;

import com.tencent.tcr.sdk.api.VideoFrame;
import com.tencent.tcr.sdk.plugin.impl.VideoFrameAdapter;

import java.nio.ByteBuffer;

import org.twebrtc.JavaI420Buffer;

public class CustomVideoI420Helper {

    /**
     * rotate and timeStampNs go straight into the WebRTC frame, the timestamp in nanoseconds;
     * releaseCallback is handed to the wrapped buffer, which runs it when the buffer is released.
     */
    public static VideoFrame buildFrame(
            ByteBuffer dataY,
            ByteBuffer dateU,
            ByteBuffer dataV,
            int width,
            int height,
            int rotate,//yuv数据源，数值0，90，180，270
            long timeStampNs,
            Runnable releaseCallback
    ) {
        // Strides assume tightly packed planes: Y rows are width bytes and U and V rows width / 2,
        // so a 640x480 frame needs 640-byte luma rows and 320-byte chroma rows.
        JavaI420Buffer i420Buffer = JavaI420Buffer.wrap(width,
                height,
                dataY,
                width,
                dateU,
                width / 2,
                dataV,
                width / 2,
                releaseCallback
        );

        org.twebrtc.VideoFrame frame = new org.twebrtc.VideoFrame(i420Buffer, rotate, timeStampNs);

        return new VideoFrameAdapter(frame);
    }
}
