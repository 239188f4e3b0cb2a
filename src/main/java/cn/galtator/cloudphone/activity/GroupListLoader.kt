/*
 * Fetches team info from the service, using the given name plus the activity's equipment type and
 * time-limit params.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.UserPadListResponse

internal suspend fun GroupManageActivity.loadGroupList(name: String?): UserPadListResponse {
    // A null or empty name is sent as "-1" in place of a team name.
    val phoneNumber = if (!name.isNullOrEmpty()) name else "-1"
    return ServiceProvider.service.getUserTeamInfo(
        teamName = phoneNumber,
        equipmentType = params.equipmentType,
        isTimeLimit = params.isTimeLimit,
    )
}
