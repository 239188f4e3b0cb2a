/*
 * Carries invitation-share content inside a data wrapper; every field is nullable and defaults to
 * null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class InvitationShareInfoResponse(val data: Data) : BaseResponse() {
    @Keep
    data class Data(
        val title: String? = null,
        val introduction: String? = null,
        val iconUrl: String? = null,
        val invitationShareUrl: String? = null
    )
}
