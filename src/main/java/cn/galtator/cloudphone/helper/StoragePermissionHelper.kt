package cn.galtator.cloudphone.helper

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File

/**
 * Reading files picked from shared storage needs the all-files permission; files the app can
 * already read (an installed app's own APKs) need nothing.
 */
object StoragePermissionHelper {

    /**
     * Runs [onGranted] at once when every path of [groups] can be read or the permission is held;
     * otherwise asks for MANAGE_EXTERNAL_STORAGE and runs it only once that is granted.
     */
    fun requestIfNeeded(activity: FragmentActivity, groups: List<FileGroup>, onGranted: () -> Unit) {
        val permission = Manifest.permission.MANAGE_EXTERNAL_STORAGE
        val allReadable = groups.all { group -> group.paths.all { File(it).canRead() } }
        if (allReadable || XXPermissions.isGranted(activity, permission)) {
            onGranted()
            return
        }
        XXPermissions.with(activity).permission(permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) onGranted()
            }
        })
    }
}
