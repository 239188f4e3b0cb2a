/*
 * Models the rows of a two-type configuration list, where itemType tells the multi-type adapter
 * which layout to bind. The Hourly and Monthly rows read their default hint from application
 * resources when constructed. goodTime, checked and label are set after construction and are left
 * out of data-class equality and copy.
 */
package cn.galtator.cloudphone.create.adapter

import cn.galtator.cloudphone.service.vo.GoodTime
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtator.MainApplication
import com.galtator.R

sealed class ConfigItem : MultiItemEntity {
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var goodTime: GoodTime
    open var hint: String = ""
    var checked: Boolean = false
    var label: String? = null

    data class Hourly(
        override val itemType: Int = TYPE_HOURLY,
        override var hint: String = MainApplication.instance.resources.getString(R.string.hourly_hint),
        val enabled: Boolean =true,
        val value: Int
    ) : ConfigItem()

    data class Monthly(
        override val itemType: Int = TYPE_MONTHLY,
        override var hint: String = MainApplication.instance.resources.getString(R.string.monthly_hint),
        val day: String,
        val money: String
    ) : ConfigItem()

    companion object {
        const val TYPE_MONTHLY = 0
        const val TYPE_HOURLY = 1
    }
}
