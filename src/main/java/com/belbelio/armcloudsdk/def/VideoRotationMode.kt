/*
 * Source-only IntDef selecting who rotates the video: 0 leaves it to the caller and 1 lets the SDK
 * do it.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(value = [VideoRotationMode.EXTERNAL, VideoRotationMode.INTERNAL])
annotation class VideoRotationMode {
    companion object {
        const val EXTERNAL = 0   // 由用户外部控制视频旋转
        const val INTERNAL = 1  // SDK内部自动控制视频旋转

    }
}
