/* Stand-in for part of the Tencent Cloud Rendering (TCR) SDK, which cannot be had here: only the members the cloud-phone SDK calls. */
package com.tencent.tcr.sdk.plugin.utils;

import android.content.Context;
import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isArmDevice() {
        for (String abi : Build.SUPPORTED_ABIS) if (abi.startsWith("arm")) return true;
        return false;
    }

    public static boolean isEmulatorOrX86(Context context) {
        for (String abi : Build.SUPPORTED_ABIS) if (abi.startsWith("x86")) return true;
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
