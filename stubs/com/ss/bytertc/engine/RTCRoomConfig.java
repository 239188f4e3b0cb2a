/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.type.ChannelProfile;

public class RTCRoomConfig {
    public ChannelProfile profile;
    public boolean isPublishAutomatically;
    public boolean isAutoSubscribeAudio;
    public boolean isAutoSubscribeVideo;

    public RTCRoomConfig(ChannelProfile profile, boolean isPublishAutomatically, boolean isAutoSubscribeAudio, boolean isAutoSubscribeVideo) {
        this.profile = profile;
        this.isPublishAutomatically = isPublishAutomatically;
        this.isAutoSubscribeAudio = isAutoSubscribeAudio;
        this.isAutoSubscribeVideo = isAutoSubscribeVideo;
    }
}
