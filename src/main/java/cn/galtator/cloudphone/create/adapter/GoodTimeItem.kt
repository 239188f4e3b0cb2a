package cn.galtator.cloudphone.create.adapter

import cn.galtator.cloudphone.service.vo.GoodTime
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One duration option shown in a duration list: a monthly option or a timed one. subtitle is the
 * optional tail line (a gift, a promotion). isSelected marks the option a list should open on; a
 * timed option that is not available can't be chosen.
 */
sealed class GoodTimeItem(val goodTime: GoodTime) : MultiItemEntity {
    var subtitle: String? = null
    var isSelected: Boolean = false

    override val itemType: Int get() = 0

    class Month(goodTime: GoodTime) : GoodTimeItem(goodTime)

    class Time(goodTime: GoodTime) : GoodTimeItem(goodTime) {
        var isAvailable: Boolean = true
    }
}
