package com.galnolix.sdk.core

import com.galnolix.sdk.utils.ArmLog

/**
 * The engine's log switches. [flag] is the host's choice (GalnoLixEngine.logEnable), handed to the
 * report engine; [enabled] turns on the per-session report log once a start begins.
 */
object RtcLogger {
    @Volatile
    var flag: Boolean = false

    var enabled: Boolean
        get() = ArmLog.isOpen
        set(value) {
            ArmLog.isOpen = value
        }

    fun enableLog(enable: Boolean) {
        ArmLog.isDebug = enable
    }

    fun logError(tag: String, msg: String?) {
        ArmLog.e(tag, msg)
    }
}
