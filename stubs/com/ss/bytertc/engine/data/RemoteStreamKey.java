/* Stand-in for ByteDance Volcano Engine RTC (com.ss.bytertc, a native SDK that cannot be had here): only the members the cloud-phone SDK calls. */
package com.ss.bytertc.engine.data;

import java.util.Objects;

/** One remote stream: room, publishing user and stream index. */
public class RemoteStreamKey {
    private final String roomId;
    private final String userId;
    private final StreamIndex streamIndex;

    public RemoteStreamKey(String roomId, String userId, StreamIndex streamIndex) {
        this.roomId = roomId;
        this.userId = userId;
        this.streamIndex = streamIndex;
    }

    public String getRoomId() { return roomId; }
    public String getUserId() { return userId; }
    public StreamIndex getStreamIndex() { return streamIndex; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RemoteStreamKey)) return false;
        RemoteStreamKey k = (RemoteStreamKey) o;
        return Objects.equals(roomId, k.roomId) && Objects.equals(userId, k.userId) && streamIndex == k.streamIndex;
    }

    @Override
    public int hashCode() { return Objects.hash(roomId, userId, streamIndex); }

    @Override
    public String toString() { return "RemoteStreamKey{" + roomId + "," + userId + "," + streamIndex + "}"; }
}
