/*
 * Extends BaseResponse with one invitation record: invitation and parent codes, a download URL,
 * reward beans and invited count, where numeric fields default to 0 and strings to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class InvitationRecordResponse (
    val data: DataBean
) : BaseResponse() {

    @Keep
    data class DataBean(

        val id: Long = 0,
        val fromUser: Long = 0,
        val invitationCode: String? = null,
        val vmosDownloadUrl: String? = null,
        val rewardBeans: Long = 0,
        val creater: String? = null,
        val modifier: String? = null,
        val parentInvitationCode: String? = null,
        val invitedCount: Long = 0,
    )
}
