package com.galnolix.sdk.u406u4c0u4cf

import com.galnolix.lib_rtc.utils.PingUtil
import java.security.MessageDigest
import java.util.Base64
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesUtils {
    const val ALGORITHM = "AES"
    const val TRANSFORMATION = "AES/GCM/NoPadding"
    const val KEY_LENGTH = 16 // 128位密钥
    const val IV_LENGTH = 12  // GCM推荐的IV长度


    @JvmStatic
    fun main(args: Array<String>) {
        val aac = "jOty0srZvsoKS9H5:m2+77fwuFhyXZYBGe4Sd9WrpRiWA9upZAj5KHk3tc0m8"
        println("Decrypted text: ${decrypt(aac, "YOUR_SECRET_KEY")}")
        val aacds = "zfCgwRB4E08vXPR2:S1PTkhDPLI6n0BMYZY8r76/d7KKd2dS1xYF8t6b4/r0S7SsS0DLsYGfArVO3EPFv5zffba7WbTo="
        println("Decrypted text: ${decrypt(aacds, "YOUR_SECRET_KEY")}")


        val aacdjf = "yc5a8oX3sLYm6n6v:kY3mTrg0e81doG6f7TFOL6I4dtzNDAcOzHsawSIC8JHBx/wN4R8/KFmNwCgtkCXyoajU+ysT9s9Om97cf7qfDjoSUM49WHVHb9XhZBkRyJHdkp1umg=="
        println("Decrypted text: ${decrypt(aacdjf, "YOUR_SECRET_KEY")}")

        val input = "ws://203.0.113.10:10084"
        // Both anchors require the whole input to match; group 1 takes digits and dots as the host
        // and group 2 the port digits.
        val regex = "^ws://([0-9.]+):(\\d+)$"

        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(input)

        // The host is pinged only when the URL matches; otherwise just a message is printed.
        if (matcher.find()) {
            val ip = matcher.group(1)
            val rtt = PingUtil.pingAndGetResponseTime(ip)
            println("result: $rtt" + " ip: $ip")
        } else {
            println("ip: 未匹配到IP")
        }

    }

    fun decrypt(encryptedData: String, key: String?): String? {
        return try {
            val secretKey = createKey(key!!)
            // dropLastWhile removes trailing empty pieces, so "abc:" leaves a single piece and
            // parts[1] throws, which the catch turns into null; any text after a second colon is
            // ignored.
            val parts = encryptedData.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() // 格式：iv:密文（Base64）
            val ivText = parts[0]
            val cipherText = parts[1]
            val iv = Base64.getDecoder().decode(ivText)
            val cipherBytes = Base64.getDecoder().decode(cipherText)

            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The 128-bit tag is checked in doFinal, so a wrong key or altered data throws there
            // and the method returns null.
            val gcmParameterSpec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec)

            val plaintext = cipher.doFinal(cipherBytes)
            String(plaintext)

        } catch (e: Exception) {
            // Every failure returns null, including a null key hitting the !! above, bad Base64 or
            // a short input.
            null
        }
    }

    // 以密钥字符串的 SHA-256 摘要作为 AES 密钥
    fun createKey(secret: String): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256")
        // SHA-256 always gives 32 bytes, so the resulting SecretKeySpec holds a 256-bit AES key
        // whatever the length of the secret.
        val keyBytes = digest.digest(secret.toByteArray())
        return SecretKeySpec(keyBytes, ALGORITHM)
    }
}
