/*
 * Links camera and microphone permission state to the engine's video capture. A
 * StreamToolPermissions store reports camera changes; when enabled, each change also toggles the
 * engine camera, and then capture is set. updateCapture re-reads both permissions and pushes
 * microphone state. It restarts or stops capture only when the camera result differs from the last
 * state applied. reset clears that memory.
 */
package cn.galtator.cloudphone.activity.ball

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.player.MicrophonePermission
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.hjq.permissions.XXPermissions
import com.galtator.R

/**
 * Owns the capture permissions of a stream and starts or stops video capture to match them.
 */
class LiveCapturePermissions(
    val activity: FragmentActivity,
    val ownsPlayback: () -> Boolean = { true },
    val enabled: Boolean = false,
    @param:StringRes private val rationaleMessageRes: Int? = null,
) {
    // Last capture state sent to the engine; null means none yet, so the next updateCapture always
    // applies the camera result.
    private var lastCapture: Boolean? = null

    val store = StreamToolPermissions(
        activity = activity,
        isCurrentPlayback = ownsPlayback,
        onCameraChanged = { if (enabled) GalnoLixEngine.enableCamera(it); setCapture(it) },
        denialMessage = { permission, _ -> messageFor(permission) },
        requestKey = "live_capture_permissions",
    )

    // When disabled, no denial message is given; the camera message is the optional resource,
    // which may itself be null.
    private fun messageFor(permission: PermissionType): Int? = when {
        !enabled -> null
        permission == PermissionType.CAMERA -> rationaleMessageRes
        else -> R.string.microphone_permission_message
    }

    // When enabled is false the system grant is not checked, so every permission type whose
    // isEnabled is true reports granted.
    fun isGranted(permission: PermissionType): Boolean =
        permission.isEnabled &&
            (!enabled || XXPermissions.isGranted(activity, permission.systemPermissions))

    fun reset() { lastCapture = null }

    fun updateCapture() {
        // Does nothing while this owner does not hold playback.
        if (!ownsPlayback()) return
        MicrophonePermission.update(
            activity,
            isGranted(PermissionType.MICROPHONE),
            ownsPlayback,
        )
        val cameraGranted = isGranted(PermissionType.CAMERA)
        if (lastCapture != cameraGranted) setCapture(cameraGranted)
    }

    fun setCapture(capture: Boolean) {
        lastCapture = capture
        if (capture) GalnoLixEngine.startCaptureVideo()
        else GalnoLixEngine.stopCaptureVideo()
    }
}
