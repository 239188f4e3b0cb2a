/*
 * Appends one JSON line per delivery event to a file under the app's external files directory, but
 * only while the system property PROPERTY_KEY is exactly "true". record is synchronized so
 * concurrent callers do not interleave lines. runCatching swallows any failure while building or
 * writing.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import java.io.File

object RtcDeliveryDiagnostics {
    const val PROPERTY_KEY = "galnolix.rtc.delivery.diagnostics"

    @Synchronized
    fun record(
        padCode: String,
        connectionId: String,
        eventType: String,
        stage: String,
        delivery: String,
        httpStatus: Int? = null,
        businessCode: String? = null,
        errorClass: String? = null
    ) {
        // Any other value, including an unset property, makes record do nothing.
        if (System.getProperty(PROPERTY_KEY) != "true") {
            return
        }
        runCatching {
            val event = JsonObject().apply {
                addProperty("padCode", padCode)
                addProperty("connectionId", connectionId)
                addProperty("eventType", eventType)
                addProperty("stage", stage)
                addProperty("delivery", delivery)
                addProperty("occurredAtMs", System.currentTimeMillis())
                httpStatus?.let { addProperty("httpStatus", it) }
                businessCode?.let { addProperty("businessCode", it) }
                errorClass?.let { addProperty("errorClass", it) }
            }
            // runCatching is inline, so this return leaves record entirely and nothing is written
            // when no directory is available.
            val directory = Utils.getApp().getExternalFilesDir("rtc-diagnostics")
                ?: return
            directory.mkdirs()
            val file = File(directory, "paas-delivery.jsonl")
            // Start the log over once it grows past 1 MiB
            if (file.length() > 1048576L) {
                // For example, a file of 1048577 bytes is emptied before the append and then holds
                // only the new line.
                file.writeText("")
            }
            file.appendText(event.toString() + "\n")
        }
    }
}
