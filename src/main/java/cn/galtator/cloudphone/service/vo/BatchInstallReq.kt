/*
 * Request body pairing an app-market source flag with per-task install entries.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class BatchInstallReq(
    val isAppMarketSource: Boolean? = null,
    val taskList: List<BatchInstallListReq>? = null
)
