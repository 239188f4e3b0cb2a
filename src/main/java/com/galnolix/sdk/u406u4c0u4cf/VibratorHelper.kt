/*
 * Starts a vibration through the activity's vibrator service and remembers that vibrator, so a
 * later cancel can stop it and drop the reference.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

internal object VibratorHelper {
    private var currentVibrator: Vibrator? = null

    @SuppressLint("MissingPermission")
    fun cancel() {
        currentVibrator?.cancel()
        // After clearing, a second cancel does nothing until vibrate runs again.
        currentVibrator = null
    }

    @SuppressLint("MissingPermission")
    fun vibrate(mActivity: FragmentActivity, milliseconds: Long) {
        val weakReference = WeakReference(mActivity)
        val context = weakReference.get() ?: return

        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Only the latest vibrator is kept, because each call replaces it.
        currentVibrator = vibrator

        vibrator.vibrate(milliseconds)
    }
}
