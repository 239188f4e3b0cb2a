/*
 * Request pairing a nullable startup time id with a nullable equipment id.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class UpdateStartUpRequest(
        val startupTimeId: Long?,
        val equipmentId: Int?
)
