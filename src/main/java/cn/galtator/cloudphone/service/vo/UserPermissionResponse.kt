package cn.galtator.cloudphone.service.vo

/**
 * Permission result: sub-user flag as Int, permission strings, and teams.
 */
data class UserPermissionResponse(
    val isTeamSubUser: Int,
    val permissionList: List<String>,
    val teams: List<Team>
)
