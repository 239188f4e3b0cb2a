/*
 * Registers one layout strategy per span type in init and looks them up by type; the EnumMap is
 * keyed on the SpanType enum.
 */
package cn.galtator.cloudphone.home.strategy

import cn.galtator.cloudphone.adapter.HomeCVMAdapter

import java.util.EnumMap

class StrategyManager {
    @JvmField
    val strategies: MutableMap<HomeCVMAdapter.SpanType, HomeLayoutStrategy?> =
        EnumMap(HomeCVMAdapter.SpanType::class.java)

    init {
        strategies[HomeCVMAdapter.SpanType.SINGLE] = SingleLayoutStrategy()
        strategies[HomeCVMAdapter.SpanType.FOUR] = FourLayoutStrategy()
        strategies[HomeCVMAdapter.SpanType.NINE] = NineLayoutStrategy()
        strategies[HomeCVMAdapter.SpanType.SIXTEEN] = SixteenLayoutStrategy()
        // One shared instance, so its binding field carries over from one bind to the next.
        strategies[HomeCVMAdapter.SpanType.PENETRATE] = PenetrateLayoutStrategy()
    }

    /**
     * Removes every entry without refilling, so strategyFor then returns null for all types.
     */
    fun clear() {
        strategies.clear()
    }

    fun strategyFor(type: HomeCVMAdapter.SpanType): HomeLayoutStrategy? {
        return strategies[type]
    }
}
