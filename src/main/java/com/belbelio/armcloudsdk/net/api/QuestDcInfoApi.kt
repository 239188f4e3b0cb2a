package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams
import com.galnolix.sdk.lib.Secret

class QuestDcInfoApi : ApiInfo, RequestParams {

    override fun getHost(): String {
        // Host is read on every call, so a change to GalnoLixConfig.Env applies to later requests.
        return GalnoLixConfig.Env.host
    }

    override fun getApi(): String {
        return "openapi/open/pad/sdk/getDcInfo"
    }

    @Secret
    var sdkToken: String = ""

    @Secret
    var sdkUuid: String = ""
    var padCode: String = ""
    override fun getBodyType(): BodyFormat {
        return BodyFormats.JSON
    }

}
