/*
 * Requests runtime permission groups for stream tools one at a time, keeping the pending request
 * in LiveData that survives activity recreation through the saved-state registry.
 * requestPermission either switches a tool off directly or marks it pending, shows a rationale
 * popup and launches the system request. onResult then stores the choice in KVPool, applies it to
 * the microphone or camera, clears the pending state and reports the outcome. Results are dropped
 * when the activity is finishing or destroyed or isCurrentPlayback returns false. Construct it on
 * the main thread before the activity starts, because registering a launcher with a lifecycle
 * owner after that point throws.
 */
package cn.galtator.cloudphone.activity.ball

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.galtator.cloudphone.dialog.TopNotificationPopup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.player.MicrophonePermission
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.hjq.permissions.armdevice_ac
import com.galtator.R

@MainThread
class StreamToolPermissions(
    private val activity: FragmentActivity,
    private val isCurrentPlayback: () -> Boolean,
    private val onCameraChanged: ((Boolean) -> Unit)? = null,
    /**
     * 拒绝权限时显示的提示。null 表示静默返回；默认只在永久拒绝时提示。
     */
    private val denialMessage: (PermissionType, Boolean) -> Int? = { _, permanentlyDenied ->
        if (permanentlyDenied) R.string.Ym else null
    },
    private val resultRegistry: ActivityResultRegistry = activity.activityResultRegistry,
    private val requestKey: String = "stream_tool_permissions",
    private val showNotifications: Boolean = true,
) {
    // restoreState runs during construction, so a request that was pending before recreation is
    // still pending afterward.
    private val mutablePending = MutableLiveData(restoreState())
    val pending: LiveData<PermissionType?> = mutablePending

    // The saved state and this launcher share requestKey, so after recreation a delivered result
    // finds the restored pending permission.
    private val permissionLauncher =
        resultRegistry.register(
            requestKey,
            activity,
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { onResult(it) }

    init {
        // 保存尚未得到结果的权限请求，重建后由 restoreState 恢复。
        activity.savedStateRegistry.registerSavedStateProvider(requestKey) {
            Bundle().apply {
                putString(PENDING_PERMISSION, mutablePending.value?.name)
            }
        }
    }

    // Returns null when nothing was saved or when the saved name matches no PermissionType entry.
    private fun restoreState(): PermissionType? =
        activity.savedStateRegistry.consumeRestoredStateForKey(requestKey)
            ?.getString(PENDING_PERMISSION)
            ?.let { saved -> PermissionType.entries.firstOrNull { it.name == saved } }

    private fun canApplyResult(): Boolean =
        !activity.isFinishing && !activity.isDestroyed && isCurrentPlayback()

    private fun applyPermission(permission: PermissionType, enabled: Boolean) {
        KVPool.set(permission.preferenceKey, enabled)
        when (permission) {
            PermissionType.MICROPHONE ->
                MicrophonePermission.update(activity, enabled) { canApplyResult() }
            PermissionType.CAMERA -> onCameraChanged?.invoke(enabled)
            PermissionType.LOCATION -> Unit
        }
    }

    private fun onResult(result: Map<String, Boolean>) {
        // A result that arrives while no request is pending is ignored.
        val permission = mutablePending.value ?: return
        // The contract returns an empty map when the request is cancelled; pending is cleared and
        // the stored setting is left as it was.
        if (!canApplyResult() || result.isEmpty()) {
            mutablePending.value = null
            return
        }
        // Every system permission in the group must be granted; for example, a two-permission
        // group with one denied gives canApply false.
        val deniedPermissions = permission.systemPermissions.filter { result[it] != true }
        val canApply = deniedPermissions.isEmpty()
        applyPermission(permission, canApply)
        mutablePending.value = null
        if (canApply) {
            showDeniedMessage()
        } else {
            val permanentlyDenied = armdevice_ac.armdevice_m(activity, deniedPermissions)
            // The permanent-denial flag picks the message through denialMessage and decides
            // whether the app settings screen opens.
            denialMessage(permission, permanentlyDenied)?.let { ToastUtils.showShort(it) }
            if (permanentlyDenied) AppUtils.launchAppDetailsSettings()
        }
    }

    private fun showDeniedMessage() {
        if (showNotifications) {
            ToastUtils.showShort(activity.getString(R.string.Ec))
        }
    }

    fun requestPermission(permission: PermissionType, enabled: Boolean) {
        // Calls are ignored while another request is pending or while the activity cannot take
        // results.
        if (!canApplyResult() || mutablePending.value != null) return
        if (!enabled) {
            // Switching a tool off needs no system request, so it is applied at once.
            applyPermission(permission, false)
            mutablePending.value = null
            showDeniedMessage()
            return
        }
        // Set before launching so that onResult knows which group the answer belongs to.
        mutablePending.value = permission
        if (showNotifications) {
            TopNotificationPopup.show(
                activity,
                permission.rationaleTitle,
                permission.rationaleMessage,
            )
        }
        permissionLauncher.launch(permission.systemPermissions.toTypedArray())
    }

    private companion object {
        private const val PENDING_PERMISSION = "pending_permission"
    }
}
