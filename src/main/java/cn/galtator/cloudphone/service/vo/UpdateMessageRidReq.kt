/*
 * Request carrying a message rid and status, both optional and defaulting to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateMessageRidReq (
    val vcMessageRid:String? = null,
    val vcMessageStatus: Int? = null )
