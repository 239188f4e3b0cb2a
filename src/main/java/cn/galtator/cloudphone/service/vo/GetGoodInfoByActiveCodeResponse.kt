/*
 * Holds the details of a good looked up by activation code, including its equipment and renewal
 * flag; two checks classify it by activeGoodType.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import com.galtator.bean.cvm.CloudVM

@Keep
data class GetGoodInfoByActiveCodeResponse(
    var activeGoodType: Int? = null,
    var goodId: Int? = null,
    var goodTimeId: Int? = null,
    var activeCodeId: Int? = null,
    var appChannel: String? = null,
    var goodName: String? = null,
    var goodShowName: String? = null,
    var configName: String? = null,
    var equipmentList: List<CloudVM>? = listOf(),
    var equipmentNumber: Int? = null,
    var activeCode: String? = null,
    var canRenew: Boolean? = null
) {
    /**
     * True only when activeGoodType is 2; a null type gives false.
     */
    fun activeVBeans(): Boolean {
        return activeGoodType == 2
    }

    /**
     * True only when activeGoodType is 1, so type 2 and null are never monthly.
     */
    fun isMonthly(): Boolean {
        return activeGoodType == 1
    }
}
