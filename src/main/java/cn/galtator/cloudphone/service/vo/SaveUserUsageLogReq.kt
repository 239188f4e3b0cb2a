/*
 * Holds one usage-log request as nullable strings, each defaulting to empty rather than null;
 * @Keep keeps its members from being stripped or renamed by shrinking.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class SaveUserUsageLogReq(
    val logId: String? = "",
    val client: String? = "",
    val version: String? = "",
    val terminalType: String? = "",
    val accessingPages: String? = "",
    val exitMark: String? = ""
)
