/*
 * Defines the type strings for pass-through callback messages as a source-only StringDef, so lint
 * can check that a parameter or field marked with it gets one of the six listed constants; nothing
 * is kept at runtime.
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.StringDef

/**
 * 透传消息的 Type
 */

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    CallBackMessageType.TYPE_DEFINITION,
    CallBackMessageType.TYPE_REMOTE_LOCATION_UPDATED,
    CallBackMessageType.TYPE_SENT_LOCAL_LOCATION,
    CallBackMessageType.TYPE_START_VIDEO_INJECTION,
    CallBackMessageType.TYPE_STOP_VIDEO_INJECTION,
    CallBackMessageType.TYPE_INJECTION_VIDEO_STATS
)
/**
 * TYPE_DEFINITION has the same value, "definition", as RefreshUiType.TYPE_DEFINITION, so comparing
 * the plain strings cannot tell the two apart.
 */
annotation class CallBackMessageType {
    companion object {
        /**
         *开启视频流(透传消息返回type)
         */
        const val TYPE_DEFINITION = "definition"

        //设置地点：更新位置
        const val TYPE_REMOTE_LOCATION_UPDATED = "remoteLocationUpdated"

        //设置地点：GPS普通模式获取到的地点透传给对方
        const val TYPE_SENT_LOCAL_LOCATION = "sentLocalLocation"

        //开始视频注入：broadcast广播事件
        const val TYPE_START_VIDEO_INJECTION = "startVideoInjection"

        //停止视频注入：broadcast广播事件
        const val TYPE_STOP_VIDEO_INJECTION = "stopVideoInjection"

        //获取到视频注入信息
        const val TYPE_INJECTION_VIDEO_STATS = "injectionVideoStats"
    }

}
