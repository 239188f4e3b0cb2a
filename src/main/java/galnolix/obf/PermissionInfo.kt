package galnolix.obf

/**
 * status is captured when the object is built and never updates.
 */
data class PermissionInfo(
    val permission: String,          // 权限名称
    val name: String,                // 中文名称
    val description: String,         // 权限作用
    val level: PermissionLevel,      // 话术分级
    val status: PermissionStatus     // 当前状态
)
