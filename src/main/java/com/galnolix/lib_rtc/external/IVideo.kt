package com.galnolix.lib_rtc.external

import android.view.View
import android.view.ViewGroup

import com.galnolix.lib_rtc.config.RoomConfig
import com.galnolix.lib_rtc.config.ServiceConfig
import com.galnolix.lib_rtc.config.VideoEncoderConfig

/**
 * @description  RTC底层服务
 */
interface IVideo {

    /**
     * @description  初始化视频引擎
     * @param videoEncoderConfig 编码配置
     * @return Unit
     */
    fun setVideoEncoderConfig(videoEncoderConfig: VideoEncoderConfig)


    /**
     * @description  设置事件回调
     * @param iVideoEvent
     * @return Unit
     */
    fun setVideoEvent(iVideoEvent: IVideoEvent)


    /**
     * @description  开启音视频采集和推流
     * @param mediaStreamType  媒体类型（视频、音频、音视频）
     * @param videoWidth 视频宽度
     * @param videoHeight 视频高度
     */
    fun startCaptureAndPublish(mediaStreamType: Int, videoWidth: Int, videoHeight: Int)

    /**
     * @description  关闭音视频采集
     * @param mediaStreamType  媒体类型（视频、音频、音视频）
     */
    fun stopCaptureAndPublish(mediaStreamType: Int)

    /**
     * @description  连接webrtc peer
     */
    fun connectPeer()

    /**
     * @description  断开webrtc peer
     */
    fun disconnectPeer()

    /**
     * Takes the codec as a free string; this interface defines no allowed values, so callers must
     * pass one the implementation accepts.
     */
    fun setVideoCodeType(videoCodeType: String)

    /**
     * @description  底层有视频流输出后着重调用 attachRemoteVideo 时  传入 rotate 角度 和 容器的宽和高
     * @param container 视频展示容器
     * @param width 容器宽度
     * @param height 容器高度
     * @param rotation 解码数据角度
     * @return Unit
     */
    fun attachRemoteVideo(container: ViewGroup, width: Int, height: Int, rotation: Int)

    /**
     * Frames arrive only as I420: separate Y, U and V buffers, each with its own stride, so a row
     * may be wider than width.
     */
    fun setRemoteVideoRender(iVideoSink: IVideoSink)

    /**
     * @description  暂停所有已订阅的流
     * @param type  媒体类型（视频、音频、音视频）
     */
    fun pauseAllSubscribedStream(type: Int)

    /**
     * @description  恢复所有已订阅的流
     * @param type  媒体类型（视频、音频、音视频）
     */
    fun resumeAllSubscribedStream(type: Int)

    /**
     * @description  设置解码后回调目标地址
     * @param iAudioSink
     * @return Unit
     */
    fun setRemoteAudioRender(iAudioSink: IAudioSink?)

    /**
     * @description  将音频流输入流解码，启用后停止采集设备内麦克风音频，使用推入的音频
     * @param isIntercept
     */
    fun useAudioIntercept(isIntercept: Boolean)

    //向webrtc输入音频数据
    fun pushAudioData(byteArray: ByteArray)

    /**
     * Takes its own width, height and frame rate instead of reusing those passed to
     * startCaptureAndPublish.
     */
    fun startPush(width: Int, height: Int, frameRate: Int)

    /**
     * Counterpart of startPush.
     */
    fun stopPush()

    /**
     * Valid cameraType values are set by the implementation, not this interface.
     */
    fun switchCamera(cameraType: Int)

    /**
     * @description  释放所有相关资源
     * @return Unit
     */
    fun destroy()

    //获取视频view
    fun getCanvasView(): View?

    /**
     * @description: 创建房间
     * @param config 房间配置
     * @return [IRoom] 返回的房间
     */
    fun createRoom(config: ServiceConfig):IRoom

    /**
     * @description: 创建多控房间
     * @param roomConfig 房间配置
     * @return [IRoom] 返回的房间
     */
    fun createMultiControlRoom(roomConfig: RoomConfig):IRoom
}
