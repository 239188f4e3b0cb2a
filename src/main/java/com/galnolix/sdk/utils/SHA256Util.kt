/*
 * Computes the SHA-256 of a file's contents by streaming it in 1 KB chunks and returns the digest
 * as lowercase hex.
 */
package com.galnolix.sdk.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object SHA256Util {
    fun hashFile(file: File?): String {
        val digest: MessageDigest
        FileInputStream(file).use { inputStream ->
            val buffer = ByteArray(1024)
            digest = MessageDigest.getInstance("SHA-256")
            var bytesRead: Int

            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                digest.update(buffer, 0, bytesRead)
            }
        }

        val hashBytes = digest.digest()
        return toHex(hashBytes)
    }

    private fun toHex(bytes: ByteArray): String {
        return buildString {
            for (byte in bytes) {
                // Masking keeps each byte in 0..255 and padding gives two digits, so byte -1
                // becomes "ff" and 10 becomes "0a", making 64 characters.
                append(Integer.toHexString(0xFF and byte.toInt()).padStart(2, '0'))
            }
        }
    }
}
