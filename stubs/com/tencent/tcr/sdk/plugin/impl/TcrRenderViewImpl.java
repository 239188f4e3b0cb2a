/*
 * Stand-in for the TCR SDK's render view (draws the decoded cloud stream with native code that cannot
 * be had here): a solid-colour view that shows "Cloud phone <pad>" once its session has started.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.view.TcrRenderView;

public class TcrRenderViewImpl extends TcrRenderView {
    public final TextView label;
    public volatile ScaleType scaleType = ScaleType.SCALE_ASPECT_FIT;
    public volatile VideoRotation rotation = VideoRotation.ROTATION_0;

    public TcrRenderViewImpl(Context context, TcrRenderViewType type, TcrSession session) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x30, 0x48));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (session instanceof SessionImpl) ((SessionImpl) session).attach(this);
    }

    void showPlaceholder(String padCode) {
        post(() -> label.setText("Cloud phone " + padCode));
    }

    @Override public void setVideoScaleType(ScaleType type) { scaleType = type; }
    @Override public void setVideoRotation(VideoRotation rotation) { this.rotation = rotation; }

    @Override
    public void release() {
        post(() -> label.setText(""));
    }
}
