/*
 * Response whose nullable data holds bucket, endpoint and STS server details.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class GetOssInfoResponse : BaseResponse() {
    var data: DataDTO? = null
        /**
         * Only this class can assign data; callers just read it.
         */
        private set

    @Keep
    data class DataDTO(
        val bucket: String,
        val endpoint: String,
        val stsServer: String,
        val baseUrl: String? = null
    )
}
