/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.view;

import android.content.Context;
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
}
