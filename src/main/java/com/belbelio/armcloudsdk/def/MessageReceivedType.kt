/*
 * Names the type strings of messages synced down over WebRTC as a source-only StringDef of sixteen
 * constants, so lint checks annotated strings against them. Values often differ from the constant
 * names, for example TYPE_LOCATION holds "locationControl" and TYPE_TENCENT_INIT holds
 * "initialized".
 */
package com.belbelio.armcloudsdk.def

import androidx.annotation.StringDef

/**
 * 来自WebRtc同步下来的消息
 * Type 后面会根据不同的 Type 有不同的 value
 */
@Retention(AnnotationRetention.SOURCE)
@StringDef(
                MessageReceivedType.TYPE_MESSAGE,
                MessageReceivedType.TYPE_CALL_BACK,
                MessageReceivedType.TYPE_INPUT_STATE,
                MessageReceivedType.TYPE_LOCATION,
                MessageReceivedType.TYPE_VIBRATOR,
                MessageReceivedType.TYPE_SENSOR,
                MessageReceivedType.TYPE_CLIPBOARD,
                MessageReceivedType.TYPE_STOP_FLOW,
                MessageReceivedType.TYPE_IME_MODE_STATE,
                MessageReceivedType.TYPE_INPUT_ADB,
                MessageReceivedType.TYPE_USER_JOIN,
                MessageReceivedType.TYPE_TENCENT_INIT,
                MessageReceivedType.TYPE_REFRESH_UI_TYPE,
                MessageReceivedType.TYPE_OPEN_AUDIO,
                MessageReceivedType.TYPE_OPEN_VIDEO,
                MessageReceivedType.TYPE_OPEN_VIDEO_AND_AUDIO,
)
/**
 * Values are case-sensitive and mix styles ("stopflow", "ime_mode_state", "inputAdb"), so a new
 * constant must copy the exact string the message uses rather than follow the naming pattern here.
 */
annotation class MessageReceivedType {
    /**
     * The audio, video and both values described for TYPE_CALL_BACK are the same strings as
     * StreamType.TYPE_AUDIO, TYPE_VIDEO and TYPE_BOTH.
     */
    companion object {
        // 透传消息，给 SDK 用于回透传给H5的消息，请使用 CALL_BACK 类型
        const val TYPE_MESSAGE = "message"

        //设置流:取值为audio|video|both audio表示只开启音频流, video表示只开启视频流, both表示同时开启音视频流
        const val TYPE_CALL_BACK = "callBack"

        //是否输入框获焦
        const val TYPE_INPUT_STATE = "inputState"

        //位置信息
        const val TYPE_LOCATION = "locationControl"

        //震动
        const val TYPE_VIBRATOR = "vibratorControl"

        //陀螺仪方向
        const val TYPE_SENSOR = "sensorControl"

        //剪切板
        const val TYPE_CLIPBOARD = "clipboard"

        //停流
        const val TYPE_STOP_FLOW = "stopflow"

        //输入类型
        const val TYPE_IME_MODE_STATE = "ime_mode_state"

        //adb接口
        const val TYPE_INPUT_ADB = "inputAdb"

        //邀请加入房间
        const val TYPE_USER_JOIN = "userjoin"

        //是否开启腾讯
        const val TYPE_TENCENT_INIT = "initialized"

        //刷新UI类型
        const val TYPE_REFRESH_UI_TYPE = "refreshUiType"

        //只开音频
        const val TYPE_OPEN_AUDIO = "audioControl"

        //只开视频
        const val TYPE_OPEN_VIDEO = "videoControl"

        //音视频控制
        const val TYPE_OPEN_VIDEO_AND_AUDIO = "videoAndAudioControl"

    }

}
