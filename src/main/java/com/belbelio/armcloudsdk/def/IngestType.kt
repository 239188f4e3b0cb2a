package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

/**
 * 音视频数据流接入方式
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [IngestType.TYPE_RTC_VOLCANO, IngestType.TYPE_RTC_ARM, IngestType.TYPE_RTC_TENCENT])
annotation class IngestType {
    /**
     * Values start at 1, so 0 selects no engine. Keep existing numbers when adding types.
     */
    companion object {
        const val TYPE_RTC_VOLCANO = 1    //火山引擎的 RTC 类型
        const val TYPE_RTC_ARM = 2    //标准的 RTC 类型
        const val TYPE_RTC_TENCENT = 3    //腾讯引擎的 RTC 类型
    }
}
