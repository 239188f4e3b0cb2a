package com.galnolix.sdk.core

import java.security.MessageDigest
import okhttp3.Request

/**
 * Adds the body digest header (x-content-sha256, hex SHA-256 of the body) that the PaaS signature
 * covers.
 */
class RequestSigner {
    fun sign(builder: Request.Builder, body: ByteArray) {
        val digest = MessageDigest.getInstance("SHA-256").digest(body)
        builder.header("x-content-sha256", digest.joinToString("") { "%02x".format(it) })
    }
}
