package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * {"code":200,"traceId":"","data":{"coverUrl":null,"room":"2025112400278","status":"pending"}}
 */
@Keep
data class AddScreenshotTaskResp(
    val room: String? = null,
    val status: String? = null,
    val coverUrl: String? = null
)
