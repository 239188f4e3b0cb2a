/*
 * Pure functions that compute cashback payouts and decide whether a cashback offer is shown.
 * offerFor checks the status rate with isValidRate and falls back to the 5 percent default, and
 * cashback turns an amount and a rate into a truncated two-decimal payout.
 */
package cn.galtator.cloudphone.helper

import cn.galtator.cloudphone.service.vo.WeeklyPurchaseRebateStatus
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 返现活动计算与判定（纯函数）。
 *
 * - 默认返现比例为 5%（接口未返回有效档位时使用）。
 */
object CashbackCampaign {

    /** 全接口无档位时的默认返现比例。 */
    val DEFAULT_RATE_PERCENT: BigDecimal = BigDecimal("5")

    private val HUNDRED: BigDecimal = BigDecimal("100")

    /**
     * 按比例计算返现美金。
     *
     * @param amountUsd 消费美金，{@code <= 0} 时返回 {@code 0.00}
     * @param ratePercent 返现比例，例如 5 表示 5%
     * @return 返现美金，保留两位小数（向下取整）
     */
    fun cashback(amountUsd: BigDecimal, ratePercent: BigDecimal = DEFAULT_RATE_PERCENT): BigDecimal {
        // A non-positive amount or rate yields 0.00, with the same scale as the normal result.
        if (amountUsd <= BigDecimal.ZERO || ratePercent <= BigDecimal.ZERO) {
            return BigDecimal.ZERO.setScale(2)
        }
        // Truncates rather than rounds: 19.99 at rate 5 gives 0.9995, which is cut to 0.99.
        return amountUsd
            .multiply(ratePercent)
            .divide(HUNDRED, 2, RoundingMode.DOWN)
    }

    /**
     * 根据 status 接口结果，解析展示用返现档位。
     *
     * @param status 接口响应；`null` 时不启用。
     */
    fun offerFor(status: WeeklyPurchaseRebateStatus?): CashbackOffer {
        // Rates outside (0, 100], such as 0 or 150, count as absent.
        val rateFromApi = status?.rebateRatePercent?.takeIf { isValidRate(it) }
        // The offer is enabled only if the status exists, is visible, is active and has a valid
        // rate.
        val enabled = when {
            status == null -> false
            !status.visible -> false
            !status.active -> false
            rateFromApi == null -> false
            else -> true
        }
        // Even a disabled offer carries a rate, which falls back to 5.
        val rate = rateFromApi ?: DEFAULT_RATE_PERCENT
        return CashbackOffer(enabled = enabled, ratePercent = rate)
    }

    /**
     * 通用返现关键词展示判定。
     *
     * 成功条件：
     * 1. `rateFromApi > 0`
     * 2. 或标题/扩展说明包含 `cashback` / `cash back` / `返现` / `返現`（大小写不敏感）
     */
    fun hasCashbackHint(title: String?, subtitle: String?, rateFromApi: BigDecimal? = null): Boolean {
        // Any positive rate wins, with no 100 cap applied here.
        val hintFromRate = rateFromApi != null && rateFromApi > BigDecimal.ZERO
        if (hintFromRate) return true

        // Lowercasing makes the English keywords match in any case; nulls are skipped, so two
        // nulls give false.
        return listOf(title, subtitle)
            .asSequence()
            .filterNotNull()
            .map { it.lowercase() }
            .any { value ->
                value.contains("cashback")
                    || value.contains("cash back")
                    || value.contains("返现")
                    || value.contains("返現")
            }
    }

    fun shouldHide(enabled: Boolean): Boolean = !enabled

    fun disabledOffer(): CashbackOffer = CashbackOffer(enabled = false, ratePercent = DEFAULT_RATE_PERCENT)

    fun isValidRate(ratePercent: BigDecimal): Boolean =
        ratePercent > BigDecimal.ZERO && ratePercent <= HUNDRED
}
