package com.galtator.bean

import androidx.annotation.Keep

/**
 * @Desc 微信支付订单
 */
@Keep
data class WxPayOrder(
    var appPackage: String? = null,
    var appid: String? = null,
    var sign: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var noncestr: String? = null,
    var timestamp: String? = null
)
