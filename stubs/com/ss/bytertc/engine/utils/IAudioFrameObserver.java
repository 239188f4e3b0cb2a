/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.utils;

import com.ss.bytertc.engine.data.RemoteStreamKey;

public interface IAudioFrameObserver {
    void onRecordAudioFrame(IAudioFrame frame);

    void onPlaybackAudioFrame(IAudioFrame frame);

    void onRemoteUserAudioFrame(RemoteStreamKey key, IAudioFrame frame);

    void onMixedAudioFrame(IAudioFrame frame);
}
