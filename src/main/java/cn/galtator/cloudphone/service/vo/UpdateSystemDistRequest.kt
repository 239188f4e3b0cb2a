/*
 * Request carrying density and size strings for the listed pad codes.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateSystemDistRequest(
    val density: String,
    val padCodeList: List<String>,
    val size: String
)
