/*
 * Keeps one process-wide location subscription that sends fixes from the network and GPS providers
 * to a single callback. start clears any earlier subscription through stop, stores the callback
 * and registers one listener for each provider the device lists. Both listeners read the shared
 * callBack field on each fix. stop unregisters both listeners and nulls all four fields, so start
 * and stop are meant to be paired.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

object LocationTracker {
    private var locationManager: LocationManager? = null
    private var networkListener: LocationListener? = null
    private var gpsListener: LocationListener? = null
    private var callBack: ((location: Location) -> Unit)? = null

    @SuppressLint("MissingPermission")
    fun stop() {
        // If any of the three fields is null, nothing is removed or cleared, so callBack keeps its
        // value.
        if (locationManager != null && networkListener != null && gpsListener != null) {
            // 注意：使用的时候要和 start 方法的参数一致！
            locationManager!!.removeUpdates(networkListener!!)
            if (gpsListener != null)
                locationManager?.removeUpdates(gpsListener!!)
            locationManager = null
            networkListener = null
            gpsListener = null
            // With callBack null, a fix that arrives late is dropped by the listeners' null-safe
            // invoke.
            callBack = null
        }
    }

    @SuppressLint("MissingPermission")
    fun start(mActivity: FragmentActivity, callBack: (location: Location) -> Unit) {
        val weakReference = WeakReference(mActivity)

        // Only this single read uses the WeakReference; mContext below is a normal strong local.
        val mContext = weakReference.get() ?: return

        // Stopping first means a second start does not leave the earlier listeners registered
        // alongside the new ones.
        stop()
        this.callBack = callBack
        // 用系统服务获取位置管理器
        locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        networkListener = NetworkListener()
        gpsListener = GpsListener()
        /*
         * 判断是否存在对应的定位提供者
         */
        if (locationManager?.allProviders?.contains(LocationManager.NETWORK_PROVIDER) == true) {

            locationManager?.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, // provider
                1000, // minTime, ms
                0.5f, // minDistance, meter
                networkListener!!
            )
        }
        // This is checked separately from the network branch, so when both providers exist, fixes
        // from each reach callBack interleaved.
        if (locationManager?.allProviders?.contains(LocationManager.GPS_PROVIDER) == true) {


            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, // provider
                1000, // minTime, ms
                0.5f, // minDistance, meter
                gpsListener!!
            )
        }
    }

    /**
     * Both listener classes forward fixes in the same way and ignore provider status callbacks.
     */
    private class NetworkListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            callBack?.invoke(location)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    private class GpsListener : LocationListener {
        override fun onLocationChanged(location: Location) {
            callBack?.invoke(location)
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }
}
