/*
 * Carries a good's price as a nullable integer, null when absent.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetGoodPriceResp(
    val goodPrice:Int?=null
)
