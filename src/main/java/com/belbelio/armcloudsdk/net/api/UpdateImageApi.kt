package com.belbelio.armcloudsdk.net.api

import com.galnolix.sdk.lib.ApiInfo
import com.galnolix.sdk.lib.BodyFormat
import com.galnolix.sdk.lib.BodyFormats
import com.galnolix.sdk.lib.FileRequest
import com.galnolix.sdk.lib.RequestParams
import com.galnolix.sdk.lib.Secret
import java.io.File

/**
 * Uploads one file (and an APK's icon) to the pad's object-store host, as a multipart form with
 * the fields below; the token goes as a header.
 */
class UpdateImageApi(@Transient val file: File) : ApiInfo, FileRequest, RequestParams {
    @Transient
    var armOssHost: String = ""

    override fun getHost(): String = armOssHost

    override fun getApi(): String = "file-center/open/file/sdk/upload"

    @Secret
    var token: String = ""
    var uuid: String = ""
    var fileName: String = ""
    @Transient
    var icon: File? = null
    var padCode: String = ""
    var targetDirectory: String = ""

    override fun getBodyType(): BodyFormat = BodyFormats.FORM
}
