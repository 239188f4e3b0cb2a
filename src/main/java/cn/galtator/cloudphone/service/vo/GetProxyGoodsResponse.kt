/*
 * Holds one proxy goods entry as an immutable data class. Every field is nullable and defaults to
 * null except defaultSelection, which defaults to false, so an instance can be built with any
 * subset of values.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Keep tells the Android code shrinker not to remove or rename this class and its members.
 */
@Keep
data class GetProxyGoodsResponse (

    val createTime: Long ?= null,
    val proxyGoodTime: Long ?= null,
    val updateTime: Long ?= null,
    val creater: String ?= null,
    val proxyGoodRemark: String ?= null,
    val updater: String ?= null,
    val proxyGoodId: Int ?= null,
    val proxyGoodType: Int ?= null,
    val proxyGoodStatus: Int ?= null,
    val proxyGoodName: String ?= null,
    val proxyGoodOldPrice: Int ?= null,
    val proxyGoodPrice: BigDecimal ?= null,
    val autoRenew: Boolean ?= null,
    val defaultSelection: Boolean ?= false,
    val ipLevel: Int?=null,
    val bandwidthMbps: Int?=null,
    val renewVisible: Boolean?=null,

    ){

}
