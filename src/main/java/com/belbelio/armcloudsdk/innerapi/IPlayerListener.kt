/*
 * Receives playback session events: service initialization extras, play success with a stream
 * profile id, errors, warnings, RTT, network changes, and other cloud phones joining or leaving.
 */
package com.belbelio.armcloudsdk.innerapi

interface IPlayerListener {

    fun onServiceInit(extras: Map<String, Any>?)

    fun onPlaySuccess(videoStreamProfileId: Int)

    fun onError(code: Int, msg: String)

    fun onWarning(code: Int, msg: String)

    fun networkQualityRtt(rtt: Int)

    fun onNetworkChanged(state: Int)

    fun onMultiCloudPhoneJoin(padCode: String)

    fun onMultiCloudPhoneLeave(padCode: String)
}
