/*
 * Source-only IntDef choosing where a screenshot is taken: 0 captures it locally and 1 on the
 * cloud side.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

/**
 * 截图类型
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [ScreenShotType.TYPE_LOCAL, ScreenShotType.TYPE_CLOUD])
annotation class ScreenShotType {
    companion object {
        const val TYPE_LOCAL = 0    //本地截图
        const val TYPE_CLOUD = 1   //云端截图
    }
}
