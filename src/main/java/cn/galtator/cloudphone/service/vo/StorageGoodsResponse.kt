/*
 * Holds a list of storage plan entries on top of BaseResponse, with @Keep so code shrinking keeps
 * these classes for JSON parsing.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class StorageGoodsResponse : BaseResponse() {
    /**
     * Stays null until data is assigned, and the private setter stops outside code from replacing
     * the list.
     */
    public var data: ArrayList<DataBean>? = null
        private set

    /**
     * Every field is nullable, so missing JSON keys leave nulls; selected and subscriptTips can be
     * changed after parsing.
     */
    @Keep
    data class DataBean (
        var selected: Boolean?,
        val parValue: Int?,
        val storageCapacity: Long?,
        val storageId: Int?,
        val storageName: String?,
        val useTime: Long?,
        val oldParValue: Int?,
        val activityStartTime: String?,
        val activityEndTime: String?,
        var subscriptTips: String?
    )
}
