/*
 * Wraps an optional list of BatchInstallListReq tasks, null by default.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class MyAppMarketBatchInstallReq(
    val taskList: List<BatchInstallListReq>?=null
)
