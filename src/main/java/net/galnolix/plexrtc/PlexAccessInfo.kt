/*
 * Reads a Base64-encoded UTF-8 JSON access blob in one of two ways. `decode` is strict: it
 * requires base_url, token, uid and a non-blank roomId, builds a `PlexSession`, and throws
 * `PlexException.InvalidAccessInfo` on any failure. `expiryOf` is lenient: it returns null only
 * when the blob can't be decoded or parsed, and fills missing fields with "" or 0. Both rely on
 * the shared `str` and `epochMs` helpers and keep no state.
 */
package net.galnolix.plexrtc

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The `accessInfo` value: base URL, tokens, uid and expiry times.
 */
data class PlexAccessInfo(
    val baseUrl: String,
    val token: String,
    val refreshToken: String?,
    val uid: String,
    val expiresAtMs: Long,
    val refreshExpiresAtMs: Long,
) {
    companion object {
        /**
         * Decode a Base64-encoded UTF-8 JSON blob into a [PlexSession].
         */
        @JvmStatic
        fun decode(base64Blob: String, roomId: String, save: Boolean = false): PlexSession {
            // The input is trimmed before decoding. Any decode failure is rethrown as
            // `InvalidAccessInfo` carrying the underlying message.
            val json = runCatching {
                val bytes = Base64.decode(base64Blob.trim(), Base64.DEFAULT)
                String(bytes, StandardCharsets.UTF_8)
            }.getOrElse { throw PlexException.InvalidAccessInfo("accessInfo is not valid base64: ${it.message}") }

            val info = runCatching { JsonParser.parseString(json).asJsonObject }
                .getOrElse { throw PlexException.InvalidAccessInfo("accessInfo is not valid JSON") }

            // `str` yields null for a missing, non-primitive or blank value, so the "" fallback
            // lets a single `isBlank` check cover every absent case.
            val baseUrl = info.str("base_url") ?: ""
            val token = info.str("token") ?: ""
            val uid = info.str("uid") ?: ""
            if (baseUrl.isBlank() || token.isBlank() || uid.isBlank() || roomId.isBlank()) {
                throw PlexException.InvalidAccessInfo("accessInfo missing base_url/token/uid (or empty roomId)")
            }
            return PlexSession(
                roomId = roomId,
                baseUrl = baseUrl,
                token = token,
                uid = uid,
                refreshToken = info.str("refresh_token"),
                persisted = save,
            )
        }

        /** Parses the blob without validation, mainly for its expiry times; null when it can't be decoded. */
        @JvmStatic
        fun expiryOf(base64Blob: String): PlexAccessInfo? {
            val json = runCatching {
                val bytes = Base64.decode(base64Blob.trim(), Base64.DEFAULT)
                String(bytes, StandardCharsets.UTF_8)
            }.getOrNull() ?: return null
            val info = runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull() ?: return null
            // Unlike `decode`, no field is checked here, so an entry without an expiry still
            // parses with 0 times.
            return PlexAccessInfo(
                baseUrl = info.str("base_url") ?: "",
                token = info.str("token") ?: "",
                refreshToken = info.str("refresh_token"),
                uid = info.str("uid") ?: "",
                expiresAtMs = info.epochMs("expires_at"),
                refreshExpiresAtMs = info.epochMs("refresh_expires_at"),
            )
        }

        /**
         * A JSON number is returned as-is, with no unit scaling. A string is parsed as an offset
         * timestamp. A missing key, a non-primitive value or an unparseable string gives 0.
         */
        private fun JsonObject.epochMs(key: String): Long {
            val el = this.get(key) ?: return 0L
            if (!el.isJsonPrimitive) return 0L
            val prim = el.asJsonPrimitive
            if (prim.isNumber) return prim.asLong
            val s = prim.asString
            // Normalize fractional seconds to 3 digits so SimpleDateFormat's SSS accepts them;
            // offset forms are handled by 'XXX'.
            val norm = s.replace(Regex("\\.(\\d{3})\\d+"), ".$1")
            // For example, ".123456+02:00" is shortened to ".123+02:00" and matches the first
            // pattern. A string with no fraction falls through to the second pattern.
            for (fmt in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")) {
                val df = SimpleDateFormat(fmt, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                try {
                    // A parse failure of either kind, an exception or a null from `!!`, is caught
                    // so the next pattern gets tried.
                    return df.parse(norm)!!.time
                } catch (_: Throwable) { /* try next */ }
            }
            return 0L
        }

        private fun JsonObject.str(key: String): String? {
            val el = this.get(key) ?: return null
            if (!el.isJsonPrimitive) return null
            val v = el.asString
            return if (v.isNullOrBlank()) null else v
        }
    }
}
