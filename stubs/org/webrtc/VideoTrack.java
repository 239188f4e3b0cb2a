/* Stand-in for Google WebRTC's VideoTrack (org.webrtc, native library that cannot be had here). A remote
 * track delivers one frame (a grey 16x16 I420 picture) to each sink as it is added, on the main thread. */
package org.webrtc;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private final boolean remote;

    public VideoTrack(String id, boolean remote) {
        super(id, "video");
        this.remote = remote;
    }

    public VideoTrack(String id) {
        this(id, false);
    }

    public void addSink(VideoSink sink) {
        if (sink == null) return;
        sinks.add(sink);
        if (remote) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (sinks.contains(sink) && enabled()) sink.onFrame(new VideoFrame(JavaI420Buffer.grey(16, 16), 0, System.nanoTime()));
            });
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
