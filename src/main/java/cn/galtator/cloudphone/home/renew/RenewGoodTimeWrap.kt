package cn.galtator.cloudphone.home.renew

import androidx.annotation.Keep
import cn.galtator.cloudphone.service.vo.GoodTime

/**
 * @desc   : 经过包装的GoodTime
 */
@Keep
data class RenewGoodTimeWrap(
    val name: String,
    val price: String,
    val avgPrice: String,
    val goodTime: GoodTime
)
