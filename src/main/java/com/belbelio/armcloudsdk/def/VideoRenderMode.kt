/*
 * Source-only IntDef of three ways to scale video into a view: 1 crops, 2 letterboxes and 3
 * stretches.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
                VideoRenderMode.VIDEO_RENDER_MODE_COVER,
                VideoRenderMode.VIDEO_RENDER_MODE_FIT,
                VideoRenderMode.VIDEO_RENDER_MODE_FILL
)
annotation class VideoRenderMode {
    companion object {
        /**
         * Cover and fit both keep the aspect ratio, while fill stretches each axis on its own and
         * can distort the picture.
         */
        const val VIDEO_RENDER_MODE_COVER = 1 // 画面居中,按大边缩放,短边溢出截取.
        const val VIDEO_RENDER_MODE_FIT = 2 //画面居中,按大边缩放,短边留黑边.
        const val VIDEO_RENDER_MODE_FILL = 3 //纵向和横向的线都被放大到全屏尺寸来填充view中的所有像素.
    }
}
