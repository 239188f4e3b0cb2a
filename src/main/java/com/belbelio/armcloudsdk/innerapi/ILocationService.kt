/*
 * Declares location mocking for the remote device and a switch that turns the location service on
 * or off.
 */
package com.belbelio.armcloudsdk.innerapi

import android.os.SystemClock

import androidx.annotation.FloatRange

interface ILocationService {

    /**
     * Default arguments are evaluated on each call, so an omitted time becomes the current
     * wall-clock milliseconds. Latitude is annotated to stay within -90 to 90 and longitude within
     * -180 to 180.
     */
    fun remoteLocationMock(
        @FloatRange(
            from = -90.0,
            to = 90.0
        ) latitude: Double, @FloatRange(
            from = -180.0,
            to = 180.0
        ) longitude: Double, altitude: Double = 0.0, bearing: Float = 0.0f,
        accuracy: Float = 0.0f, speed: Float = 0.0f, time: Long = System.currentTimeMillis(),
        elapsedRealtimeNanos: Long = SystemClock.uptimeMillis(), satellites: Int = 0
    )

    /**
     * A two-argument call resolves to this overload rather than the longer one, because Kotlin
     * prefers the candidate that needs no default values.
     */
    fun remoteLocationMock(
        @FloatRange(
            from = -90.0,
            to = 90.0
        ) latitude: Double, @FloatRange(
            from = -180.0,
            to = 180.0
        ) longitude: Double
    )

    fun enableLocationService(enable: Boolean)


}
