package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams
import com.galnolix.sdk.lib.Secret

/**
 * Renews an RTC room token that is about to expire; the answer's data is a [Bean] with the new
 * token.
 */
class UpdateTokenApi : ApiInfo, RequestParams {
    override fun getHost(): String {
        return GalnoLixConfig.Env.host
    }

    override fun getApi(): String {
        return "rtc/open/room/updateToken"
    }

    @Secret
    var token: String = ""

    fun setRoomToken(token: String?): UpdateTokenApi {
        this.token = token ?: ""
        return this
    }

    override fun getBodyType(): BodyFormat {
        return BodyFormats.JSON
    }

    data class Bean(val token: String)
}
