package cn.galtator.cloudphone.activity.ball

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import cn.galtator.cloudphone.player.MicrophoneCapture
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.hjq.permissions.XXPermissions
import com.galtator.R

/**
 * Owns the capture permissions of a stream and starts or stops video capture to match them.
 */
class CaptureController(
    val activity: FragmentActivity,
    val ownsPlayback: () -> Boolean = { true },
    val withCamera: Boolean = false,
    @param:StringRes private val messageRes: Int? = null,
) {
    private var lastCapture: Boolean? = null

    val permissions = StreamToolPermissions(
        activity = activity,
        ownsPlayback = ownsPlayback,
        onCameraChanged = { if (withCamera) GalnoLixEngine.enableCamera(it); setCapture(it) },
        messageFor = { permission, _ -> messageFor(permission) },
        storageKey = "live_capture_permissions",
        requestOnStart = false,
    )

    private fun messageFor(permission: PermissionType): Int? = when {
        // Without the camera, no permission gets a custom message.
        !withCamera -> null
        permission == PermissionType.CAMERA -> messageRes
        else -> R.string.microphone_permission_message
    }

    fun isGranted(permission: PermissionType): Boolean =
        permission.isEnabled &&
            (!withCamera || XXPermissions.isGranted(activity, permission.systemPermissions))

    fun reset() { lastCapture = null }

    fun updateCapture() {
        // Does nothing while another owner holds playback, so it never starts or stops that
        // owner's capture.
        if (!ownsPlayback()) return
        MicrophoneCapture.update(
            activity,
            isGranted(PermissionType.MICROPHONE),
            ownsPlayback,
        )
        val cameraGranted = isGranted(PermissionType.CAMERA)
        // Only switches video capture when the camera grant differs from the last applied state,
        // so repeated updates do not restart it; reset() forces the next update to apply.
        if (lastCapture != cameraGranted) setCapture(cameraGranted)
    }

    fun setCapture(capture: Boolean) {
        lastCapture = capture
        if (capture) GalnoLixEngine.startCaptureVideo()
        else GalnoLixEngine.stopCaptureVideo()
    }
}
