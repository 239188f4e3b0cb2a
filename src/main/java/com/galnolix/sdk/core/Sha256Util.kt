/*
 * Computes a file's SHA-256 by streaming it in 1 KB chunks and returns it as 64 lowercase hex
 * characters.
 */
package com.galnolix.sdk.core

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

object Sha256Util {
    fun hashFile(file: File?): String {
        val messageDigest = FileInputStream(file).use { fis ->
            val md = MessageDigest.getInstance("SHA-256")
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (fis.read(buffer).also { bytesRead = it } > 0) {
                md.update(buffer, 0, bytesRead)
            }
            md
        }

        val hashBytes = messageDigest.digest()
        return hashBytes.toHex()
    }

    fun ByteArray.toHex(): String {
        // Masking with 0xff stops negative bytes from sign-extending, and padding keeps two digits
        // per byte. For example, byte -1 becomes ff and byte 10 becomes 0a.
        return joinToString("") { byte ->
            Integer.toHexString(0xff and byte.toInt()).padStart(2, '0')
        }
    }
}
