// Stand-in for Tencent's component utilities (com.tencent.component, shipped inside the TCR SDK,
// not served): reads an Android system property, or gives the default when it is unset.
package com.tencent.component.utils;

import android.text.TextUtils;

public class PropertyUtils {
    public static String getQuickly(String key, String defaultValue) {
        try {
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return TextUtils.isEmpty(value) ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
