/*
 * Kept share payload; fullText joins title, introduction and shareUrl, turning each null into
 * empty text.
 */
package cn.galtator.cloudphone.mine.dialog

import androidx.annotation.Keep

@Keep
class ShareVo(
    val title: String? = null,
    val introduction: String? = null,
    val iconUrl: String? = null,
    val shareUrl: String? = null,
) {
    val fullText
        get() = "${title ?: ""}\n ${introduction ?: ""} ${shareUrl ?: ""}"
}
