/*
 * Listens to the default sensor of one type at normal delay and passes every event to a callback.
 * start must run before events arrive; stop unregisters the listener and drops the manager, sensor
 * and callback.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

class SensorListener(private val sensorType: Int) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var callback: ((SensorEvent?) -> Unit)? = null


    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        sensor = null
        callback = null
    }

    fun start(mContext: FragmentActivity, backMethod: (SensorEvent?) -> Unit) {
        val context = WeakReference(mContext).get() ?: return
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(sensorType)
        // On a device without this sensor type, start returns with no callback and no
        // registration.
        if (sensor == null) {
            return
        }
        callback = backMethod
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }


    override fun onSensorChanged(event: SensorEvent?) {
        callback?.invoke(event)
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

}
