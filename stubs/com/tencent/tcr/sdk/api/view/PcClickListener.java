/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.api.view;

import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.plugin.impl.SessionImpl;

/** A tap in PC mode: the left mouse button goes down and up on the cloud desktop. */
public class PcClickListener implements PcTouchListener.OnClickListener {
    private final TcrSession session;

    public PcClickListener(TcrSession session) {
        this.session = session;
    }

    @Override
    public void onClickDown() {
        if (session instanceof SessionImpl) ((SessionImpl) session).sentMessages.add("mouseLeft:down");
    }

    @Override
    public void onClickUp() {
        if (session instanceof SessionImpl) ((SessionImpl) session).sentMessages.add("mouseLeft:up");
    }
}
