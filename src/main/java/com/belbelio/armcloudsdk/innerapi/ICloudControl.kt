/*
 * Declares the main control surface for a remote cloud phone session. It covers starting and
 * stopping playback, registering listeners and callbacks, adjusting stream quality and local
 * capture, and forwarding input, sensors and location. It also hands out sub-managers for
 * clipboard, messages, input and location. Playback begins with play, which takes a
 * PhonePlayConfig and an optional listener. play, resumePlay, pause and stop are annotated
 * MainThread, so callers must invoke them on the main thread. The sub-manager getters return
 * nullable types, so callers must handle a null result.
 */
package com.belbelio.armcloudsdk.innerapi

import androidx.annotation.IntRange
import androidx.annotation.MainThread

import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.config.PhonePlayConfig

interface ICloudControl {

    /**
     * The listener parameter is nullable here, while setPlayListener takes a non-null
     * IPlayerListener as a separate way to register one.
     */
    @MainThread
    fun play(phonePlayConfig: PhonePlayConfig, playListener: IPlayerListener?)

    fun getStatus(): Int

    /**
     * Matches the shape of the Android Activity permission result callback, so a host activity can
     * pass its arguments straight through.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    /**
     * Registers the receiver for the events declared in IPlayerListener: service init extras, play
     * success with a stream profile id, errors, warnings, RTT, network changes, and other cloud
     * phones joining or leaving.
     */
    fun setPlayListener(playerListener: IPlayerListener)

    fun setAutoRecycleTimeCallback(autoRecycleTimeCallback: SetAutoRecycleTimeCallback)

    /**
     * resumePlay, pause and stop follow play in the playback lifecycle, and all of them carry the
     * MainThread annotation.
     */
    @MainThread
    fun resumePlay()

    @MainThread
    fun pause()

    @MainThread
    fun stop()

    /**
     * Registers the receiver for IStreamListener events: per-user video size changes and first
     * frames, raw remote audio buffers, rotation, pause and connection state changes.
     */
    fun setStreamListener(streamListener: IStreamListener)

    fun switchCamera(isBack: Boolean)

    fun enableCamera(isEnable: Boolean)

    fun enableMic(isEnable: Boolean)

    /** set video rotation mode */
    fun setVideoRotationMode(mode: Int)

    fun setScreenShotCallBack(screenShotCallBack: ScreenShotCallBack)

    fun setStreamProfileChangeCallBack(streamProfileChangeCallBack: StreamProfileChangeCallBack)

    /**
     * 截屏
     */
    fun screenShot(screenShotType: Int)

    fun rotate(rotationType: Int)

    fun updateVideoRenderMode(renderMode: Int)

    /** mute local audio */
    fun muteAudio(isMute: Boolean)

    /** mute local video */
    fun muteVideo(isMute: Boolean)

    //------------------------Cloud Control Function----------------------------

    /**
     * 执行adb命令
     */
    fun executeAdbCommand(command: String)

    /**
     * 发送键盘事件
     */
    fun sendKeyEvent(systemKeyStrokeEnum: SystemKeyStrokeEnum)

    /**
     * 设置视频流配置
     */
    fun videoStreamProfileId(@IntRange(from = 7, to = 20) definitionId: Int, @IntRange(from = 1, to = 9) frameRateId: Int, @IntRange(from = 1, to = 15) bitrateId: Int)


    /**
     * 设置视频流配置
     */
    fun videoStreamProfileId(videoDefinitionEnum: VideoDefinitionEnum)


    /**
     * 执行adb命令回调
     */
    fun setExecuteAdbCommandCallback(iExecuteAdbCommandCallback: IExecuteAdbCommandCallback)

    //------------------------Cloud Control function----------------------------

    /**
     * 前台播放方式
     */
    fun streamType(type: String)

    /**
     * 开启或关闭云端虚拟键盘
     */
    fun enableCloudKeyboard(enable: Boolean)

    /**
     * 开启或关闭本地键盘输入到云端
     */
    fun enableLocalKeyboard(enable: Boolean)

    /**
     * 获取自动回收时间
     */
    @IntRange(from = 0, to = 7200)
    fun getAutoRecycleTime(): Int

    /**
     * 自动回收时间
     */
    fun autoRecycleTime(@IntRange(from = 0, to = 7200) recycleTime: Int)

    /**
     * 关闭或开启重力传感器
     */
    fun enableAccelerometerSensor(enable: Boolean)

    /**
     * 关闭或开启陀螺仪传感器
     */
    fun enableGyroscopeSensor(enable: Boolean)

    /**
     * 关闭或开启震动反馈
     */
    fun enableVibrator(enable: Boolean)

    /**
     * 获取输入管理器
     */
    fun getLocalInputManager(): ILocalInputManager?


    /**
     * 获取剪切管理器
     */
    fun getClipBoardServiceManager(): IClipBoardServiceManager?


    /**
     * 获取消息通道
     */
    fun getMessageChannel(): IMessageChannel?


    /**
     * 获取定位服务
     */
    fun getLocationServer(): ILocationService?


    /**
     * 设置定位模式
     */
    fun setLocationServiceMode(mode: Int)


    /**
     * 设置定位回调
     */
    fun setLocationEventListener(locationEventListener: LocationEventListener)

    /**
     * 开启本地音视频采集
     */
    fun startCaptureVideoAndAudio(isOpenVideo: Boolean, isOpenAudio: Boolean)

    /**
     * 停止本地音视频采集
     */
    fun stopRecord(isStopVideo: Boolean, isStopAudio: Boolean)

    /**
     * 设置视频注入监听器
     */
    fun setInjectVideoListener(iInjectVideoListener: IInjectVideoListener)

    /**
     * 获取视频注入状态
     */
    fun getVideoInjectState()

    /**
     * 停止播放视频注入
     */
    fun stopInjectVideoStream()

    /**
     * 开始使用视频注入进行播放
     */
    fun startInjectVideoStream(url: String, isLoop: Boolean, fileName: String?)

    /**
     * Sends text straight from the control object; ILocalInputManager, obtained through
     * getLocalInputManager, declares a method with the same shape.
     */
    fun sendInputText(inputTxt: String)
}
