/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.NetworkQualityStats;
import com.ss.bytertc.engine.type.RTCRoomStats;
import com.ss.bytertc.engine.type.StreamRemoveReason;
import java.nio.ByteBuffer;

/** Room events; every callback does nothing unless overridden. */
public abstract class IRTCRoomEventHandler {
    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) { }
    public void onStreamStateChanged(String roomId, String uid, int state, String extraInfo) { }
    public void onLeaveRoom(RTCRoomStats stats) { }
    public void onNetworkQuality(NetworkQualityStats localQuality, NetworkQualityStats[] remoteQualities) { }
    public void onTokenWillExpire() { }
    public void onUserJoined(UserInfo userInfo, int elapsed) { }
    public void onUserLeave(String uid, int reason) { }
    public void onUserPublishStream(String uid, MediaStreamType type) { }
    public void onUserUnpublishStream(String uid, MediaStreamType type, StreamRemoveReason reason) { }
    public void onRoomMessageReceived(String uid, String message) { }
    public void onRoomMessageSendResult(long msgId, int error) { }
    public void onUserMessageReceived(String uid, String message) { }
    public void onUserBinaryMessageReceived(String uid, ByteBuffer message) { }
    public void onUserMessageSendResult(long msgId, int error) { }
}
