package com.galnolix.sdk.u406u4c0u4cf

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Listens to one sensor type and forwards every event to the callback until stop().
 */
class SensorCollector(val sensorType: Int) : SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    private var callback: ((event: SensorEvent?) -> Unit)? = null

    /**
     * Clears all references, so it can be called repeatedly or before start.
     */
    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        sensor = null
        callback = null
    }

    fun start(mContext: FragmentActivity, backMethod: (event: SensorEvent?) -> Unit) {
        WeakReference(mContext).get()?.let {
            sensorManager = it.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensor = sensorManager?.getDefaultSensor(sensorType)
            // With no sensor of this type, nothing is registered and the callback stays unset.
            if (sensor == null) return
            this.callback = backMethod
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        callback?.invoke(event)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
