/*
 * Switches the engine's microphone from a user setting and the RECORD_AUDIO grant, stores the
 * result, and, when both allow it, waits for the hosting lifecycle to reach resumed before
 * starting audio capture. Each update call cancels the previous call's pending capture job, so
 * only the latest call can start capture.
 */
package cn.galtator.cloudphone.player

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import cn.galtator.cloudphone.helper.KVPool
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object MicrophonePermission {
    /**
     * Shared across calls so that a later update can cancel a capture job that has not run yet.
     */
    private var updateJob: Job? = null

    fun update(
        context: Context,
        enabled: Boolean,
        isCurrentPlayback: () -> Boolean = { true },
    ): Boolean {
        updateJob?.cancel()
        updateJob = null

        val granted = enabled && XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)
        KVPool.microPhonePermission = granted
        GalnoLixEngine.enableMic(granted)
        // Capture is stopped on every call; when granted, only the deferred job below starts it
        // again.
        GalnoLixEngine.stopCaptureAudio()

        if (granted) {
            val owner = context.findLifecycleOwner()
            if (owner != null) {
                updateJob = owner.lifecycleScope.launch {
                    owner.lifecycle.withResumed {
                        // These checks run again at resume time because the setting, the grant or
                        // the engine state may change while waiting; capture starts only when the
                        // engine status equals 4.
                        if (
                            isCurrentPlayback() &&
                            KVPool.microPhonePermission &&
                            XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO) &&
                            GalnoLixEngine.status == 4
                        ) {
                            GalnoLixEngine.startCaptureAudio()
                        }
                    }
                }
            }
        }

        return granted
    }

    /**
     * Walks down the ContextWrapper chain to the first LifecycleOwner and stops if baseContext
     * points back to itself; for other contexts it returns null and capture is not started.
     */
    fun Context.findLifecycleOwner(): LifecycleOwner? = when (this) {
        is LifecycleOwner -> this
        is ContextWrapper -> baseContext.takeIf { it !== this }?.findLifecycleOwner()
        else -> null
    }
}
