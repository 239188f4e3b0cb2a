/*
 * Stand-in for ByteDance Volcano Engine RTC's room (com.ss.bytertc, a native SDK that cannot be had
 * here). joinRoom "connects" at once on the main thread: the room reports joined (state 0), the engine
 * reports connected (3), and the room's other member, the cloud phone, joins and publishes its stream.
 * The cloud phone's user id is the room id, less a leading "room-". Every message sent into the room
 * is recorded in sentMessages ("room:<msg>" or "user:<uid>:<msg>") for tests to read. The cloud phone plays the
 * video file it is sent into its camera (eventSdk startVideoInjection / stopVideoInjection) and answers the
 * state query (injectionVideoStats) with the file it plays, "live", or "stopped".
 */
package com.ss.bytertc.engine;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;
import com.ss.bytertc.engine.type.MessageConfig;
import com.ss.bytertc.engine.type.PauseResumeControlMediaType;
import com.ss.bytertc.engine.type.RTCRoomStats;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class RTCRoom {
    public final List<String> sentMessages = new CopyOnWriteArrayList<>();
    public final List<MediaStreamType> published = new CopyOnWriteArrayList<>();
    public volatile boolean audioPaused;
    public volatile boolean videoPaused;
    public volatile String token;

    private final RTCVideo video;
    private final String roomId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicLong messageIds = new AtomicLong();
    private volatile IRTCRoomEventHandler handler;
    private volatile boolean joined;
    private volatile boolean destroyed;

    RTCRoom(RTCVideo video, String roomId) {
        this.video = video;
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    /** The cloud phone that publishes in this room. */
    public String getRemoteUserId() {
        return roomId != null && roomId.startsWith("room-") ? roomId.substring(5) : roomId;
    }

    public void setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
        this.handler = handler;
    }

    public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig config) {
        if (destroyed) return -1;
        if (token == null || token.isEmpty()) return -1;
        this.token = token;
        joined = true;
        String remote = getRemoteUserId();
        main.post(() -> {
            IRTCRoomEventHandler h = handler;
            if (h == null || !joined) return;
            h.onRoomStateChanged(roomId, userInfo.getUid(), 0, "{\"elapsed\":0,\"join_type\":0}");
            video.connectionChanged(3);
            h.onUserJoined(UserInfo.create(remote, ""), 0);
            h.onUserPublishStream(remote, MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH);
        });
        return 0;
    }

    public int leaveRoom() {
        if (!joined) return 0;
        joined = false;
        main.post(() -> {
            IRTCRoomEventHandler h = handler;
            if (h != null) h.onLeaveRoom(new RTCRoomStats());
        });
        return 0;
    }

    public void destroy() {
        joined = false;
        destroyed = true;
        handler = null;
    }

    public int updateToken(String token) {
        this.token = token;
        return 0;
    }

    public int publishStream(MediaStreamType type) {
        published.add(type);
        return 0;
    }

    public int unpublishStream(MediaStreamType type) {
        published.remove(type);
        return 0;
    }

    public int pauseAllSubscribedStream(PauseResumeControlMediaType type) {
        if (type != PauseResumeControlMediaType.VIDEO) audioPaused = true;
        if (type != PauseResumeControlMediaType.AUDIO) videoPaused = true;
        return 0;
    }

    public int resumeAllSubscribedStream(PauseResumeControlMediaType type) {
        if (type != PauseResumeControlMediaType.VIDEO) audioPaused = false;
        if (type != PauseResumeControlMediaType.AUDIO) videoPaused = false;
        return 0;
    }

    public long sendRoomMessage(String message) {
        if (!joined) return -1;
        sentMessages.add("room:" + message);
        long id = messageIds.incrementAndGet();
        main.post(() -> {
            IRTCRoomEventHandler h = handler;
            if (h != null) h.onRoomMessageSendResult(id, 200);
        });
        return id;
    }

    public long sendUserMessage(String uid, String message, MessageConfig config) {
        if (!joined) return -1;
        sentMessages.add("user:" + uid + ":" + message);
        answerVideoInjection(uid, message);
        long id = messageIds.incrementAndGet();
        main.post(() -> {
            IRTCRoomEventHandler h = handler;
            if (h != null) h.onUserMessageSendResult(id, 200);
        });
        return id;
    }

    private volatile String injectedVideo;

    private void answerVideoInjection(String uid, String message) {
        JsonObject event;
        try {
            JsonObject command = JsonParser.parseString(message).getAsJsonObject();
            JsonElement args = command.get("eventSdk");
            if (args == null || args.isJsonNull()) args = command.get("callVirtualAdbArgs");
            if (args == null || args.isJsonNull()) return;
            event = JsonParser.parseString(args.getAsString()).getAsJsonObject();
        } catch (RuntimeException notJson) {
            return;
        }
        String type = event.has("type") ? event.get("type").getAsString() : "";
        if (type.equals("startVideoInjection")) injectedVideo = event.get("fileUrl").getAsString();
        if (type.equals("stopVideoInjection")) injectedVideo = null;
        if (!type.equals("injectionVideoStats")) return;
        JsonObject stats = new JsonObject();
        stats.addProperty("path", injectedVideo == null ? "" : injectedVideo);
        stats.addProperty("status", injectedVideo == null ? "stopped" : "live");
        JsonObject callBack = new JsonObject();
        callBack.addProperty("type", "injectionVideoStats");
        callBack.addProperty("data", stats.toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("key", "callBack");
        reply.addProperty("data", callBack.toString());
        main.post(() -> {
            IRTCRoomEventHandler h = handler;
            if (h != null) h.onUserMessageReceived(uid, reply.toString());
        });
    }

    /** What the cloud phone sends to this client (a test can play the cloud side with it). */
    public void receiveFromRemote(String message) {
        main.post(() -> {
            IRTCRoomEventHandler h = handler;
            if (h != null) h.onRoomMessageReceived(getRemoteUserId(), message);
        });
    }
}
