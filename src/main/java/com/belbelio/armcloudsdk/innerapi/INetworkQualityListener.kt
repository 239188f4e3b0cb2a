/*
 * Receives network quality samples as an integer round-trip time and packet loss rate.
 */
package com.belbelio.armcloudsdk.innerapi

interface INetworkQualityListener {

    fun networkQuality(rtt:Int,packetLossRate:Int)
}
