/*
 * Response holding one nullable used-data-size figure, kept from shrinker removal by @Keep.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class BatchPadTurnOffCheckResponse(
    val dataSizeUsed: Double? = null
)
