/*
 * Gives callers a SurfaceTexture tied to the SDK's shared EGL context and forwards each frame
 * drawn into it to a VideoSink, wrapped as an SDK VideoFrame. Listening starts in the constructor,
 * so frames flow once a producer draws and a texture size is set. dispose stops listening before
 * releasing the helper.
 */
package com.tencent.tcr.sdk.api.utils;

import android.graphics.SurfaceTexture;

import com.tencent.tcr.sdk.api.VideoSink;
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin;
import com.tencent.tcr.sdk.plugin.impl.VideoFrameAdapter;

import org.twebrtc.SurfaceTextureHelper;
import org.twebrtc.VideoFrame;

public class CustomVideoTextureHelper {
    private static final String TAG = "CustomVideoTextureHelper";

    private final SurfaceTextureHelper mDrawSurfaceTextureHelper;

    public CustomVideoTextureHelper(VideoSink videoSink) {
        mDrawSurfaceTextureHelper = SurfaceTextureHelper.create(TAG, TcrSdkPlugin.getInstance().getEglBaseContext());
        mDrawSurfaceTextureHelper.startListening(videoFrame -> videoSink.onFrame(new VideoFrameAdapter(videoFrame)));
    }

    public void dispose() {
        mDrawSurfaceTextureHelper.stopListening();
        mDrawSurfaceTextureHelper.dispose();
    }

    public SurfaceTexture getSurfaceTexture() {
        return mDrawSurfaceTextureHelper.getSurfaceTexture();
    }

    /**
     * WebRTC's helper needs a texture size before it can deliver texture frames, so set it before
     * the producer starts drawing.
     */
    public void setTextureSize(int width, int height) {
        mDrawSurfaceTextureHelper.setTextureSize(width, height);
    }
}
