/*
 * Builds the streaming configuration for one cloud instance session by reading the stored user
 * preferences in KVPool at call time and passing them into a PhonePlayConfig.Builder chain,
 * together with the caller's identifiers, render container and stream listener. applyUserSettings
 * adds the user id and the camera and microphone flags early in the chain. Settings are read on
 * every call, so a changed preference only affects configs built after the change.
 */
package cn.galtator.cloudphone.player

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import cn.galtator.cloudphone.activity.ball.VideoDefinition
import cn.galtator.cloudphone.helper.KVPool

import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.galtator.MainApplication

/**
 * 构建 GalnoLixSDK 播放配置。
 */
fun buildPlayConfig(
    context: FragmentActivity,
    padCode: String,
    token: String,
    connectionId: String,
    container: ViewGroup,
    rotationMode: Int,
    listener: IStreamListener
): PhonePlayConfig {
    // The stored definition supplies the width, height and frame rate, which are passed together
    // to videoStreamProfileId.
    val videoDefinition: VideoDefinition = KVPool.elfVideoDefinition
    // rotation is always 1 here, while the caller's rotationMode goes only to videoRotationMode.
    // The audio flag selects "both" or "video", and the full screen flag selects render mode 3 or
    // 2.
    return PhonePlayConfig.Builder()
        .telemetryConnectionId(connectionId) // 连接流水号
        .context(context) // Activity 上下文
        .padCode(padCode) // 实例编号
        .token(token) // 设备鉴权Token
        .applyUserSettings() // 用户设置
        .clientType(MainApplication.getClientType()) // 客户端类型
        .rotation(1) // 旋转角度
        .container(container) // 云实例渲染容器
        .videoStreamProfileId(
            videoDefinition.width,
            videoDefinition.height,
            videoDefinition.frameRate
        ) // 视频流分辨率
        .enableGyroscopeSensor(KVPool.sensorPermission) // 陀螺仪
        .enableVibrator(KVPool.vibratorPermission)    // 震动
        .enableLocationService(KVPool.locationPermission) // 定位
        .enableLocalKeyboard(KVPool.localInput)       // 本地键盘
        .enableClipboardLocalPhoneSync(KVPool.isPodClipboardToRealPhone) // 同步剪切板
        .enableClipboardCloudPhoneSync(KVPool.isRealPhoneClipboardToPod) // 同步剪切板
        .streamType(if (KVPool.podAudioEnable) "both" else "video") // 设置音视频投屏流类型
        .videoRenderMode(if (KVPool.podFullScreen) 3 else 2) // 设置视频渲染模式
        .videoRotationMode(rotationMode)
        .autoRecycleTime(KVPool.vmNoOpWaitTimeSecond) // 云实例闲置自动回收时间
        .streamListener(listener) // 流监听器
        .build()
}
