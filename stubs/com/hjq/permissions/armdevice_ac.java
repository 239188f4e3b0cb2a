// Stand-in for XXPermissions (com.hjq.permissions, not served): the name some callers use for the
// "denied for good" check (armdevice_m = XXPermissions.isDoNotAskAgainPermissions).
package com.hjq.permissions;

import android.app.Activity;
import java.util.List;

public class armdevice_ac {
    public static boolean armdevice_m(Activity activity, List<String> permissions) {
        return XXPermissions.isDoNotAskAgainPermissions(activity, permissions);
    }
}
