/*
 * Guesses whether an okio Buffer holds text by reading at most 16 code points from a copy of its
 * first 64 bytes, so the buffer itself is not consumed.
 */
package cn.galtator.cloudphone.service

import java.io.EOFException
import okio.Buffer

internal fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = minOf(size, 64L)
        copyTo(prefix, 0L, byteCount)

        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tabs and line breaks pass; any other control character means binary.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
