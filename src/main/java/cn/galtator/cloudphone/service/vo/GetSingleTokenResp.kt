/*
 * Holds a session token response for a pad: a session id, start and expiry times as strings, and
 * several lists of control endpoints. Each endpoint group pairs a code with a list of entries,
 * each carrying an IP, a port and a trace server, and some entries add three line fields. There is
 * no logic; every property is nullable and defaults to null, so any subset may be absent and
 * readers must null-check at each level.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetSingleTokenResp(
    val sessionInitTime: String? = null,
    val padCode: String? = null,
    val screenList: List<Any>? = null,
    val webControlList: List<WebControl>? = null,
    val controlList: List<Control>? = null,
    val sessionExpireTime: String? = null,
    val webScreenList: List<Any>? = null,
    val webRtcControlList: List<WebRtcControl>? = null,
    val remoteList: List<Any>? = null,
    val sessionId: String? = null,
    val multiControlList: List<MultiControl>? = null,
    val webRtcMode: String? = null,
) {
    @Keep
    data class WebControl(
        val webControlCode: String? = null,
        val webControlInfoList: List<WebControlInfo>? = null
    ) {
        @Keep
        data class WebControlInfo(
            val cuLine: String? = null,
            val ctLine: String? = null,
            val controlIp: String? = null,
            val traceServer: String? = null,
            val cmccLine: String? = null,
            val controlPort: Int? = null
        )
    }

    @Keep
    data class MultiControl(
        val multiControlInfoList: List<MultiControlInfo>? = null,
        val multiControlCode: String? = null
    ) {
        /**
         * Unlike WebControlInfo and ControlInfo, these entries carry no line fields, only an
         * address, a port and a trace server.
         */
        @Keep
        data class MultiControlInfo(
            val multiControlIp: String? = null,
            val traceServer: String? = null,
            val multiControlPort: Int? = null
        )
    }

    /**
     * Unlike the other groups, this one also carries a single Gateway object rather than a list.
     */
    @Keep
    data class WebRtcControl(
        val webRtcControlInfoList: List<WebRtcControlInfo>? = null,
        val controlCode: String? = null,
        val gateway: Gateway? = null
    ) {
        @Keep
        data class WebRtcControlInfo(
            val controlIp: String? = null,
            val traceServer: String? = null,
            val controlPort: Int? = null
        )

        @Keep
        data class Gateway(
            val cuLine: String? = null,
            val ctLine: String? = null,
            val gatewayIp: String? = null,
            val cmccLine: String? = null,
            val gatewayPort: Int? = null
        )
    }

    @Keep
    data class Control(
        val controlCode: String? = null,
        val controlInfoList: List<ControlInfo>? = null
    ) {
        /**
         * Same fields as WebControlInfo but a distinct type, so values are not interchangeable
         * without copying. Ports are Int?, so a missing port reads as null, not 0.
         */
        @Keep
        data class ControlInfo(
            val cuLine: String? = null,
            val ctLine: String? = null,
            val controlIp: String? = null,
            val traceServer: String? = null,
            val cmccLine: String? = null,
            val controlPort: Int? = null
        )
    }
}
