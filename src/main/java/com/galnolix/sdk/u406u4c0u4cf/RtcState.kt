/*
 * Process-wide mutable session fields; reset restores every default except terminal, which keeps
 * its current value.
 */
package com.galnolix.sdk.u406u4c0u4cf

object RtcState {
    var startMs: Long = 0L
    var endMs: Long = 0L
    var sessionId: String? = ""
    var padCode: String = ""
    var terminal: String = "android"

    fun reset() {
        this.sessionId = ""
        this.startMs = 0L
        this.endMs = 0L
        this.padCode = ""
    }
}
