/*
 * Strips whitespace, or whitespace and asterisks, from strings, and maps null or empty strings to
 * null; whitespace-only strings are kept as they are.
 */
package pers.pslilysm.sdk_library.util

import android.text.TextUtils

object StringUtils {
    /**
     * 去除所有 空白符 空格 换行 tab
     * @return 处理结果
     */
    @JvmStatic
    fun removeAllWhitespace(origin: String) = origin.replace("\\s+".toRegex(), "")

    @JvmStatic
    fun removeWhitespaceAndAsterisks(origin: String) =
        origin.replace("[\\s*\t\n\r]".toRegex(), "")

    @JvmStatic
    fun nullIfEmpty(s: String?): String? {
        return if (TextUtils.isEmpty(s)) null else s
    }
}
