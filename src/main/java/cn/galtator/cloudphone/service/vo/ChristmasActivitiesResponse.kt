/*
 * Immutable activity summary: active days and status, a begin and end time window, found and
 * received counts, and today's collection flag.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class ChristmasActivitiesResponse(
        val activeDays: Int,
        val activeStatus: Boolean,
        val beginTime: Long,
        val endTime: Long,
        val foundNum: Int,
        val notFoundNum: Int,
        val sumReceivedNum: Int,
        val todayCollect: Boolean,
        val todayReceivedNum: Int
)
