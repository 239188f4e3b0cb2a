/*
 * Holds a nullable equipment id; @Keep keeps the class through code shrinking.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class CancelStartUpRequest(
    val equipmentId: Int?,
)
