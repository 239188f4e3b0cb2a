/*
 * Lists the pad codes that an apps request targets; the list defaults to null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetAppsReq(
    val padCodeList: List<String>? = null
)
