/*
 * Request body for an up-or-down order on one equipment; every field is nullable, goodNum defaults
 * to 1, payMethod to "APP", and only order can be reassigned.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class CreateUpOrDownOrderReq(
    val equipmentId:String?=null,
    val targetConfigId:String?=null,
    val orderPrice:Int?=null,
    val goodNum:Int?=1,
    val holdDataFlag:Boolean?=null,
    val payType:String?=null,
    val payMethod:String?="APP",
    val aliPayMethod:String?=null,
    val autoRenewGoodId:String?=null,
    var order :GoChargeReq ?= null ,
    val androidVersion : Int ?= null,
    val countryCode :String ?= null
)
