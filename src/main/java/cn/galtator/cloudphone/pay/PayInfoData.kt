/*
 * Requires count, goodId, id and a nullable BigDecimal money. Brand and equipment ids default to
 * null, and @Keep preserves the fields.
 */
package cn.galtator.cloudphone.pay

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PayInfoData(
    val count: Int,
    val goodId: Int,
    val id: Int,
    val money: BigDecimal?,
    val brand: String? = null,
    val equipmentId: String? = null,
    val equipmentIds: List<String>? = null
)
