package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

/**
 * 引擎状态代表是否需要集成的引擎, 请参数 [com.belbelio.armcloudsdk.def.IngestType.TYPE_RTC_ARM]
 * RTC 类型的可用状态
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [EngineState.STATE_AVAILABLE, EngineState.STATE_UN_AVAILABLE])
annotation class EngineState {
    /**
     * This is two states, not a boolean: 0 matches neither constant.
     */
    companion object {
        const val STATE_AVAILABLE = 1     //RTC 可用
        const val STATE_UN_AVAILABLE = 2 //RTC 不可用
    }
}
