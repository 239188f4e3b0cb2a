package com.galnolix.lib_rtc.utils

import android.util.Base64
import com.google.gson.JsonParser

/**
 * What a room token says about its room. The token is "header.payload.signature" with a base64url
 * JSON payload holding roomId (or roomCode); any other token gives an empty roomId.
 */
class AccessToken private constructor(val roomId: String) {
    companion object {
        fun parse(token: String): AccessToken {
            val roomId = runCatching {
                val payload = token.split('.')[1]
                val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
                val obj = JsonParser.parseString(json).asJsonObject
                (obj.get("roomId") ?: obj.get("roomCode"))?.asString
            }.getOrNull()
            return AccessToken(roomId ?: "")
        }
    }
}
