/*
 * Builds the request for a room token for one pad. setToken and setBody return the same instance
 * so they can be chained. setBody copies the client type, pad code, user, uuid and video stream
 * from a TokenQuestDto. The body is JSON, and the host is read from GalnoLixConfig.Env on each
 * call.
 */
package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.belbelio.armcloudsdk.net.questdto.TokenQuestDto
import com.belbelio.armcloudsdk.net.questdto.VideoStream
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams
import com.galnolix.sdk.lib.Secret

class QuestTokenApi : ApiInfo, RequestParams {
    override fun getHost(): String {
        return GalnoLixConfig.Env.host
    }

    fun setToken(token: String): QuestTokenApi{
        this.token = token
        return this
    }

    override fun getApi(): String {
        return "rtc/open/room/applyToken"
    }

    override fun getBodyType(): BodyFormat {
        return BodyFormats.JSON
    }


    /**
     * Null unless setBody supplies a stream.
     */
    var videoStream: VideoStream? = null


    @Secret
    var token: String = ""
    var clientType: String = ""
    var padCode: String = ""
    var userId: String = ""
    var uuid: String = ""
    /**
     * Starts at 3600. Neither setter changes it.
     */
    var expire:Int = 3600

    /**
     * Overwrites all five identity fields on every call but leaves token untouched. setToken and
     * setBody can therefore run in either order.
     */
    fun setBody(body: TokenQuestDto): QuestTokenApi {
        this.clientType = body.clientType
        this.padCode = body.padCode
        this.userId = body.userId
        this.uuid = body.uuid
        this.videoStream = body.videoStream
        return this
    }
}
