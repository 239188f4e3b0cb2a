// Stand-in for XPopup (com.lxj.xpopup, not served): a popup placed under its atView (above it when
// there is no room below), shifted by offsetX/offsetY and kept on screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {
    protected boolean isShowUp;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createPopupLayoutParams() {
        return wrap(TOP_START);
    }

    @Override
    protected void doAfterShow() {
        View anchor = popupInfo.atView;
        View layer = (View) getParent();
        if (anchor == null || layer == null) return;
        int[] at = new int[2];
        int[] base = new int[2];
        anchor.getLocationOnScreen(at);
        layer.getLocationOnScreen(base);
        int x = at[0] - base[0] + popupInfo.offsetX;
        int below = at[1] - base[1] + anchor.getHeight() + popupInfo.offsetY;
        isShowUp = below + getMeasuredHeight() > layer.getHeight() && at[1] - base[1] >= getMeasuredHeight();
        int y = isShowUp ? at[1] - base[1] - getMeasuredHeight() - popupInfo.offsetY : below;
        setTranslationX(Math.max(0, Math.min(x, layer.getWidth() - getMeasuredWidth())));
        setTranslationY(Math.max(0, y));
    }
}
