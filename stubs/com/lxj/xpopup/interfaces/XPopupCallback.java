// Stand-in for XPopup (com.lxj.xpopup, not served): popup life-cycle callback. The armdevice_* hooks
// are the names the app's callbacks override (shown, before dismiss, dismissed, back pressed).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void onClickOutside(BasePopupView popupView);

    /** Shown. */
    void armdevice_b(BasePopupView popupView);

    /** About to dismiss. */
    void armdevice_f(BasePopupView popupView);

    /** Dismissed. */
    void armdevice_i(BasePopupView popupView);

    /** Back pressed; true consumes it. */
    boolean armdevice_c(BasePopupView popupView);
}
