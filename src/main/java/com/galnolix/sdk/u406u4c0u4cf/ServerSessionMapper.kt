/*
 * Converts Tencent session data and stop codes into SDK-side values and keeps no state. The fields
 * produced by toTencentSessionInfo are the same set that RtcMonitorSession writes into
 * embeddedJson.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.tencent.tcr.sdk.api.data.ServerSessionInfo

/**
 * 腾讯 [ServerSessionInfo] 到 ARM Cloud SDK 内部 [TencentSessionInfo] 的字段映射，
 * 以及会话停止错误码的可读名称映射。
 *
 * - [toTencentSessionInfo] 仅抽取 requestId/hostName/userIp/serverIp/edge/uploader，缺失字段以空串填充。
 * - [stopReasonName] 把会话停止错误码转换成稳定字符串，未知错误码返回 UNKNOWN_SESSION_STOP(code)。
 */
internal object ServerSessionMapper {

    /**
     * Each field passes through orEmpty, so the result holds no null strings, and a missing
     * sessionProxy yields empty edge and uploader instead of an exception.
     */
    fun toTencentSessionInfo(info: ServerSessionInfo): TencentSessionInfo {
        return TencentSessionInfo(
            requestId = info.requestId.orEmpty(),
            hostName = info.hostName.orEmpty(),
            userIp = info.userIp.orEmpty(),
            serverIp = info.serverIp.orEmpty(),
            edge = info.sessionProxy?.edge.orEmpty(),
            uploader = info.sessionProxy?.uploader.orEmpty(),
        )
    }

    /**
     * The mapping is one-to-one on exact codes. 104010 has no entry, so it falls to the else
     * branch as "UNKNOWN_SESSION_STOP(104010)", as do negative or zero codes.
     */
    fun stopReasonName(code: Int): String = when (code) {
        104001 -> "SERVER_UNKNOWN"
        104002 -> "SERVER_DUPLICATE_CONNECT"
        104003 -> "SERVER_STOP_GAME"
        104004 -> "SERVER_EXIT"
        104005 -> "STOP_MANUALLY"
        104006 -> "RECONNECT_FAILED"
        104007 -> "CONNECT_FAILED"
        104008 -> "SERVER_SESSION_INVALID"
        104009 -> "CONNECT_FAILED_SERVER_REJECTED"
        104011 -> "CONNECT_FAILED_DISCONNECTED"
        104012 -> "CONNECT_FAILED_NETWORK"
        104013 -> "CONNECT_FAILED_RESPONSE_INVALID"
        104014 -> "SERVER_SESSION_PARSE_FAILED"
        104015 -> "CONNECT_FAILED_INVALID_STATE"
        104016 -> "CONNECT_FAILED_ACCESS_INFO_MISSING"
        104017 -> "SDP_SET_FAILED"
        else -> "UNKNOWN_SESSION_STOP($code)"
    }
}
