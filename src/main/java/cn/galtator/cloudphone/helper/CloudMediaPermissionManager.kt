/*
 * Handles camera and microphone permission results. For the three request codes it stores each
 * decision in KVPool, switches the engine's camera or mic, flags a pending capture for each grant
 * and toasts any denials. Every result is then forwarded to GalnoLixEngine, whatever its code. The
 * two AtomicBoolean flags are the state shared between onRequestPermissionsResult and the resume
 * path. That path starts capture at once, waits for the lifecycle owner's onResume, or drops the
 * flags if the owner is destroyed.
 */
package cn.galtator.cloudphone.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Records camera and microphone permission results and passes every result on to GalnoLixEngine.
 * Restarts capture once the host can use it.
 */
object CloudMediaPermissionManager {
    private const val TAG = "CloudMediaPermission"
    /**
     * Codes 17 to 19 are the only ones isPermissionRequestCode accepts, so only requests made with
     * them update KVPool and the engine toggles.
     */
    const val REQUEST_CODE_CAMERA = 17
    const val REQUEST_CODE_MICROPHONE = 18
    const val REQUEST_CODE_CAMERA_AND_MICROPHONE = 19

    /**
     * Set to true on a grant, consumed by resumePendingCapture, or cleared when the owner is
     * destroyed.
     */
    private val cameraPendingCapture = AtomicBoolean(false)
    private val microphonePendingCapture = AtomicBoolean(false)

    private fun clearPending() {
        cameraPendingCapture.set(false)
        microphonePendingCapture.set(false)
    }

    fun isPermissionRequestCode(requestCode: Int): Boolean {
        return requestCode == REQUEST_CODE_CAMERA ||
            requestCode == REQUEST_CODE_MICROPHONE ||
            requestCode == REQUEST_CODE_CAMERA_AND_MICROPHONE
    }

    fun onRequestPermissionsResult(
        context: Context,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Copy of the permissions handed on to the SDK
        val permissionArray = Array(permissions.size) { permissions[it] }
        // Other request codes skip this bookkeeping but still reach the SDK below.
        if (isPermissionRequestCode(requestCode)) {
            val deniedList = mutableListOf<String>()

            val cameraIndex = permissions.indexOf(Manifest.permission.CAMERA)
            // indexOf gives -1 when CAMERA was not part of this request, and -1 lies outside
            // indices, so camera state is left alone. The range check also covers a grantResults
            // array shorter than permissions, such as an empty one.
            if (cameraIndex in grantResults.indices) {
                val granted = grantResults[cameraIndex] == PackageManager.PERMISSION_GRANTED
                KVPool.cameraPermissionDecisionMade = true
                KVPool.cameraPermission = granted
                GalnoLixEngine.enableCamera(granted)
                // Only a grant leaves a capture pending, and a denial clears any earlier pending
                // flag.
                cameraPendingCapture.set(granted)
                if (!granted) {
                    deniedList.add(context.getString(R.string.camera_permission_denied))
                }
            }

            val microphoneIndex = permissions.indexOf(Manifest.permission.RECORD_AUDIO)
            if (microphoneIndex in grantResults.indices) {
                val granted = grantResults[microphoneIndex] == PackageManager.PERMISSION_GRANTED
                KVPool.microphonePermissionDecisionMade = true
                KVPool.microPhonePermission = granted
                GalnoLixEngine.enableMic(granted)
                microphonePendingCapture.set(granted)
                if (!granted) {
                    deniedList.add(context.getString(R.string.microphone_permission_denied))
                }
            }

            // If both permissions are denied in one result, a single toast shows two lines.
            if (deniedList.isNotEmpty()) {
                ToastUtils.showShort(deniedList.joinToString(separator = "\n"))
            }
        }

        // Forwarded for every request code, using the copied array.
        GalnoLixEngine.onRequestPermissionsResult(requestCode, permissionArray, grantResults)
        resumePendingCaptureWhenReady(context)
    }

    private fun resumePendingCapture(context: Context) {
        // getAndSet consumes the flag, so each grant starts capture at most once. The self-check
        // confirms the permission is still held at the moment capture starts.
        val shouldStartCamera = cameraPendingCapture.getAndSet(false) &&
            context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val shouldStartMicrophone = microphonePendingCapture.getAndSet(false) &&
            context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        Log.i(TAG, "resumePendingCapture camera=$shouldStartCamera microphone=$shouldStartMicrophone")
        if (shouldStartCamera) {
            GalnoLixEngine.startCaptureVideo()
        }
        if (shouldStartMicrophone) {
            GalnoLixEngine.startCaptureAudio()
        }
    }

    private fun resumePendingCaptureWhenReady(context: Context) {
        // Nothing was granted in this result, so there is nothing to resume.
        if (!cameraPendingCapture.get() && !microphonePendingCapture.get()) {
            return
        }

        // A context that is not a LifecycleOwner, such as an application context, cannot be waited
        // on, so capture starts immediately.
        val lifecycleOwner = context as? LifecycleOwner
        if (lifecycleOwner == null) {
            resumePendingCapture(context)
            return
        }

        // The owner is already in the foreground, so capture starts without waiting.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            resumePendingCapture(context)
            return
        }

        // A destroyed owner never resumes, so the flags are dropped instead of staying set for a
        // later result.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            clearPending()
            return
        }

        // Each observer removes itself on its first resume or destroy. If several results queued
        // observers, the later ones find the flags already consumed and start nothing.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                resumePendingCapture(context)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                clearPending()
            }
        })
    }
}
