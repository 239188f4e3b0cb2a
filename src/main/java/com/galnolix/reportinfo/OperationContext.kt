package com.galnolix.reportinfo

import android.app.Application
import galnolix.obf.DeviceInfoManager
import galnolix.obf.PermissionChecker

/**
 * 操作上下文，包含执行操作所需的所有依赖
 *
 * @property context Application 上下文
 * @property permissionManager 权限管理器
 * @property deviceInfoManager 设备信息管理器
 */
internal data class OperationContext(
    val context: Application,
    val permissionManager: PermissionChecker,
    val deviceInfoManager: DeviceInfoManager
)
