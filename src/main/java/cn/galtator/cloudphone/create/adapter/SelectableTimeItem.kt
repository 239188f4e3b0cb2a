package cn.galtator.cloudphone.create.adapter

import cn.galtator.cloudphone.service.vo.GoodTime

/**
 * One duration a config can be bought for: a monthly option (its length and its price, both as
 * shown) or an hourly one (its price in fen). goodTime is the option it was built from.
 */
sealed class SelectableTimeItem {
    var recommendContent: String? = null
    var goodTime: GoodTime? = null
    var isSelcted: Boolean = false

    class MonthItem(val value: String, val subValue: String) : SelectableTimeItem()

    class HourItem(val price: Int) : SelectableTimeItem()
}
