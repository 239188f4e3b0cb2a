// Stand-in for AndroidKTX (com.lxj.androidktx, not served): Chinese text to pinyin through the
// platform's ICU Han-Latin transliterator (other text passes through unchanged).
package com.lxj.androidktx.util

import android.icu.text.Transliterator

object ChineseUtil {
    private val toLatin by lazy { runCatching { Transliterator.getInstance("Han-Latin; Latin-ASCII") }.getOrNull() }

    @JvmStatic
    fun getPinyin(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return toLatin?.transliterate(text) ?: text
    }
}

/** The name some callers use for ChineseUtil. */
object armdevice_g {
    @JvmStatic
    fun armdevice_b(text: String?): String? = text?.let { ChineseUtil.getPinyin(it) }
}
