// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): SDK start-up. The app calls it
// under the name armdevice_g. There is no ad network here, so nothing is contacted.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile boolean initialized;

    public static void armdevice_g(Context context) {
        initialized = true;
    }
}
