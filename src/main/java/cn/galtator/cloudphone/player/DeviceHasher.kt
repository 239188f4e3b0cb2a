package cn.galtator.cloudphone.player

import java.security.MessageDigest

/** Derives a stable id by hashing the device id together with the account id. */
object DeviceHasher {
    fun hash(deviceId: String, accountId: String): String {
        // The NUL separator keeps ("ab","c") and ("a","bc") from hashing alike.
        val digest = MessageDigest.getInstance("SHA-256").digest(
            "$deviceId\u0000$accountId".toByteArray(Charsets.UTF_8)
        )
        // Always 24 characters: "A" plus the first 23 of 64 hex digits.
        return "A" + digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }.take(23)
    }
}
