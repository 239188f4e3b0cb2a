/*
 * Asks for a good's price by id, equipment count and renewal flag.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetGoodPriceReq(
    val id:Int?=null,
    val equipmentNumber:Int?=null,
    val renewFlag: Boolean?=null
)
