/*
 * Turns a `phone_play` report event into a JSON string for diagnostics and returns null for any
 * other event type. Most event fields are copied unchanged into a `payload` object, and `str2` has
 * secret-looking values masked. `str3` is parsed as JSON and reduced to an allowlist of keys:
 * named text fields are kept and masked, and named numeric fields are copied as-is. If `str3`
 * cannot be read as a JSON object, it is written as an empty string.
 */
package cn.galtator.cloudphone.helper.report

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object RtcDiagnosticEvent {
    /**
     * Group 1 keeps the key and its separator, and any `Bearer ` prefix is consumed along with the
     * value, which ends at whitespace, a comma or a semicolon. For example, "Authorization: Bearer
     * xyz; a" becomes "Authorization: [REDACTED]; a".
     */
    private val sensitiveValue = Regex(
        pattern = "(?i)(\\b(?:token|password|cookie|authorization|access[_-]?key|secret|signature)\\b\\s*[:=]\\s*)(?:Bearer\\s+)?[^\\s,;]+"
    )

    fun encode(event: REvent, time: Long): String? {
        if (event !is REvent.phone_play) {
            return null
        }
        // A parse failure, or JSON that is not an object, is caught here and leaves sdkPayload
        // null.
        val sdkPayload = runCatching { JsonParser.parseString(event.str3 ?: "").asJsonObject }.getOrNull()
        return JsonObject().apply {
            addProperty("recordedAtMs", time)
            addProperty("eventName", "phone_play")
            addProperty("stage", "local_event_observed")
            add("payload", JsonObject().apply {
                addProperty("label", event.label)
                addProperty("padCode", event.padCode)
                addProperty("str1", event.str1)
                // Only str2 is masked among the event's own fields; label, padCode and
                // str1/str4/str5 go out unchanged.
                addProperty("str2", redact(event.str2))
                addProperty("str4", event.str4)
                addProperty("str5", event.str5)
                addProperty("duration", event.duration)
                val allowlisted = JsonObject()
                sdkPayload?.let { payload ->
                    listOf(
                        "requestId",
                        "hostName",
                        "userIp",
                        "serverIp",
                        "edge",
                        "uploader",
                        "stage",
                        "scope",
                        "provider",
                        "roomId",
                        "uid",
                        "rtcSdkVersion"
                    ).forEach {
                        // A key is kept only when its value is a JSON string; numbers, objects or
                        // arrays under these keys are dropped.
                        payload.get(it)?.takeIf(JsonElement::isJsonPrimitive)?.asJsonPrimitive
                            ?.takeIf { primitive -> primitive.isString }
                            ?.let { value -> allowlisted.addProperty(it, redact(value.asString)) }
                    }
                    listOf(
                        "schemaVersion",
                        "durationMs",
                        "sinceStartMs",
                        "occurredAtMs",
                        "state",
                        "joinType",
                        "sdkElapsedMs",
                        "afterJoinMs"
                    ).forEach {
                        // Numeric values are copied without masking, and a numeric key holding a
                        // string is dropped.
                        payload.get(it)?.takeIf(JsonElement::isJsonPrimitive)?.asJsonPrimitive
                            ?.takeIf { primitive -> primitive.isNumber }
                            ?.let { value -> allowlisted.add(it, value) }
                    }
                }
                // A parsed object that matched none of the keys still yields "{}", while an
                // unparseable payload yields an empty string.
                addProperty("str3", if (sdkPayload == null) "" else allowlisted.toString())
            })
        }.toString()
    }

    /**
     * A null input becomes an empty string, so the result is never null.
     */
    private fun redact(value: String?): String = sensitiveValue.replace(value.orEmpty()) { "${it.groupValues[1]}[REDACTED]" }

}
