/*
 * Delivers each RtcStartupEvent through a single callback method.
 */
package com.belbelio.armcloudsdk.innerapi

interface IRtcStartupListener {

    fun onRtcStartupEvent(event: RtcStartupEvent)
}
