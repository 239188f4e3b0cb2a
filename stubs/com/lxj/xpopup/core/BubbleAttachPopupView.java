// Stand-in for XPopup (com.lxj.xpopup, not served): an attach popup drawn as a rounded bubble with an
// arrow pointing at its atView. Setters under the names the callers use: armdeviceInfo_e bubble
// colour, armdeviceInfo_g shadow colour, armdeviceInfo_h shadow size, armdeviceInfo_d arrow width,
// armdeviceInfo_b arrow height, armdeviceInfo_c corner radius.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.annotation.NonNull;

public class BubbleAttachPopupView extends AttachPopupView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int bubbleColor = Color.WHITE, shadowColor = Color.TRANSPARENT;
    private int shadowSize, arrowWidth, arrowHeight, radius;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BubbleAttachPopupView armdeviceInfo_e(int color) { bubbleColor = color; invalidate(); return this; }

    public BubbleAttachPopupView armdeviceInfo_g(int color) { shadowColor = color; invalidate(); return this; }

    public BubbleAttachPopupView armdeviceInfo_h(int size) { shadowSize = size; return padBubble(); }

    public BubbleAttachPopupView armdeviceInfo_d(int width) { arrowWidth = width; invalidate(); return this; }

    public BubbleAttachPopupView armdeviceInfo_b(int height) { arrowHeight = height; return padBubble(); }

    public BubbleAttachPopupView armdeviceInfo_c(int r) { radius = r; invalidate(); return this; }

    private BubbleAttachPopupView padBubble() {
        setPadding(shadowSize, shadowSize + arrowHeight, shadowSize, shadowSize + arrowHeight);
        return this;
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = shadowSize + (isShowUp ? 0 : arrowHeight);
        float bottom = getHeight() - shadowSize - (isShowUp ? arrowHeight : 0);
        RectF body = new RectF(shadowSize, top, getWidth() - shadowSize, bottom);
        paint.setColor(bubbleColor);
        if (shadowSize > 0) paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        canvas.drawRoundRect(body, radius, radius, paint);
        float anchorX = getWidth() / 2f;
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            int[] me = new int[2];
            popupInfo.atView.getLocationOnScreen(at);
            getLocationOnScreen(me);
            anchorX = Math.max(radius + arrowWidth / 2f, Math.min(getWidth() - radius - arrowWidth / 2f, at[0] + popupInfo.atView.getWidth() / 2f - me[0]));
        }
        Path arrow = new Path();
        float edge = isShowUp ? bottom : top;
        arrow.moveTo(anchorX - arrowWidth / 2f, edge);
        arrow.lineTo(anchorX, isShowUp ? edge + arrowHeight : edge - arrowHeight);
        arrow.lineTo(anchorX + arrowWidth / 2f, edge);
        arrow.close();
        canvas.drawPath(arrow, paint);
        super.onDraw(canvas);
    }
}
