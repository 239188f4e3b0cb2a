// Stand-in for XPopup (com.lxj.xpopup, not served): XPopup.Builder collects PopupInfo options and
// hands them to the popup it builds (asCustom / asLoading / asInputConfirm). The armdevice_*
// builder methods are the names the app's code calls for the same options: armdevice_s asCustom,
// armdevice_ab asLoading, a setPopupCallback, armdevice_ag atView, armdevice_au isDestroyOnDismiss,
// armdevice_ao dismissOnTouchOutside, armdevice_an dismissOnBackPressed, armdevice_at hasShadowBg,
// armdeviceInfo_i maxHeight, armdeviceInfo_g isViewMode, armdevice_ai enableDrag, armdevice_ap
// moveUpToKeyboard, armdevice_c shadowBgColor, armdevice_al popupAnimation, armdeviceUtil_b
// popupHeight, b/c navigation/status bar colour.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean value) { popupInfo.hasShadowBg = value; return this; }

        public Builder hasBlurBg(boolean value) { popupInfo.hasBlurBg = value; return this; }

        public Builder dismissOnTouchOutside(boolean value) { popupInfo.isDismissOnTouchOutside = value; return this; }

        public Builder dismissOnBackPressed(boolean value) { popupInfo.isDismissOnBackPressed = value; return this; }

        public Builder isDestroyOnDismiss(boolean value) { popupInfo.isDestroyOnDismiss = value; return this; }

        public Builder autoOpenSoftInput(boolean value) { popupInfo.autoOpenSoftInput = value; return this; }

        public Builder isViewMode(boolean value) { popupInfo.isViewMode = value; return this; }

        public Builder enableDrag(boolean value) { popupInfo.enableDrag = value; return this; }

        public Builder moveUpToKeyboard(boolean value) { popupInfo.isMoveUpToKeyboard = value; return this; }

        public Builder atView(View view) { popupInfo.atView = view; return this; }

        public Builder offsetX(int value) { popupInfo.offsetX = value; return this; }

        public Builder offsetY(int value) { popupInfo.offsetY = value; return this; }

        public Builder maxWidth(int value) { popupInfo.maxWidth = value; return this; }

        public Builder maxHeight(int value) { popupInfo.maxHeight = value; return this; }

        public Builder popupAnimation(PopupAnimation value) { popupInfo.popupAnimation = value; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        public Builder a(XPopupCallback callback) { return setPopupCallback(callback); }

        public Builder b(int navigationBarColor) { popupInfo.navigationBarColor = navigationBarColor; return this; }

        public Builder armdevice_ag(View view) { return atView(view); }

        public Builder armdevice_au(boolean value) { return isDestroyOnDismiss(value); }

        public Builder armdevice_ao(boolean value) { return dismissOnTouchOutside(value); }

        public Builder armdevice_an(boolean value) { return dismissOnBackPressed(value); }

        public Builder armdevice_at(boolean value) { return hasShadowBg(value); }

        public Builder armdevice_as(boolean requestFocus) { popupInfo.isRequestFocus = requestFocus; return this; }

        public Builder isRequestFocus(boolean value) { return armdevice_as(value); }

        public Builder armdevice_ai(boolean value) { return enableDrag(value); }

        public Builder armdevice_ap(boolean value) { return moveUpToKeyboard(value); }

        public Builder armdeviceCollect_a(boolean threeDrag) { popupInfo.isThreeDrag = threeDrag; return this; }

        public Builder isLightStatusBar(boolean value) { popupInfo.isLightStatusBar = value; return this; }

        public Builder c(int statusBarColor) { popupInfo.statusBarColor = statusBarColor; return this; }

        public Builder armdeviceInfo_a(boolean blurBg) { popupInfo.hasBlurBg = blurBg; return this; }

        public Builder armdeviceInfo_c(boolean lightNavigationBar) { popupInfo.isLightNavigationBar = lightNavigationBar; return this; }

        public Builder armdeviceInfo_d(boolean hasStatusBar) { popupInfo.hasStatusBar = hasStatusBar; return this; }

        public Builder armdevice_av(boolean hasNavigationBar) { popupInfo.hasNavigationBar = hasNavigationBar; return this; }

        public Builder armdeviceUtil_b(int popupHeight) { popupInfo.popupHeight = popupHeight; return this; }

        public Builder armdeviceInfo_g(boolean value) { return isViewMode(value); }

        public Builder armdeviceInfo_i(int value) { return maxHeight(value); }

        public Builder armdevice_c(int shadowBgColor) { popupInfo.shadowBgColor = shadowBgColor; return this; }

        public Builder armdevice_al(PopupAnimation value) { return popupAnimation(value); }

        public Builder armdeviceUtil_a(Object customAnimator) { popupInfo.customAnimator = customAnimator; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public BasePopupView armdevice_s(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context);
            asCustom(popup);
            return popup.setTitle(title);
        }

        public LoadingPopupView armdevice_ab() {
            return asLoading();
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, OnInputConfirmListener listener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, title, content, listener);
            asCustom(popup);
            return popup;
        }
    }
}
