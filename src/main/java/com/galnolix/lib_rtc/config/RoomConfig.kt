/*
 * Immutable pair of a room token and a WebSocket server address, created only through Builder,
 * which refuses either value when it is empty.
 */
package com.galnolix.lib_rtc.config

import android.text.TextUtils

/**
 * The private constructor forces construction through Builder, so every instance has passed its
 * checks.
 */
class RoomConfig private constructor(val token: String, val webSocketServer: String) {

    override fun toString(): String {
        return "RoomConfig(token='$token', webSocketServer='$webSocketServer')"
    }

    class Builder {
        private var token: String = ""
        private var webSocketServer: String = ""

        fun setToken(token: String): Builder {
            this.token = token
            return this
        }

        fun setWebSocketServer(webSocketServer: String): Builder {
            this.webSocketServer = webSocketServer
            return this
        }

        /**
         * TextUtils.isEmpty treats null and "" alike. The token is checked first, so when both
         * fields are empty the token error is the one thrown.
         */
        fun build(): RoomConfig {
            if (TextUtils.isEmpty(token)) {
                throw RuntimeException("")
            }
            if (TextUtils.isEmpty(webSocketServer)) {
                throw RuntimeException("webSocketServer 不能为空")
            }
            return RoomConfig(token, webSocketServer)
        }
    }
}
