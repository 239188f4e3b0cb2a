/*
 * Produces lowercase 32-character hex MD5 digests of a string's bytes or of a file's contents. The
 * string form reuses one shared MessageDigest and locks on it, since the digest keeps internal
 * state between calls. The file form creates its own instance on each call and streams the file,
 * returning "" on any failure.
 */
package galnolix.obf

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// 全局共享的 MD5 实例，初始化失败时为 null
private val md5Digest: MessageDigest? = try {
    MessageDigest.getInstance("MD5")
} catch (e: NoSuchAlgorithmException) {
    e.printStackTrace()
    null
}

fun md5(input: String): String {
    // Precondition: MD5 must have been available when the shared instance was created, or this !!
    // throws.
    val digest = md5Digest!!
    // digest() computes and then resets the instance, so holding the lock for the whole call keeps
    // concurrent callers from mixing their input.
    val bytes = synchronized(digest) { digest.digest(input.toByteArray()) }
    val hexString = StringBuilder()
    for (b in bytes) {
        val hex = Integer.toHexString(0xFF and b.toInt())
        // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a", keeping
        // every byte at two characters.
        if (hex.length == 1) hexString.append('0')
        hexString.append(hex)
    }
    return hexString.toString()
}

/**
 * 计算文件MD5
 * @param file 要计算MD5的文件
 * @return 返回MD5值，失败返回空字符串
 */
fun md5(file: File): String {
    return try {
        if (!file.exists() || !file.isFile) {
            return ""
        }
        
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { fis ->
            val buffer = ByteArray(8192)
            var len: Int
            
            // Reads 8 KB chunks so the file is never fully in memory; only len bytes are fed,
            // since the last chunk is usually short.
            while (fis.read(buffer).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
        }
        
        val bytes = digest.digest()
        val hexString = StringBuilder()
        for (b in bytes) {
            val hex = Integer.toHexString(0xFF and b.toInt())
            if (hex.length == 1) hexString.append('0')
            hexString.append(hex)
        }
        hexString.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
