/*
 * Request carrying one equipment ID, which defaults to 0 rather than null.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class MigrationRequest(
    val equipmentId: Int? = 0,
)
