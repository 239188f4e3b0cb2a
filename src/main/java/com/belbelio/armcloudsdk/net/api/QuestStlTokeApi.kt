/*
 * Describes the JSON request for an STS token at a fixed path on the configured host. Its only
 * parameter is the authorization value, which is marked @Secret.
 */
package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams
import com.galnolix.sdk.lib.Secret

class QuestStlTokeApi: ApiInfo,RequestParams {
    override fun getHost(): String {
        return GalnoLixConfig.Env.host
    }

    override fun getApi(): String {
       return "openapi/open/token/stsToken"
    }

    @Secret
    var authorization: String = ""

    override fun getBodyType(): BodyFormat {
        return BodyFormats.JSON
    }
}
