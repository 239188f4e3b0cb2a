/*
 * Builds a fixed list of permissions, each with a display name, a description and a CRITICAL,
 * IMPORTANT or OPTIONAL level, and checks the current status of each one while building it.
 * Granted entries are dropped and the rest are grouped by level into a LinkedHashMap whose key
 * order follows first appearance in the list. Callers iterating the map therefore see CRITICAL,
 * then IMPORTANT, then OPTIONAL, and a level with nothing missing is absent. Status comes from
 * checkPermission, which needs an Activity context to tell a re-askable denial from other denials.
 */
package galnolix.obf

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * 权限检查器
 * 检查缺失权限并按级别分类
 */
class PermissionChecker(private val context: Context) {

    /**
     * 按照紧急程度(CRITICAL > IMPORTANT > OPTIONAL)，分类缺失的权限
     *
     * @return LinkedHashMap<PermissionLevel, MutableList<PermissionInfo>> 按优先级排序的权限列表
     */
    fun missingPermissionsByLevel(): LinkedHashMap<PermissionLevel, MutableList<PermissionInfo>> {
        // Order matters: groupByTo keeps keys in the order first met, so the levels must stay
        // listed from most to least urgent for the map to come out sorted.
        val all = arrayListOf<PermissionInfo>().apply {
            add(PermissionInfo(android.Manifest.permission.ACCESS_WIFI_STATE, "WiFi状态", "获取WiFi连接信息和状态", PermissionLevel.CRITICAL, checkPermission(android.Manifest.permission.ACCESS_WIFI_STATE)))
            add(PermissionInfo(android.Manifest.permission.ACCESS_NETWORK_STATE, "网络状态", "获取网络连接状态和类型", PermissionLevel.CRITICAL, checkPermission(android.Manifest.permission.ACCESS_NETWORK_STATE)))
            add(PermissionInfo(android.Manifest.permission.BLUETOOTH, "蓝牙基础", "获取蓝牙适配器基本信息", PermissionLevel.CRITICAL, checkPermission(android.Manifest.permission.BLUETOOTH)))

            add(PermissionInfo(android.Manifest.permission.READ_PHONE_STATE, "设备信息", "读取设备IMEI、SIM卡状态等信息", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.READ_PHONE_STATE)))
            add(PermissionInfo(android.Manifest.permission.CAMERA, "相机信息", "获取相机硬件规格和支持的功能", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.CAMERA)))
            add(PermissionInfo(android.Manifest.permission.BLUETOOTH_ADMIN, "蓝牙管理", "管理蓝牙设备连接和发现", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.BLUETOOTH_ADMIN)))

            // BLUETOOTH_CONNECT and BLUETOOTH_SCAN exist only from API 31, so on older devices
            // they are left out instead of checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(PermissionInfo(android.Manifest.permission.BLUETOOTH_CONNECT, "蓝牙连接", "连接已配对的蓝牙设备(Android 12+)", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.BLUETOOTH_CONNECT)))
                add(PermissionInfo(android.Manifest.permission.BLUETOOTH_SCAN, "蓝牙扫描", "扫描和发现蓝牙设备(Android 12+)", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.BLUETOOTH_SCAN)))
            }

            add(PermissionInfo(android.Manifest.permission.QUERY_ALL_PACKAGES, "查询应用包", "获取设备上所有已安装应用信息", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.QUERY_ALL_PACKAGES)))
            add(PermissionInfo(android.Manifest.permission.USE_BIOMETRIC, "生物识别", "获取生物识别硬件信息", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.USE_BIOMETRIC)))
            add(PermissionInfo(android.Manifest.permission.USE_FINGERPRINT, "指纹识别", "获取指纹识别硬件信息", PermissionLevel.IMPORTANT, checkPermission(android.Manifest.permission.USE_FINGERPRINT)))

            // ==================== 可选权限 ====================
            add(PermissionInfo(android.Manifest.permission.ACCESS_FINE_LOCATION, "精确位置", "获取GPS精确位置信息", PermissionLevel.OPTIONAL, checkPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)))
            add(PermissionInfo(android.Manifest.permission.ACCESS_COARSE_LOCATION, "大概位置", "获取网络基站大概位置信息", PermissionLevel.OPTIONAL, checkPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)))
            // Given as a literal string instead of a Manifest constant, and checked like the
            // others.
            add(PermissionInfo("android.permission.READ_PRIVILEGED_PHONE_STATE", "特权电话状态", "读取特权级别的电话状态信息", PermissionLevel.OPTIONAL, checkPermission("android.permission.READ_PRIVILEGED_PHONE_STATE")))
        }
        // Example: if only CAMERA and ACCESS_FINE_LOCATION are not granted, the result is
        // {IMPORTANT=[CAMERA], OPTIONAL=[ACCESS_FINE_LOCATION]}, with no CRITICAL key. If
        // everything is granted the map is empty.
        return all.filter { it.status != PermissionStatus.GRANTED }.groupByTo(LinkedHashMap()) { it.level }
    }


    /**
     * 检查单个权限状态
     */
    fun checkPermission(permission: String): PermissionStatus {
        val result = ContextCompat.checkSelfPermission(context, permission)
        return when {
            result == PackageManager.PERMISSION_GRANTED -> PermissionStatus.GRANTED
            // The rationale check is true only after a denial where the user can still be asked
            // again, which maps to DENIED. Otherwise the result is DENIED_FOREVER. That covers a
            // permission never requested yet and every non-Activity context.
            context is Activity && context.shouldShowRequestPermissionRationale(permission) -> PermissionStatus.DENIED
            else -> PermissionStatus.DENIED_FOREVER
        }
    }
}
