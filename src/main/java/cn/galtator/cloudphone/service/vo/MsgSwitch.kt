/*
 * Holds four nullable integer message flags, each null until set.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class MsgSwitch(
    var vcMessageAffiche: Int? = null,
    var vcMessageRepayment: Int? = null,
    var vcMessageTransfer: Int? = null,
    var vcMessageCreate: Int? = null
)
