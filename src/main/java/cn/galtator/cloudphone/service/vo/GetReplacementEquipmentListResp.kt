/*
 * Describes a replacement-equipment listing: the top level holds current equipment and config,
 * each config option groups candidate devices, and each device carries expiry data. Every field is
 * nullable with a null default except isSelected, so a missing value becomes null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class GetReplacementEquipmentListResp(
    val equipmentId: Int? = null,
    val goodMonthName: String? = null,
    val configId: Int? = null,
    val configName: String? = null,
    val serviceProviderType: Int? = null,
    val replacementConfigVos: List<ReplacementConfigVo>? = null
) {
    /**
     * isSelected is the only var and defaults to false, so a config's selection state can change
     * in place.
     */
    @Keep
    data class ReplacementConfigVo(
        val configId: Int? = null,
        val configName: String? = null,
        val configBlurb: String? = null,
        val configIconUrl: String? = null,
        val serviceProviderType: Int? = null,
        val replacementEquipmentVos: List<ReplacementEquipmentVo>? = null,
        var isSelected: Boolean = false
    ) {
        /**
         * Expiry is held twice, as a String and as a Long; nothing here links the two.
         */
        @Keep
        data class ReplacementEquipmentVo(
            val equipmentId: Int? = null,
            val padName: String? = null,
            val padCode: String? = null,
            val supplierType: String? = null,
            val signExpirationTime: String? = null,
            val signExpirationTimeTamp: Long? = null
        )
    }
}
