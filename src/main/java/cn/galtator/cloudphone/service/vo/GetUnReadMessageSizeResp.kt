package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Unread message counts per category (vcMessage/getUnReadMessageSize). */
@Keep
data class GetUnReadMessageSizeResp(
    val affiche: Item? = null,
    val authProxy: Item? = null,
    val create: Item? = null,
    val repayment: Item? = null,
    val transfer: Item? = null,
) {
    @Keep
    data class Item(val unreadMessageSize: Int? = null)
}
