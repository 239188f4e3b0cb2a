// Stand-in for XPopup (com.lxj.xpopup, not served): popup entry animations the callers pick.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop
}
