package unnamed

import androidx.annotation.Keep

/**
 * 批量开机响应数据
 */
@Keep
data class BatchStartEquipmentResponse(
    val migrateFlag: Boolean? = null
)
