// Stand-in for XPopup (com.lxj.xpopup, not served): the name some callers use for XPopupUtils.
package com.lxj.xpopup.util;

import android.content.Context;

public class armdevice_i {
    public static int armdevice_q(Context context, float dp) {
        return XPopupUtils.armdevice_q(context, dp);
    }
}
