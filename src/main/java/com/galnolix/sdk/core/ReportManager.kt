package com.galnolix.sdk.core

import com.galnolix.lib_rtc.utils.ArmLogUtils

/**
 * Starts a new session report window: the collected report log is cleared and the window's start
 * time (the base of the ingest duration) is set to now.
 */
object ReportManager {
    fun start() {
        ArmLogUtils.clearReportLog()
        ArmLogUtils.startTime = System.currentTimeMillis()
    }
}
