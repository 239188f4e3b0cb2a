/*
 * Converts Tencent SDK session data into the local report DTO and turns numeric session-stop codes
 * into readable names. toSessionInfo replaces every null string with an empty string, including
 * edge and uploader when sessionProxy itself is null. As a result, none of the DTO's six fields is
 * null when it is built here.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.innerapi.TencentSessionInfo
import com.tencent.tcr.sdk.api.data.ServerSessionInfo

/** Converts native Tencent session details to the local report DTO. */
object TencentSessionMapper {
    fun toSessionInfo(info: ServerSessionInfo): TencentSessionInfo {
        val proxy = info.sessionProxy
        return TencentSessionInfo(
            requestId = info.requestId.orEmpty(),
            hostName = info.hostName.orEmpty(),
            userIp = info.userIp.orEmpty(),
            serverIp = info.serverIp.orEmpty(),
            edge = proxy?.edge.orEmpty(),
            uploader = proxy?.uploader.orEmpty()
        )
    }

    /**
     * Codes outside the table still keep their number in the name. For example, 104010 is not
     * listed and yields "UNKNOWN_SESSION_STOP(104010)".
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
