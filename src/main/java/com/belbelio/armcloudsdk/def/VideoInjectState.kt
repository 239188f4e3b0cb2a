/*
 * Source-only IntDef for the video injection state, where 0 means live and 1 offline.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

/**
 * 视频注入状态
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(VideoInjectState.STATE_LIVE, VideoInjectState.STATE_OFFLINE)
annotation class VideoInjectState {
    companion object {
        const val STATE_LIVE = 0
        const val STATE_OFFLINE = 1

    }
}
