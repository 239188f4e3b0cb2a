/*
 * Holds an answer SDP with optional session id and track headers.
 */
package net.galnolix.plexrtc.internal

internal class SessionResponse(
    val sdp: String,
    val sessionId: String?,
    val tracks: String?,
)
