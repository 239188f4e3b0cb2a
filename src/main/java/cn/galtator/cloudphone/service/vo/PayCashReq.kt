package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PayCashReq(
    val goodId: Int, //套餐id
    val goodNum:Int,//套餐数量
    val goodTimeId: Int,//时长套餐id
    val proxyID:Int?,//代理IP 0不使用代理IP
    val orderPrice: BigDecimal,//需要扣费的价格
    val setProxyFlag: Boolean= false,//是否可以修改代理IP地
    val payType: String="0",//支付方式 0 余额支付
    val region: String="xg",//机型区域
    val country:String="China",//代理区域
    val operator:String="46000",//运营商
    val equipmentModel: String="random",//机型 默认 random
    val configId: Int?,//配置
    val proxyId:Int?,//代理区
    var autoRenewGoodId: Int? = null,
    var androidVersion:Int?=null,
    var deviceModelId:Int?=null,
    var order: GoChargeReq?=null,
    var splitOrder:Int=0,
    var countryCode:String?=null
)
