/*
 * Message record whose fields all default to null; only isCollapsed is a var, so it alone can
 * change after construction.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class MessageVo(
    val vcMessageId: Int? = null,
    val vcMessageUserId: Int? = null,
    val vcMessageContext: String? = null,
    val vcMessageCreateTime: String? = null,
    val vcMessageUpdateTime: String? = null,
    val vcMessageStatus: Int? = null,
    val vcMessageType: Int? = null,
    var isCollapsed: Boolean? = null
)
