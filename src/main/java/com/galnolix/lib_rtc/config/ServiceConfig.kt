/*
 * Bundles STUN and TURN server settings, an optional P2P flag and a RoomConfig for signalling, and
 * can only be created through its Builder. Builder holds every string field with an empty default.
 * build checks each required field in a fixed order and throws a RuntimeException at the first
 * empty one. token and webSocketServer are not stored on ServiceConfig itself; they go into a
 * nested RoomConfig.
 */
package com.galnolix.lib_rtc.config

import android.text.TextUtils

class ServiceConfig private constructor(
    val stunService: String,
    val turnService: String,
    val turnUserName: String,
    val turnPassWord: String,
    val useP2P: Boolean? = null,
    val roomConfig: RoomConfig
) {
    /**
     * Setters return the same Builder so calls can be chained before build.
     */
    class Builder {
        private var token: String = ""
        private var stunService: String = ""
        private var turnService: String = ""
        private var turnUserName: String = ""
        private var turnPassWord: String = ""
        private var webSocketServer: String = ""
        /**
         * null means the flag was never set; build passes it through unchanged and never validates
         * it.
         */
        private var useP2P: Boolean? = null

        fun setToken(token: String): Builder {
            this.token = token
            return this
        }

        fun setStunService(stunService: String): Builder {
            this.stunService = stunService
            return this
        }

        fun setTurnService(turnService: String): Builder {
            this.turnService = turnService
            return this
        }

        fun setTurnUserName(turnUserName: String): Builder {
            this.turnUserName = turnUserName
            return this
        }

        fun setTurnPassWord(turnPassWord: String): Builder {
            this.turnPassWord = turnPassWord
            return this
        }

        fun setWebSocketServer(webSocketServer: String): Builder {
            this.webSocketServer = webSocketServer
            return this
        }

        fun useP2P(useP2P: Boolean?): Builder {
            this.useP2P = useP2P
            return this
        }

        /**
         * Checks run in the order token, stunService, turnService, turnUserName, turnPassWord,
         * webSocketServer. For example, a builder with only token and stunService set fails at
         * turnService.
         */
        fun build(): ServiceConfig {
            if (TextUtils.isEmpty(token)) {
                throw RuntimeException("")
            }

            if (TextUtils.isEmpty(stunService)) {
                throw RuntimeException("")
            }

            if (TextUtils.isEmpty(turnService)) {
                throw RuntimeException("")
            }

            if (TextUtils.isEmpty(turnUserName)) {
                throw RuntimeException("")
            }

            if (TextUtils.isEmpty(turnPassWord)) {
                throw RuntimeException("")
            }

            if (TextUtils.isEmpty(webSocketServer)) {
                throw RuntimeException("webSocketServer 不能为空")
            }

            // RoomConfig.Builder repeats the token and webSocketServer checks, which cannot fail
            // here because both were checked just above.
            val roomConfig = RoomConfig.Builder().setToken(token).setWebSocketServer(webSocketServer).build()

            return ServiceConfig(stunService, turnService, turnUserName, turnPassWord, useP2P, roomConfig)
        }

    }

    /**
     * Renders every field, including the nested RoomConfig through its own toString.
     */
    override fun toString(): String {
        return "ServiceConfig(stunService='$stunService', turnService='$turnService', turnUserName='$turnUserName', turnPassWord='$turnPassWord" +
                "$useP2P, roomConfig=$roomConfig)"
    }


}
