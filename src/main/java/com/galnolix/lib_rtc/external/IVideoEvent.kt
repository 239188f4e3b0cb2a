/*
 * Listener for engine events: errors, connection and data-channel state, first decoded frame,
 * resolution changes, network type and quality, stats reports and published frames.
 */
package com.galnolix.lib_rtc.external

import java.nio.ByteBuffer

/**
 * @description  回调接口
 */
interface IVideoEvent {
    fun onError(code: Int, msg: String)

    fun onConnectionChange(connectState: Int)  //连接状态

    fun onFirstRemoteVideoFrameDecoded()

    fun onNetworkTypeChanged(type: Int)

    fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int)

    /**
     * It has an empty default body, so implementers may leave it out.
     */
    fun onExtraParameters(parameters: Map<String, Any?>){}

    //推流指标打印
    fun onRTCStatsReport(membersType: String, members: MutableMap<String, Any?>)

    fun onUserPublishStream(byteBuffer: ByteBuffer, width: Int, height: Int)

    fun onNetworkQuality(rtt: Int)

    fun onDataChannelState(dataChannelState: Int)

}
