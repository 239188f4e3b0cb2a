// Stand-in for XPopup (com.lxj.xpopup, not served): a popup centred over the activity, at most 80 %
// of the screen wide unless maxWidth says otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext());
        addView(centerPopupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        popupImplView = inflateImpl(centerPopupContainer);
        // As XPopup's applyPopupSize: a popup that names its width or height gets its content at that size.
        if (popupImplView != null && getPopupWidth() > 0) popupImplView.getLayoutParams().width = Math.min(getPopupWidth(), getMaxWidth());
        if (popupImplView != null && getPopupHeight() > 0) popupImplView.getLayoutParams().height = getPopupHeight();
    }

    @Override
    public int getMaxWidth() {
        return popupInfo.maxWidth == 0 ? (int) (getResources().getDisplayMetrics().widthPixels * 0.8f) : popupInfo.maxWidth;
    }

    @Override
    protected FrameLayout.LayoutParams createPopupLayoutParams() {
        return wrap(Gravity.CENTER);
    }
}
