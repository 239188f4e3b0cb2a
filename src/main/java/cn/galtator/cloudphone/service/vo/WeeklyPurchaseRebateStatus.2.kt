package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * 周期特惠返利活动状态。
 */
@Keep
data class WeeklyPurchaseRebateStatus(
    val visible: Boolean = false,
    val active: Boolean = false,
    val activityState: String? = null,
    val rebateRatePercent: BigDecimal? = null,
    val stockStopThreshold: Long? = null,
    val stockGroupId: Int? = null,
    val startAt: String? = null,
    val endAt: String? = null,
    val title: String? = null,
    val description: String? = null,
    val scheduleText: String? = null,
    val statusMessage: String? = null,
)
