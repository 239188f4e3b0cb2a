/*
 * Sends blocking HTTP requests to a signaling server through one shared OkHttp client with
 * ten-second connect, read and write timeouts. create posts an SDP offer and wraps the response
 * body and two response headers in a SessionResponse. delete sends a DELETE and drops any outcome,
 * and refresh trades a refresh token for an AuthToken parsed from JSON. Each URL is
 * normalizeBaseUrl(baseUrl) plus a path, which resourcePath or sessionPath builds with
 * percent-encoded ids.
 */
package net.galnolix.plexrtc.internal

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import net.galnolix.plexrtc.PlexRtcException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Control-plane HTTP helpers for the signaling and token-refresh endpoints.
 */
internal object Signaling {

    private val SDP = "application/sdp".toMediaTypeOrNull()
    private val JSON = "application/json".toMediaTypeOrNull()

    /**
     * One client instance serves create, delete and refresh, so all three share its timeouts and
     * retry setting.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /**
     * POST the offer SDP to [path] and return the answer SDP together with
     * the session id and track headers.
     */
    @Throws(PlexRtcException::class)
    fun create(
        baseUrl: String,
        path: String,
        offerSdp: String,
        token: String,
        region: String,
    ): SessionResponse {
        val builder = Request.Builder()
            .url(normalizeBaseUrl(baseUrl) + path)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("Content-Type", "application/sdp")
        // The region header is sent only when non-blank, trimmed, so " eu " is sent as "eu".
        if (region.isNotBlank()) builder.addHeader("X-RTC-Region", region.trim())
        val request = builder.post(RequestBody.create(SDP, offerSdp)).build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            // Transport failures keep the IOException as cause, unlike refresh, which drops it.
            throw PlexRtcException.Network("signaling POST failed: ${e.message}", e)
        }
        // use closes the response on every path, including the throw for a non-2xx status.
        response.use { resp ->
            val body = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) {
                // A blank error body falls back to the HTTP status message.
                throw PlexRtcException.Http(resp.code, body.ifBlank { resp.message })
            }
            // The whole body is taken as the answer SDP, and a missing header becomes null.
            return SessionResponse(
                sdp = body,
                sessionId = resp.header("x-rtc-session-id"),
                tracks = resp.header("x-rtc-tracks"),
            )
        }
    }

    /**
     * DELETE the session at [path]; failures are ignored.
     */
    fun delete(baseUrl: String, path: String, token: String) {
        val request = Request.Builder()
            .url(normalizeBaseUrl(baseUrl) + path)
            .addHeader("Authorization", "Bearer $token")
            .delete()
            .build()
        // runCatching swallows any exception, and the status code is never read, so a 404 also
        // counts as done.
        runCatching { client.newCall(request).execute().close() }
    }

    /** Trim whitespace and trailing slashes so callers can pass "https://…/" or "https://…". */
    fun normalizeBaseUrl(url: String): String = url.trim().trimEnd('/')

    /** POST refresh_token → new token envelope. */
    @Throws(PlexRtcException::class)
    fun refresh(baseUrl: String, refreshToken: String): AuthToken {
        val json = JsonObject().apply { addProperty("refresh_token", refreshToken) }.toString()
        val body = RequestBody.create(JSON, json)
        val request = Request.Builder()
            .url(normalizeBaseUrl(baseUrl) + "/api/v1/manager/auth/refresh")
            .post(body)
            .build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            // Network errors here become Protocol errors without the cause attached.
            throw PlexRtcException.Protocol("token refresh failed: ${e.message}")
        }
        response.use { resp ->
            val raw = resp.body?.string().orEmpty()
            if (!resp.isSuccessful) throw PlexRtcException.Protocol("token refresh rejected (${resp.code}): $raw")
            // A body that is not JSON, or is JSON but not an object such as an array, yields null
            // and throws.
            val obj = runCatching { JsonParser.parseString(raw).asJsonObject }.getOrNull()
                ?: throw PlexRtcException.Protocol("token refresh returned non-JSON")
            // Only token is required; an absent or JSON-null field throws here, while the other
            // three fields become null.
            val token = obj.get("token")?.takeUnless { it.isJsonNull }?.asString
                ?: throw PlexRtcException.Protocol("token refresh response has no token")
            return AuthToken(
                token = token,
                refreshToken = obj.get("refresh_token")?.takeUnless { it.isJsonNull }?.asString,
                baseUrl = obj.get("base_url")?.takeUnless { it.isJsonNull }?.asString,
                expiresAt = obj.get("expires_at")?.takeUnless { it.isJsonNull }?.asString,
            )
        }
    }

    /** Path of a created session: `/session/<room>/<session>`. */
    fun resourcePath(roomId: String, sessionId: String): String =
        "/session/${enc(roomId)}/${enc(sessionId)}"

    /** Session path with the track manifest and client type as query parameters. */
    fun sessionPath(roomId: String, peerId: String, manifest: String, clientType: String): String {
        // Both values are encoded, so a manifest containing '&' or '=' cannot break the query.
        val query = "tracks=${enc(manifest)}&client=${enc(clientType)}"
        return "/session/${enc(roomId)}/${enc(peerId)}?$query"
    }

    /**
     * URLEncoder writes spaces as '+', so they are rewritten as %20; "room 1" becomes "room%201",
     * while a literal '+' was already encoded as %2B.
     */
    private fun enc(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
