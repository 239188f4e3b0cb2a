/*
 * Models the entries of a multi-type goods list: each sealed subclass is a MultiItemEntity whose
 * itemType defaults to one of the companion constants, and wraps the data that row shows. A
 * multi-type adapter reads itemType to choose which layout binds the item.
 */
package cn.galtator.cloudphone.create.adapter

import cn.galtator.cloudphone.home.DeviceMode
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.SeckillResponse
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtator.bean.cvm.CloudVM
import java.io.Serializable

sealed class CvmItem : MultiItemEntity, Serializable {

    /**
     * Item-type codes are compared by value, so two subclasses given the same code would be bound
     * with the same layout.
     */
    companion object {
        const val marCloudPhoneType = 131
        const val cloudGoodType = 123
        const val vmType = 127
        const val reservedType = 128
        const val renewItemType = 132
        const val secKillItemType = 134
    }

    data class MarCloudPhone(
        override val itemType: Int = marCloudPhoneType,
        val loader: CloudGood,
    ) : CvmItem()

    /**
     * isSelected is a constructor var, so toggling it changes this item's equals and hashCode
     * results.
     */
    data class Renew(
        override val itemType: Int = renewItemType,
        val deviceName: String,
        val deviceId: String? = null,
        val deviceTimeRemaining: Long,
        var isSelected: Boolean = false,
        val loader: CloudVM? = null,
        val mode: DeviceMode,
        val equipmentId: Int,
        val androidVersionAvatar: String,
        val groupName: String,
        val groupId: Int,
    ): CvmItem(), Serializable

    data class SecKillItem(
        override val itemType: Int = secKillItemType,
        var response: BaseResponseV2<SeckillResponse>
    ): CvmItem()
}
