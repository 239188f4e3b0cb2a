/*
 * Describes a backup list reply: a list of groups, each with its id, name, pad count and the user
 * pads that carry backup package size, link and status.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class BackUpVmListResponse(
    val data: List<Data>,
) : BaseResponse() {

    @Keep
    data class Data(
        val groupId: Int,
        val groupName: String,
        val groupPadCount: Int = 0,
        val userPads: List<UserPad>,
    ) {
        @Keep
        data class UserPad(
            val backPackageSize: Long = 0,
            val backPackageUrl: String? = null,
            val bootTime: Long,
            val cvmStatus: Any,
            val equipmentId: Int,
            val padCode: Any,
            val padIp: Any,
            val padName: String,
            val padStatus: Any,
            val screenshotLink: Any,
            val status: Int,
            val fileId: String,
        )
    }
}
