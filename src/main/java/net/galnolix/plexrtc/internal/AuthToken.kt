package net.galnolix.plexrtc.internal

/** /api/v1/manager/auth/refresh response envelope. */
internal class AuthToken(
    val token: String,
    val refreshToken: String?,
    val baseUrl: String?,
    val expiresAt: String?,
)
