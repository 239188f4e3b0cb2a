/*
 * Runs until its coroutine is cancelled, reporting network quality after each wait.
 */
package cn.galtator.cloudphone.activity

import kotlinx.coroutines.delay

/**
 * 网络质量上报循环：间隔为 [CvmElfActivity.getConnectTimeoutMs]。
 */
internal suspend fun networkQualityLoop(activity: CvmElfActivity) {
    while (true) {
        // Read anew on each pass.
        delay(activity.getConnectTimeoutMs())
        activity.reportNetworkQuality()
    }
}
