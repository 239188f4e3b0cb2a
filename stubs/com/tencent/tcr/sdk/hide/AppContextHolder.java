/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.hide;

import android.content.Context;
import com.tencent.tcr.sdk.api.TcrSdk;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide state of the SDK: app context, SDK type and the access info/token for sessions. */
public final class AppContextHolder {
    public static volatile Context appContext;
    public static volatile Context context;
    public static volatile TcrSdk.SdkType sdkType = TcrSdk.SdkType.CloudRender;
    public static volatile String accessInfo;
    public static volatile String token;
    /** Access info of each instance by id, the instances of the current play, and its group-control id. */
    public static final Map<String, Object> accessInfoMap = new ConcurrentHashMap<>();
    public static final List<String> activeInstanceIds = new ArrayList<>();
    public static volatile String groupControlId;

    private AppContextHolder() {
    }

    public static void setAccessToken(String accessInfo, String token) {
        AppContextHolder.accessInfo = accessInfo;
        AppContextHolder.token = token;
        if (context == null) context = appContext;
    }
}
