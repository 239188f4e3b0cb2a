/*
 * Keeps one pair of location listeners, network and GPS, that both feed a single caller-supplied
 * callback held in this object's shared state. start always calls stop first, so repeated starts
 * replace the listeners rather than adding more. stop clears the manager, listeners and callback
 * together. Because both providers report to the same callback, fixes from each can arrive
 * interleaved.
 */
package com.galnolix.sdk.core

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

object LocationHelper {
    private var locationManager: LocationManager? = null
    private var networkListener: LocationListener? = null
    private var gpsListener: LocationListener? = null
    private var callback: ((Location) -> Unit)? = null

    @SuppressLint("MissingPermission")
    fun stop() {
        // Cleans up only when all three are set. start always sets all three, so this holds after
        // any start.
        if (locationManager != null && networkListener != null && gpsListener != null) {
            locationManager?.removeUpdates(networkListener!!)
            locationManager?.removeUpdates(gpsListener!!)
            locationManager = null
            networkListener = null
            gpsListener = null
            callback = null
        }
    }

    /**
     * The caller must already hold location permission, because the lint check is suppressed and
     * registration fails without it. Updates are requested without a Looper argument, so the
     * calling thread needs one, usually the main thread.
     */
    @SuppressLint("MissingPermission")
    fun start(activity: FragmentActivity, callBack: (Location) -> Unit) {

        val weakContext = WeakReference(activity)
        val context = weakContext.get() ?: return

        stop()
        callback = callBack
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        networkListener = NetworkListener()
        gpsListener = GpsListener()

        // Each provider is registered only if the device lists it, with a minimum interval of 1000
        // ms and a minimum distance of 0.5 m. A device with neither provider gets no updates and
        // no error.
        if (locationManager?.allProviders?.contains(LocationManager.NETWORK_PROVIDER) == true) {
            locationManager?.requestLocationUpdates(
                               LocationManager.NETWORK_PROVIDER, 1000, 0.5f, networkListener!!)
        }

        if (locationManager?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true) {
            locationManager?.requestLocationUpdates(
                               LocationManager.GPS_PROVIDER, 1000, 0.5f, gpsListener!!)
        }

    }

    private class NetworkListener : LocationListener {
        /**
         * Reads the shared callback at each fix, so a delivery that arrives after stop has cleared
         * it does nothing.
         */
        override fun onLocationChanged(location: Location) {
            callback?.invoke(location)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {

        }

        override fun onProviderEnabled(s: String) {}

        override fun onProviderDisabled(s: String) {}
    }

    private class GpsListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            callback?.invoke(location)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(s: String?, i: Int, bundle: Bundle?) {

        }

        override fun onProviderEnabled(s: String) {
        
        }

        override fun onProviderDisabled(s: String) {
        
        }
    }


}
