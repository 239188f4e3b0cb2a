/*
 * Turns raw quality figures into whole percentages from 0 to 100 and hands them to a player
 * listener. Values up to 1.0 are read as fractions and larger ones as percents already: 0.734
 * gives 73, 85.0 gives 85, 1.5 gives 2 and 150.0 gives 100. Zero, negative, NaN and infinite
 * values give 0.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.innerapi.INetworkQualityListener
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import kotlin.math.roundToInt

object NetworkQualityUtil {
    fun toPercent(value: Double): Int {
        if (value.isNaN() || value.isInfinite() || value <= 0.0) return 0
        val percent = if (value <= 1.0) value * 100.0 else value
        return percent.roundToInt().coerceIn(0, 100)
    }

    /**
     * Null, NaN, infinite and negative inputs count as 0. For example, 3 successes and 1 failure
     * give 300 / 4 = 75, and 0 and 0 give 0.
     */
    fun ratioPercent(success: Number?, failure: Number?): Int {
        val s = success?.toDouble()?.takeIf { !it.isNaN() && !it.isInfinite() }?.coerceAtLeast(0.0) ?: 0.0
        val f = failure?.toDouble()?.takeIf { !it.isNaN() && !it.isInfinite() }?.coerceAtLeast(0.0) ?: 0.0
        val total = s + f
        if (total <= 0.0) return 0
        return ((s * 100.0) / total).roundToInt().coerceIn(0, 100)
    }

    /**
     * quality 为 null 时不派发 [INetworkQualityListener.networkQuality]；其他监听器回调 networkQualityRtt。
     */
    fun dispatchQuality(listener: IPlayerListener?, playerIndex: Int, quality: Int?) {
        when {
            listener is INetworkQualityListener -> {
                quality?.let { listener.networkQuality(playerIndex, it.coerceIn(0, 100)) }
            }
            // A null listener receives nothing.
            listener != null -> listener.networkQualityRtt(playerIndex)
        }
    }
}
