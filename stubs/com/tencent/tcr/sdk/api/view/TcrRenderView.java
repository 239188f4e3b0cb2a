/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

/** The view the cloud stream is drawn into. */
public abstract class TcrRenderView extends FrameLayout {
    public enum TcrRenderViewType { SURFACE, TEXTURE }

    public enum ScaleType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_CROP }

    public enum VideoRotation { ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270 }

    protected TcrRenderView(Context context) {
        super(context);
    }

    public abstract void setVideoScaleType(ScaleType type);

    public abstract void setVideoRotation(VideoRotation rotation);

    public abstract void release();

    /** The local cursor drawn over the stream in PC mode: shown or not, its picture (scaled to a width) and position. */
    public boolean cursorVisible;
    public Bitmap cursorImage;
    public int cursorWidth;
    public int cursorX;
    public int cursorY;

    public void setCursorVisibility(boolean visible) {
        cursorVisible = visible;
    }

    public void setCursorImage(Bitmap image, int width) {
        cursorImage = image;
        cursorWidth = width;
    }

    public void setCursorPos(int x, int y) {
        cursorX = x;
        cursorY = y;
    }
}
