/*
 * Source-only IntDef for screen orientation, with 0 for landscape and 1 for portrait, unlike
 * Android's Configuration values where portrait is 1 and landscape 2.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

/**
 * 屏幕旋转的类型
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [ScreenRotationType.TYPE_LANDSCAPE, ScreenRotationType.TYPE_PORTRAIT])
annotation class ScreenRotationType {
    companion object {
        const val TYPE_LANDSCAPE = 0    //横屏
        const val TYPE_PORTRAIT = 1   //竖屏
    }
}
