/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.manager;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public static final PreferencesHolder INSTANCE = new PreferencesHolder();
    public volatile SharedPreferences preferences;

    private PreferencesHolder() {
    }
}
