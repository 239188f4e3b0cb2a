/* Stand-in for Google WebRTC's SurfaceViewRenderer (org.webrtc, native GL rendering that cannot be had
 * here): on its first frame it turns into a plain dark placeholder picture and reports the first frame
 * and its size to the RendererEvents it was initialised with. */
package org.webrtc;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private volatile int frames;
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        this.events = events;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setMirror(boolean mirror) { }

    public void setEnableHardwareScaler(boolean enabled) { }

    public int getFrameCount() {
        return frames;
    }

    public void release() {
        events = null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        int w = frame.getRotatedWidth();
        int h = frame.getRotatedHeight();
        int n = ++frames;
        main.post(() -> {
            RendererCommon.RendererEvents e = events;
            if (n == 1) {
                setBackgroundColor(Color.rgb(0x20, 0x30, 0x48));
                if (e != null) e.onFirstFrameRendered();
            }
            if (w != frameWidth || h != frameHeight) {
                frameWidth = w;
                frameHeight = h;
                if (e != null) e.onFrameResolutionChanged(w, h, frame.getRotation());
            }
        });
    }
}
