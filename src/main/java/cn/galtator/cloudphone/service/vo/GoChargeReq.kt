/*
 * Charge request in which every field defaults to null, so callers set only the fields they need.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class GoChargeReq @JvmOverloads constructor(
    val amount: BigDecimal? = null,
    val paymentTermId: Int? = null,
    val payType: String? = null,
    val payEnum: String? = null,
    val payAction: String? = null,
    var orderRequest: Any? = null,
    var countryCode: String? = null,
    val deductAmount: BigDecimal? = null
)
