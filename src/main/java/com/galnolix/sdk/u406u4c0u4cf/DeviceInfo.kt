/*
 * Holds process-wide mutable device identity, token and start/end timing values shared across
 * callers.
 */
package com.galnolix.sdk.u406u4c0u4cf

object DeviceInfo {
    var deviceId = ""
    var os = "android"
    var token: String? = ""
    var startTime = 0L
    var endTime = 0L
    /**
     * Clears everything except os, and resets token to an empty string rather than null.
     */
    fun reset() {
        token = ""
        startTime = 0
        endTime = 0
        deviceId = ""
    }
}
