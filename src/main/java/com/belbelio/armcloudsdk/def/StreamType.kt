/*
 * Source-only StringDef of stream kinds. Audio, video and both are the values listed for
 * TYPE_CALL_BACK in MessageReceivedType, but unknown is not among them.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.StringDef

/**
 * 云手机的流类型
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
                StreamType.TYPE_UNKNOWN,
                StreamType.TYPE_AUDIO,
                StreamType.TYPE_VIDEO,
                StreamType.TYPE_BOTH,
)
annotation class StreamType {
    companion object {
        const val TYPE_UNKNOWN = "unknown"
        const val TYPE_AUDIO = "audio" //只有音频流
        const val TYPE_VIDEO = "video" //只有视频流
        const val TYPE_BOTH = "both" //都有
    }
}
