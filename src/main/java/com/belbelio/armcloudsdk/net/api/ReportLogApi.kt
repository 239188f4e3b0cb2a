/*
 * Describes the JSON request that sends a client error report for a pad to a fixed path. The error
 * details are passed as a string.
 */
package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.RequestParams

class ReportLogApi : ApiInfo, RequestParams {
    override fun getHost(): String {
        return GalnoLixConfig.Env.host
    }

    override fun getApi(): String {
        return "openapi/open/clientException/sendInfo"
    }

    var padCode: String = ""
    var errorJson: String = ""
    /**
     * Held as a string, so codes are given in text form, "0" by default.
     */
    var type: String = "0"

    override fun getBodyType(): BodyFormat {
        return BodyFormats.JSON
    }
}
