/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.mediaio;

import com.ss.bytertc.engine.data.RemoteStreamKey;

public interface IRemoteEncodedVideoFrameObserver {
    void onRemoteEncodedVideoFrame(RemoteStreamKey key, RTCEncodedVideoFrame frame);
}
