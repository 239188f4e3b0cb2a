/*
 * Keeps one strategy object for each view slot type, built once in the constructor and handed out
 * by strategyFor. Each lookup of a type returns the same instance, so any state that object keeps
 * carries over from one bind to the next.
 */
package cn.galtator.cloudphone.home.strategy

import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import java.util.EnumMap

class HomeLayoutStrategyManager {

    private val strategies = EnumMap<HomeCVMAdapter.ViewSlotType, HomeLayoutStrategy>(HomeCVMAdapter.ViewSlotType::class.java)

    init {

        strategies[HomeCVMAdapter.ViewSlotType.SINGLE] = SingleSpanStrategy()
        //四宫格
        strategies[HomeCVMAdapter.ViewSlotType.FOUR] = FourSpanStrategy()
        //九宫格
        strategies[HomeCVMAdapter.ViewSlotType.NINE] = NineSpanStrategy()
        //16宫
        strategies[HomeCVMAdapter.ViewSlotType.SIXTEEN] = SixteenSpanStrategy()
        //穿透模式
        strategies[HomeCVMAdapter.ViewSlotType.PENETRATE] = PenetrateStrategy()


    }

    /**
     * Nothing refills the map, so after this call strategyFor returns null for every type.
     */
    fun clear() {
        strategies.clear()
    }

    /**
     * Returns null when the type has no entry or after clear has run.
     */
    fun strategyFor(type: HomeCVMAdapter.ViewSlotType): HomeLayoutStrategy? {
        return strategies[type]
    }

}
