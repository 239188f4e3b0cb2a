/*
 * Stand-in for ByteDance Volcano Engine RTC's engine (com.ss.bytertc, a native SDK that cannot be had
 * here). One engine at a time. A remote canvas gets a placeholder picture: a dark view showing
 * "Cloud phone <user>" laid over the canvas view in its container; then the first remote frame is
 * reported (decoded and rendered) and one grey I420 frame goes to the remote video sink. Local
 * capture switches are recorded.
 */
package com.ss.bytertc.engine;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ss.bytertc.engine.data.AudioFormat;
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod;
import com.ss.bytertc.engine.data.CameraId;
import com.ss.bytertc.engine.data.RemoteStreamKey;
import com.ss.bytertc.engine.data.StreamIndex;
import com.ss.bytertc.engine.data.VideoFrameInfo;
import com.ss.bytertc.engine.data.VideoOrientation;
import com.ss.bytertc.engine.data.VideoSourceType;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.mediaio.IRemoteEncodedVideoFrameObserver;
import com.ss.bytertc.engine.type.AudioScenarioType;
import com.ss.bytertc.engine.utils.IAudioFrameObserver;
import com.ss.bytertc.engine.video.IVideoSink;
import com.ss.bytertc.engine.video.RemoteVideoSinkConfig;
import com.ss.bytertc.engine.video.VideoDecoderConfig;
import com.ss.bytertc.engine.video.VideoFrame;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RTCVideo {
    public static final int PLACEHOLDER_WIDTH = 720;
    public static final int PLACEHOLDER_HEIGHT = 1280;
    private static volatile RTCVideo instance;

    public final List<RTCRoom> rooms = new CopyOnWriteArrayList<>();
    public volatile boolean audioCapturing;
    public volatile boolean videoCapturing;
    public volatile CameraId camera = CameraId.CAMERA_ID_FRONT;
    public volatile VideoEncoderConfig encoderConfig;

    private final Context context;
    private final String appId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile IRTCVideoEventHandler handler;
    private volatile boolean destroyed;

    private RTCVideo(Context context, String appId, IRTCVideoEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public static RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler, Object eglContext, Object parameters) {
        RTCVideo old = instance;
        if (old != null) return old;
        instance = new RTCVideo(context, appId, handler);
        return instance;
    }

    public static void destroyRTCVideo() {
        RTCVideo old = instance;
        instance = null;
        if (old != null) {
            old.destroyed = true;
            old.handler = null;
            for (RTCRoom r : old.rooms) r.destroy();
        }
    }

    /** The live engine, or null. */
    public static RTCVideo getInstance() {
        return instance;
    }

    public static String getSDKVersion() {
        return "3.58.1-standin";
    }

    public String getAppId() {
        return appId;
    }

    public RTCRoom createRTCRoom(String roomId) {
        RTCRoom room = new RTCRoom(this, roomId);
        rooms.add(room);
        return room;
    }

    void connectionChanged(int state) {
        IRTCVideoEventHandler h = handler;
        if (h != null) h.onConnectionStateChanged(state, 0);
    }

    public int setRemoteVideoCanvas(RemoteStreamKey key, VideoCanvas canvas) {
        if (destroyed || canvas == null || canvas.renderView == null) return -1;
        View target = canvas.renderView;
        main.post(() -> {
            if (destroyed) return;
            if (target.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) target.getParent();
                TextView placeholder = new TextView(target.getContext());
                placeholder.setBackgroundColor(Color.rgb(0x20, 0x30, 0x48));
                placeholder.setTextColor(Color.WHITE);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setText("Cloud phone " + key.getUserId());
                parent.addView(placeholder, parent.indexOfChild(target) + 1, target.getLayoutParams());
            }
            IRTCVideoEventHandler h = handler;
            if (h == null) return;
            VideoFrameInfo info = new VideoFrameInfo(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT);
            h.onFirstRemoteVideoFrameDecoded(key, info);
            h.onFirstRemoteVideoFrameRendered(key, info);
        });
        return 0;
    }

    public int setRemoteVideoRender(RemoteStreamKey key, IVideoSink sink, RemoteVideoSinkConfig config) {
        if (sink == null) return 0;
        main.post(() -> {
            if (destroyed) return;
            int w = 16, h = 16;
            ByteBuffer y = ByteBuffer.allocateDirect(w * h);
            ByteBuffer u = ByteBuffer.allocateDirect(w * h / 4);
            ByteBuffer v = ByteBuffer.allocateDirect(w * h / 4);
            for (int i = 0; i < w * h; i++) y.put(i, (byte) 0x80);
            for (int i = 0; i < w * h / 4; i++) { u.put(i, (byte) 0x80); v.put(i, (byte) 0x80); }
            sink.onFrame(new VideoFrame(w, h, new ByteBuffer[]{y, u, v}, new int[]{w, w / 2, w / 2}));
        });
        return 0;
    }

    public void setVideoEncoderConfig(VideoEncoderConfig config) { encoderConfig = config; }
    public void setAudioScenario(AudioScenarioType type) { }
    public int enableAudioFrameCallback(AudioFrameCallbackMethod method, AudioFormat format) { return 0; }
    public int registerAudioFrameObserver(IAudioFrameObserver observer) { return 0; }
    public int registerRemoteEncodedVideoFrameObserver(IRemoteEncodedVideoFrameObserver observer) { return 0; }
    public int setVideoDecoderConfig(RemoteStreamKey key, VideoDecoderConfig config) { return 0; }
    public int setVideoSourceType(StreamIndex index, VideoSourceType type) { return 0; }
    public int setVideoOrientation(VideoOrientation orientation) { return 0; }
    public void startAudioCapture() { audioCapturing = true; }
    public void stopAudioCapture() { audioCapturing = false; }
    public void startVideoCapture() { videoCapturing = true; }
    public void stopVideoCapture() { videoCapturing = false; }

    public int switchCamera(CameraId cameraId) {
        camera = cameraId;
        return 0;
    }
}
