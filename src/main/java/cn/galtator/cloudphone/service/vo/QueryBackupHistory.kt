/*
 * Paged backup history query; only pageNumber is required, and pageSize defaults to 10.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
class QueryBackupHistory (
    val pageNumber: Int,
    val taskType: Int? = null,
    val timeFilter: String? = null,
    val pageSize: Int = 10
)
