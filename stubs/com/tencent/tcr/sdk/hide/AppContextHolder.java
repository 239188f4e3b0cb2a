/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

import android.content.Context;
import com.tencent.tcr.sdk.api.TcrSdk;

/** Process-wide state of the SDK: app context, SDK type and the access info/token for sessions. */
public final class AppContextHolder {
    public static volatile Context appContext;
    public static volatile Context context;
    public static volatile TcrSdk.SdkType sdkType = TcrSdk.SdkType.CloudRender;
    public static volatile String accessInfo;
    public static volatile String token;

    private AppContextHolder() {
    }

    public static void setAccessToken(String accessInfo, String token) {
        AppContextHolder.accessInfo = accessInfo;
        AppContextHolder.token = token;
        if (context == null) context = appContext;
    }
}
