/*
 * Looks up the device's IPv4 address on the active network through ConnectivityManager.
 */
package com.galnolix.lib_rtc.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.net.Inet4Address

object NetWorkUtil {

    fun getDeviceIpAddress(context: Context): String? {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Null comes back when there is no connected active network, no link properties or no IPv4
        // address; otherwise the first IPv4 link address in list order is returned.
        if (networkInfo != null && networkInfo.isConnected) {
            val linkProperties = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)
            for (linkAddress in linkProperties?.linkAddresses ?: listOf()) {
                val inetAddress = linkAddress.address
                if (inetAddress is Inet4Address) {
                    return inetAddress.hostAddress
                }
            }
        }
        return null
    }

}
