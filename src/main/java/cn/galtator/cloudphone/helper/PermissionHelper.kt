package cn.galtator.cloudphone.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The permission the splash screen explains before the privacy terms: posting notifications, so
 * that pushes can be shown. Before Android 13 it needs no request.
 */
object PermissionHelper {
    const val REQUEST_CODE_NOTIFICATION = 1001

    fun hasPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        return context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(activity: Activity) {
        if (hasPermission(activity)) {
            return
        }
        activity.requestPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            REQUEST_CODE_NOTIFICATION
        )
    }
}
