package cn.galtator.cloudphone.home.strategy

import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import java.util.EnumMap

class HomeLayoutStrategyManager {

    /**
     * EnumMap holds at most one strategy per SpanType.
     */
    private val strategies = EnumMap<HomeCVMAdapter.SpanType, HomeLayoutStrategy>(HomeCVMAdapter.SpanType::class.java)

    init {

        strategies[HomeCVMAdapter.SpanType.SINGLE] = SingleSpanStrategy()
        //四宫格
        strategies[HomeCVMAdapter.SpanType.FOUR] = FourSpanStrategy()
        //九宫格
        strategies[HomeCVMAdapter.SpanType.NINE] = NineSpanStrategy()
        //16宫
        strategies[HomeCVMAdapter.SpanType.SIXTEEN] = SixteenSpanStrategy()
        //穿透模式
        strategies[HomeCVMAdapter.SpanType.PENETRATE] = PenetrateStrategy()


    }

    fun clear() {
        strategies.clear()
    }

    /**
     * Returns null for an unregistered type, and for every type after clear().
     */
    fun strategyFor(type: HomeCVMAdapter.SpanType): HomeLayoutStrategy? {
        return strategies[type]
    }

}
