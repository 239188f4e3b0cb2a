/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.view;

import android.view.MotionEvent;
import android.view.View;
import com.tencent.tcr.sdk.api.TcrSession;

/** Sends the render view's touches to the cloud phone as touch-screen input of the session. */
public class MobileTouchListener implements View.OnTouchListener {
    private final TcrSession session;

    public MobileTouchListener(TcrSession session) {
        this.session = session;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (session == null) return false;
        if (session instanceof com.tencent.tcr.sdk.plugin.impl.SessionImpl) {
            ((com.tencent.tcr.sdk.plugin.impl.SessionImpl) session).recordTouch(event.getActionMasked(), event.getX(), event.getY());
        }
        return true;
    }
}
