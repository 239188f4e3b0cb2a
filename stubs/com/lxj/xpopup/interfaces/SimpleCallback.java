// Stand-in for XPopup (com.lxj.xpopup, not served): XPopupCallback with empty hooks.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override public void onCreated(BasePopupView popupView) {}
    @Override public void beforeShow(BasePopupView popupView) {}
    @Override public void onShow(BasePopupView popupView) {}
    @Override public void onDismiss(BasePopupView popupView) {}
    @Override public void beforeDismiss(BasePopupView popupView) {}
    @Override public boolean onBackPressed(BasePopupView popupView) { return false; }
    @Override public void onClickOutside(BasePopupView popupView) {}
    @Override public void armdevice_b(BasePopupView popupView) {}
    @Override public void armdevice_f(BasePopupView popupView) {}
    @Override public void armdevice_i(BasePopupView popupView) {}
    @Override public boolean armdevice_c(BasePopupView popupView) { return false; }
}
