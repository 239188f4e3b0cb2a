/*
 * Mutable container for a list of per-equipment backup entries.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class DeleteBackUpRequest {
    /**
     * Starts empty rather than null, so entries can be appended directly.
     */
    var vcUserEquipments: MutableList<DataBean>? = ArrayList()

    @Keep
    data class DataBean(
        var equipmentId: Int? = null,
        var fileId: String? = null,
        var backPackageSize: Long? = null,
        var backPackageUrl: String? = null
    )
}
