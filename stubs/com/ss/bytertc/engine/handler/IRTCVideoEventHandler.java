/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.type.RemoteVideoState;
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason;

/** Engine events; every callback does nothing unless overridden. */
public abstract class IRTCVideoEventHandler {
    public void onWarning(int warn) { }
    public void onError(int err) { }
    public void onNetworkTypeChanged(int type) { }
    public void onConnectionStateChanged(int state, int reason) { }
    public void onCreateRoomStateChanged(String roomId, int errorCode) { }
    public void onFirstRemoteVideoFrameDecoded(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) { }
    public void onFirstRemoteVideoFrameRendered(RemoteStreamKey remoteStreamKey, VideoFrameInfo frameInfo) { }
    public void onFirstRemoteAudioFrame(RemoteStreamKey key) { }
    public void onRemoteVideoStateChanged(RemoteStreamKey streamKey, RemoteVideoState videoState, RemoteVideoStateChangeReason videoStateReason) { }
}
