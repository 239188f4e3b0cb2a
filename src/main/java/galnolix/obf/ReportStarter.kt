package galnolix.obf

import com.galnolix.reportinfo.DeviceInfoEngine

/**
 * Start of the device-info engine once its configuration is applied: logs the engine's state
 * (printed only with debug logging on).
 */
object ReportStarter {
    fun start() {
        val info = DeviceInfoEngine.getSDKInfo()
        logInfo("ReportStarter", "device info engine %s started (debug log %s)", info["version"], info["debugEnabled"])
    }
}
