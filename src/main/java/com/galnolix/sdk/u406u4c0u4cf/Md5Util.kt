/*
 * Computes a file's MD5 as lowercase hex, reading in 8 KB chunks so the whole file never sits in
 * memory. toHex works for any byte array.
 */
package com.galnolix.sdk.u406u4c0u4cf

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun fileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { fis ->
            var len: Int
            val buffer = ByteArray(8192)
            // read returns -1 at end of stream, which ends the loop; an empty file gives the
            // digest of empty input.
            while ((fis.read(buffer).also { len = it }) > 0) {
                digest.update(buffer, 0, len)
            }
        }
        val md5Bytes = digest.digest()
        return toHex(md5Bytes)
    }

    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (aByte in bytes) {
            // Masking with 0xFF maps negative bytes to 0..255, so -1 becomes "ff"; single digits
            // such as "a" get a leading zero, giving two characters per byte and 32 for MD5.
            val hex = Integer.toHexString(aByte.toInt() and 0xFF)
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }
}
