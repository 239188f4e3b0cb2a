// Stand-in for XPopup (com.lxj.xpopup, not served): the options a popup was built with.
package com.lxj.xpopup.core;

import android.view.View;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public boolean enableDrag = true;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public boolean isRequestFocus = true;
    public boolean isThreeDrag = false;
    public boolean isLightStatusBar = false;
    public boolean isLightNavigationBar = false;
    public boolean hasBlurBg = false;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public View atView;
    public int offsetX, offsetY, maxWidth, maxHeight, popupWidth, popupHeight;
    public int shadowBgColor = 0;
    public int navigationBarColor = 0;
    public int statusBarColor = 0;
    public PopupAnimation popupAnimation;
    public Object customAnimator;
    public XPopupCallback xPopupCallback;

    public int getArmdevice_aa() { return offsetY; }

    public void setArmdevice_aa(int offsetY) { this.offsetY = offsetY; }
}
