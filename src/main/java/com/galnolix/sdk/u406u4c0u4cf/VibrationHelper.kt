/*
 * Vibrates the device for a given number of milliseconds through the system Vibrator. The Vibrator
 * is kept in a field so cancel can stop the last vibration started.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

object VibrationHelper {
    private var vibrator: Vibrator? = null

    @SuppressLint("MissingPermission")
    fun vibrate(mActivity: FragmentActivity, milliseconds: Long) {
        val weakReference = WeakReference(mActivity)
        val context = weakReference.get()?:return
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator?.vibrate(milliseconds)
    }

    @SuppressLint("MissingPermission")
    fun cancel() {
        // This does nothing if vibrate was never called or cancel already ran.
        vibrator?.cancel()
        vibrator = null
    }
}
