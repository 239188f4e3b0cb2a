/*
 * Stand-in for the TCR SDK's session (the vendor's WebRTC-based engine, native code that cannot be had
 * here). start() "connects" at once on the main thread: the observer gets STATE_INITED, STATE_CONNECTED
 * and FIRST_FRAME_RECEIVED, and the render view shows a placeholder picture. Everything sent to the cloud
 * (data-channel messages, text input, paste, touches) is recorded in sentMessages for tests to read.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.os.Handler;
import android.os.Looper;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.AudioSink;
import com.tencent.tcr.sdk.api.CustomDataChannel;
import com.tencent.tcr.sdk.api.Gamepad;
import com.tencent.tcr.sdk.api.Keyboard;
import com.tencent.tcr.sdk.api.LoginHelper;
import com.tencent.tcr.sdk.api.MotionSensor;
import com.tencent.tcr.sdk.api.Mouse;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.TcrSessionConfig;
import com.tencent.tcr.sdk.api.TouchScreen;
import com.tencent.tcr.sdk.api.VideoFrame;
import com.tencent.tcr.sdk.api.VideoSink;
import com.tencent.tcr.sdk.api.data.MultiUser;
import com.tencent.tcr.sdk.api.data.RemoteDesktopInfo;
import com.tencent.tcr.sdk.hide.RemoteSession;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionImpl implements TcrSession, RemoteSession {
    /** Every input that reached the cloud side, in order ("channel:<json>", "inputText:...", "touch:..."). */
    public final List<String> sentMessages = new CopyOnWriteArrayList<>();
    /** Local streaming switches as last set ("audio"/"video" paused). */
    public volatile boolean audioPaused;
    public volatile boolean videoPaused;

    /** Observers added besides the config's (the PC touch handler); each gets every event. */
    public final Vector<Observer> observers = new Vector<>();
    /** The cloud desktop's size and cursor state. */
    public volatile RemoteDesktopInfo desktopInfo = new RemoteDesktopInfo();

    private final TcrSessionConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String requestId = UUID.randomUUID().toString();
    private final List<TcrRenderViewImpl> views = new CopyOnWriteArrayList<>();
    private volatile String startedWith;
    private volatile boolean released;

    public SessionImpl(TcrSessionConfig config, String libPath) {
        this.config = config;
    }

    public String getStartedWith() {
        return startedWith;
    }

    void attach(TcrRenderViewImpl view) {
        views.add(view);
        if (startedWith != null) view.showPlaceholder(startedWith);
    }

    public void addObserver(Observer observer) {
        observers.addElement(observer);
    }

    private void emit(Event event, Object arg) {
        if (released) return;
        for (Observer o : observers) o.onEvent(event, arg);
        if (config == null || config.observer == null) return;
        config.observer.onEvent(event, arg);
    }

    @Override
    public void start(String appid) {
        startedWith = appid;
        main.post(() -> emit(Event.STATE_INITED, null));
        main.post(() -> emit(Event.STATE_CONNECTED, null));
        main.post(() -> {
            if (released) return;
            for (TcrRenderViewImpl v : views) v.showPlaceholder(appid);
            emit(Event.FIRST_FRAME_RECEIVED, null);
        });
    }

    /** Whether this session's events are reported (0/1 in the event's i2). */
    public volatile boolean reportFlag;

    /** A failed play: the session closes with the code and message. */
    public void notifyError(int code, String msg) {
        main.post(() -> emit(Event.STATE_CLOSED, "code=" + code + ", msg=" + msg));
    }

    /** A play reply names the server session to connect to; this stand-in connects at once. */
    public void startConnection(String serverSession, String proxyAddress, String token, boolean fromPlay) {
        start(serverSession);
    }

    public void recordTouch(int action, float x, float y) {
        sentMessages.add("touch:" + action + "," + x + "," + y);
    }

    @Override public void setAudioSink(AudioSink observer) { }
    @Override public void setVideoSink(VideoSink observer) { }
    @Override public void syncRoomInfo() { }
    @Override public void setEnableAudioPlaying(boolean enable) { audioPaused = !enable; }
    @Override public void setEnableLocalAudio(boolean enable) { sentMessages.add("localAudio:" + enable); }
    @Override public void setEnableLocalVideo(boolean enable) { sentMessages.add("localVideo:" + enable); }
    @Override public void setLocalVideoProfile(int width, int height, int frameRate, int minBitrate, int maxBitrate, boolean adjustment) { }
    @Override public void setRemoteDesktopResolution(int width, int height) { }

    @Override
    public void setRemoteVideoProfile(int width, int height, int frameRate, int bitrate, int gop, AsyncCallback<String> callback) {
        if (callback != null) main.post(() -> callback.onSuccess(width + "x" + height + "@" + frameRate));
    }

    @Override
    public void setRemoteVideoProfile(int width, int height, int frameRate, AsyncCallback<String> callback) {
        setRemoteVideoProfile(width, height, frameRate, 0, 0, callback);
    }

    @Override public void setRemoteAudioPlayProfile(float volume) { }
    @Override public void setDisableCloudInput(boolean disable) { }
    @Override public Keyboard getKeyboard() { return null; }
    @Override public Mouse getMouse() {
        return new Mouse() {
            @Override public void onMouseMoveTo(int x, int y) { sentMessages.add("mouseMoveTo:" + x + "," + y); }
            @Override public void onMouseDeltaMove(int dx, int dy) { sentMessages.add("mouseDeltaMove:" + dx + "," + dy); }
        };
    }
    @Override public TouchScreen getTouchScreen() { return null; }
    @Override public LoginHelper getLoginHelper() { return null; }
    @Override public Gamepad getGamepad() { return null; }
    @Override public MotionSensor getMotionSensor() { return null; }

    @Override
    public CustomDataChannel createCustomDataChannel(int channelId, CustomDataChannel.Observer observer) {
        return createCustomDataChannel(channelId, "", observer);
    }

    @Override
    public CustomDataChannel createCustomDataChannel(int channelId, String label, CustomDataChannel.Observer observer) {
        CustomDataChannel channel = new CustomDataChannel() {
            private volatile boolean closed;

            @Override
            public boolean send(ByteBuffer buffer) {
                if (closed || released) return false;
                sentMessages.add("channel:" + StandardCharsets.UTF_8.decode(buffer.duplicate()));
                return true;
            }

            @Override
            public void close() {
                closed = true;
            }
        };
        if (observer != null) main.post(() -> observer.onConnected(channelId));
        return channel;
    }

    @Override public void inputText(String text, boolean isFinal, int selectionIndex) { sentMessages.add("inputText:" + text); }
    @Override public void pasteText(String text) { sentMessages.add("pasteText:" + text); }
    @Override public boolean access(List<String> traceIds, boolean isAccess) { return false; }
    @Override public void changeSeat(String targetUserId, MultiUser.Role role, int seatIndex, AsyncCallback<Void> callback) { }
    @Override public void requestChangeSeat(String targetUserId, MultiUser.Role role, int seatIndex, AsyncCallback<Void> callback) { }
    @Override public String getRequestId() { return requestId; }
    @Override public void setMicMute(String userId, int state, AsyncCallback<Void> callback) { }
    @Override public void distributeApp(String appid) { }
    @Override public void keepAppInForeground(String appid) { }
    @Override public void disableForegroundApp() { }
    @Override public void preserveApps(List<String> appBundles) { }
    @Override public void sendCustomVideo(VideoFrame frame) { }
    @Override public void sendCustomAudioData(ByteBuffer data, long timestamp) { }
    @Override public void pauseStreaming() { audioPaused = true; videoPaused = true; }

    @Override
    public void pauseStreaming(String reason) {
        if ("audio".equals(reason)) audioPaused = true; else if ("video".equals(reason)) videoPaused = true; else pauseStreaming();
    }

    @Override public void resumeStreaming() { audioPaused = false; videoPaused = false; }

    @Override
    public void resumeStreaming(String reason) {
        if ("audio".equals(reason)) audioPaused = false; else if ("video".equals(reason)) videoPaused = false; else resumeStreaming();
    }

    @Override public void restartCloudApp() { }

    @Override
    public void release() {
        if (released) return;
        emit(Event.STATE_CLOSED, null);
        released = true;
        for (TcrRenderViewImpl v : views) v.release();
        TcrSdkPlugin.getInstance().clearTcrSession();
    }
}
