/*
 * Source-only IntDef of eight RTC stream states, numbered 1 through 8, covering whole-stream,
 * audio and video pause or play, and final teardown.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    RtcCloudPhoneState.STATE_UN_START,
    RtcCloudPhoneState.STATE_PAUSE_STREAM,
    RtcCloudPhoneState.STATE_PLAY_STREAM,
    RtcCloudPhoneState.STATE_PAUSE_AUDIO,
    RtcCloudPhoneState.STATE_PAUSE_VIDEO,
    RtcCloudPhoneState.STATE_PLAY_AUDIO,
    RtcCloudPhoneState.STATE_PLAY_VIDEO,
    RtcCloudPhoneState.STATE_STOP,
)
annotation class RtcCloudPhoneState {
    companion object {
        const val STATE_UN_START = 1   // 未开始
        const val STATE_PAUSE_STREAM = 2   //停流状态
        const val STATE_PLAY_STREAM = 3 //开流状态
        const val STATE_PAUSE_AUDIO = 4   //停止音频（双向）
        const val STATE_PAUSE_VIDEO = 5   //停止视频（双向）
        const val STATE_PLAY_AUDIO = 6 //播放音频（双向）
        const val STATE_PLAY_VIDEO = 7 //播放视频（双向）
        /**
         * STATE_STOP is 8 here but 5 in CloudPhoneState, so an Int from one state set cannot be
         * read as a value of the other.
         */
        const val STATE_STOP = 8 //停止  销毁
    }

}
