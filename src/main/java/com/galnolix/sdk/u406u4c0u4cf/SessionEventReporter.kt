/*
 * Appends delivery events as one JSON object per line to a file in the app's external files
 * directory, only while a system property reads "true". Each call builds the object, makes the
 * directory, empties an oversized file and then appends the line, swallowing any failure inside
 * that block.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import java.io.File

/**
 * Opt-in local delivery diagnostics.
 *
 * Events are appended as JSON lines to app-specific storage only when the
 * diagnostics system property is "true".
 */
object SessionEventReporter {
    const val DIAGNOSTICS_PROPERTY = "galnolix.rtc.delivery.diagnostics"

    /**
     * Locking on the object stops one call's size check, truncation and append from interleaving
     * with another call's.
     */
    @Synchronized
    fun report(
        padCode: String,
        connectionId: String,
        eventType: String,
        stage: String,
        delivery: String,
        httpStatus: Int? = null,
        businessCode: String? = null,
        errorClass: String? = null
    ) {
        if (System.getProperty(DIAGNOSTICS_PROPERTY) != "true") return
        runCatching {
            val event = JsonObject().apply {
                addProperty("padCode", padCode)
                addProperty("connectionId", connectionId)
                addProperty("eventType", eventType)
                addProperty("stage", stage)
                addProperty("delivery", delivery)
                addProperty("occurredAtMs", System.currentTimeMillis())
                // Optional fields left null are left out of the line rather than written as JSON
                // null.
                httpStatus?.let { addProperty("httpStatus", it) }
                businessCode?.let { addProperty("businessCode", it) }
                errorClass?.let { addProperty("errorClass", it) }
            }
            val directory = Utils.getApp()
                .getExternalFilesDir("rtc-diagnostics") ?: return
            directory.mkdirs()
            val file = File(directory, "paas-delivery.jsonl")
            // Start the log over once it grows past 1 MiB
            if (file.length() > 1_048_576) {
                file.writeText("")
            }
            file.appendText(event.toString() + "\n")
        }
    }
}
