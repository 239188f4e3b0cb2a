package cn.galtator.cloudphone.activity.ball

import android.Manifest
import androidx.annotation.StringRes
import cn.galtator.cloudphone.helper.KVPool
import com.galtator.R

/**
 * A device permission the streaming tools switch: the KVPool key its choice is stored under, the
 * system permissions it needs and the notice shown while the system asks (the same keys and texts
 * as the permission settings page).
 */
enum class PermissionType(
    val preferenceKey: String,
    val systemPermissions: List<String>,
    @StringRes val rationaleTitle: Int,
    @StringRes val rationaleMessage: Int,
) {
    MICROPHONE("microPhonePermission", listOf(Manifest.permission.RECORD_AUDIO), R.string.dn, R.string.en),
    CAMERA("cameraPermission", listOf(Manifest.permission.CAMERA), R.string.Wm, R.string.Xm),
    LOCATION(
        "locationPermission",
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        R.string.an,
        R.string.bn,
    );

    /** The stored choice (switched on by the user). */
    val isEnabled: Boolean get() = KVPool.get(preferenceKey, false)
}
