/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.view;

import android.view.MotionEvent;
import android.view.View;

/** Zoom of the PC-mode view: a gesture of two or more fingers is a zoom and is not passed on as mouse input. */
public class PcZoomHandler {
    public final PcTouchListener touchListener;

    public PcZoomHandler(PcTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return event.getPointerCount() >= 2;
    }
}
