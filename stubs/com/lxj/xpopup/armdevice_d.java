// Stand-in for XPopup (com.lxj.xpopup, not served): the names some callers use for XPopup and
// XPopup.Builder.
package com.lxj.xpopup;

import android.content.Context;

public class armdevice_d extends XPopup {
    public static class armdevice_c extends XPopup.Builder {
        public armdevice_c(Context context) {
            super(context);
        }
    }
}
