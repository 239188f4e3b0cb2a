/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.mediaio;

import java.nio.ByteBuffer;

public class RTCEncodedVideoFrame {
    public ByteBuffer buffer;
    public long timestampUs;
    public int width;
    public int height;
}
