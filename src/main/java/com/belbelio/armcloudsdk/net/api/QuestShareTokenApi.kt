/*
 * Builds the request for a shared room token. setPads, setToken and setBody each return the same
 * instance, so callers can chain them to fill in the pad list, the token and the caller's
 * identity. The body is sent as JSON to a fixed path on the configured host.
 */
package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.dto.PadDto
import com.belbelio.armcloudsdk.net.questdto.TokenQuestDto
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams
import com.galnolix.sdk.lib.Secret

class QuestShareTokenApi : ApiInfo, RequestParams {
    override fun getHost(): String {
        return GalnoLixConfig.Env.host
    }

    /**
     * Stores the caller's list reference as given. No copy is made.
     */
    fun setPads(pads: List<PadDto>): QuestShareTokenApi{
        this.pads = pads
        return this
    }

    fun setToken(token: String): QuestShareTokenApi{
        this.token = token
        return this
    }

    override fun getApi(): String {
        return "rtc/open/room/sdk/share/applyToken"
    }

    override fun getBodyType(): BodyFormat {
        return BodyFormats.JSON
    }

    /**
     * Stays null until setPads is called.
     */
    var pads: List<PadDto>? = null

    var pushPublicStream: Boolean = false

    @Secret
    var token: String = ""
    var terminal: String = ""
    var userId: String = ""
    var uuid: String = ""
    /**
     * Starts at 3600. No method here changes it.
     */
    var expire: Int = 3600
    /**
     * Copies only clientType (into terminal), userId and uuid. The dto's padCode and videoStream
     * are not used, because pads come from setPads and token comes from setToken.
     */
    fun setBody(body: TokenQuestDto): QuestShareTokenApi {
        this.terminal = body.clientType
        this.userId = body.userId
        this.uuid = body.uuid
        return this
    }
}
