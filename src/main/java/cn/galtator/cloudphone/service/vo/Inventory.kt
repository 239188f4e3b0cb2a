package cn.galtator.cloudphone.service.vo

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.StringUtils
import com.galtator.R

/**
 * Stock level of a data-centre node, as the zone lists send it in `inventory` (1 plenty to 4 none).
 * Nodes sort by this level, so the best-stocked come first; a LOW node cannot be chosen.
 */
enum class Inventory(val level: Int, @StringRes private val descRes: Int, @ColorRes val color: Int) {
    SUFFICIENT(1, R.string.zone_inventory_sufficient, R.color.zone_inventory_sufficient),
    NORMAL(2, R.string.zone_inventory_normal, R.color.zone_inventory_normal),
    TIGHT(3, R.string.zone_inventory_tight, R.color.zone_inventory_tight),
    LOW(4, R.string.zone_inventory_low, R.color.zone_inventory_low);

    val desc: String get() = StringUtils.getString(descRes)
}
