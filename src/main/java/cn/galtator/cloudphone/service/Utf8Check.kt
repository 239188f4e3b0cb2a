package cn.galtator.cloudphone.service

import java.io.EOFException
import kotlin.ranges.armdevice_t
import okio.Buffer

/**
 * Samples at most 64 bytes and 16 code points without consuming this buffer. A non-whitespace
 * control character means not text.
 */
internal fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = armdevice_t.armdevice_ad(f(), 64L)
        copyTo(prefix, 0L, byteCount)

        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.N()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
