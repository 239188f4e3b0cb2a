/*
 * Describes the call that uploads a file MD5 to the file-center path, alongside the token, uuid
 * and pad code. The host is read from GalnoLixConfig.Env on each call.
 */
package com.belbelio.armcloudsdk.net.api

import com.belbelio.armcloudsdk.config.GalnoLixConfig
import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.FileRequest
import com.galnolix.sdk.lib.RequestParams

class QuestFileMd5Api : ApiInfo, FileRequest, RequestParams {
    override fun getHost(): String {
        return GalnoLixConfig.Env.host
    }

    override fun getApi(): String {
        return "file-center/open/file/sdk/fileMd5Upload"
    }

    var token: String = ""
    var uuid: String = ""
    var padCode: String = ""
    var fileMd5: String = ""
    /**
     * This request is form-encoded, while the other requests in this package use JSON.
     */
    override fun getBodyType(): BodyFormat {
        return BodyFormats.FORM
    }
}
