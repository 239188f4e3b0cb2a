package com.belbelio.armcloudsdk.control

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.bean.SystemKeyStrokeEnum
import com.belbelio.armcloudsdk.bean.VideoDefinitionEnum
import com.belbelio.armcloudsdk.config.CloudConfig
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.ILocationService
import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.galnolix.sdk.core.CloudLog
import com.galnolix.sdk.core.DeviceCallback
import com.galnolix.sdk.core.DeviceInfo
import com.galnolix.sdk.core.DeviceUtil
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.u406u4c0u4cf.PadCodeResolver
import com.galnolix.sdk.u406u4c0u4cf.VolcanoRtcControl
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ss.bytertc.engine.IAudioFrameObserver
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.VideoEncoderConfig
import com.ss.bytertc.engine.data.AudioChannel
import com.ss.bytertc.engine.data.AudioFormat
import com.ss.bytertc.engine.data.AudioFrameCallbackMethod
import com.ss.bytertc.engine.data.AudioSampleRate
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.AudioScenarioType
import com.ss.bytertc.engine.utils.IAudioFrame
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService

class VolcanoCloudControlImpl : ICloudControl {
    private var handler: Handler
    private var executorService: ScheduledExecutorService? = null

    private val paramMap: HashMap<String, Any> by lazy { HashMap<String, Any>() }

    private var activityRef: WeakReference<FragmentActivity>? = null

    private var playState = 0

    private var deviceUtil: DeviceUtil
    private var deviceCallback: DeviceCallback? = null

    @Volatile
    private var isShowFirstFrame = false

    private var rtcVideo: RTCVideo? = null
    private var rtcRoom: RTCRoom? = null
    private var rtcCloudControlManager: IRtcCloudControlManager? = null

    private var videoEventHandler: VideoEventHandler
    private var roomEventHandler: IRTCRoomEventHandler? = null
    private val roomDto: VolcanoRtcRomDto
    private var phonePlayConfig: PhonePlayConfig? = null

    private var locationService: ILocationService? = null

    private var deviceInfo: DeviceInfo? = null

    private var contextClickListener: OnContextClickListener? = null

    private var injectVideoListener: IInjectVideoListener? = null

    private val delayedStop: Runnable

    /**
     * 0 clears the screenshot and 1 asks the device for a local screenshot. Any other value is
     * logged and ignored.
     */
    override fun screenShot(screenShotType: Int) {
        CloudLog.debug(TAG, "screenShot screenShotType:$screenShotType")
        when (screenShotType) {
            0 -> clearScreenShot()
            1 -> {
                // The event map is serialized to a JSON string and then embedded as a string field
                // of the outer DTO. The receiver gets JSON nested inside JSON.
                val eventSdkMap = HashMap<String, Any>()
                eventSdkMap["type"] = "localScreenshot"
                val eventSdk = GsonUtils.toJson(eventSdkMap)
                val dto = SimulationDto(
                    touchType = "eventSdk",
                    eventSdk = eventSdk
                )
                sendCommand(
                    padCode = PadCodeResolver.resolve(phonePlayConfig),
                    json = GsonUtils.toJson(dto)
                )
            }
        }
    }

    override fun sendInputText(inputTxt: String) {
        CloudLog.debug(TAG, "sendInputText inputTxt:$inputTxt")
        val dto = SimulationDto(
            action = 1,
            keyCode = 1,
            touchType = "input",
            text = inputTxt
        )
        sendCommand(
            padCode = PadCodeResolver.resolve(phonePlayConfig),
            json = GsonUtils.toJson(dto)
        )
    }

    override fun sendKeyEvent(systemKeyStrokeEnum: SystemKeyStrokeEnum) {
        CloudLog.debug(TAG, "sendKeyEvent systemKeyStrokeEnum:$systemKeyStrokeEnum")
        val keyCode = systemKeyStrokeEnum.keyCode
        val dto = SimulationDto(
            action = 0,
            keyCode = keyCode,
            touchType = "keystroke"
        )
        sendCommand(
            padCode = PadCodeResolver.resolve(phonePlayConfig),
            json = GsonUtils.toJson(dto)
        )
    }

    /**
     * The mode is stored even when it is neither 0 nor 1. Such a value starts and stops nothing.
     */
    override fun setLocationServiceMode(mode: Int) {
        CloudLog.debug(TAG, "setLocationServiceMode mode:$mode")
        CloudConfig.ServiceSettings.locationMode = mode
        when (mode) {
            1 -> {
                startLocation()
            }
            0 -> {
                stopLocation()
            }
        }
    }

    override fun setVideoRotationMode(mode: Int) {
        CloudLog.debug(TAG, "setVideoRotationMode mode:$mode")
        // Stored in the config even when no click listener is attached yet.
        CloudConfig.PlayModes.rotationMode = mode
        contextClickListener?.setVideoRotationMode(mode)
    }


    override fun startInjectVideoStream(url: String, isLoop: Boolean, fileName: String?) {
        CloudLog.info(
            TAG,
            "startInjectVideoStream  url:$url  isLoop:$isLoop  fileName:$fileName"
        )
        val eventSdkMap = HashMap<String, Any>()
        eventSdkMap["type"] = "startVideoInjection"
        eventSdkMap["fileUrl"] = url
        eventSdkMap["isLoop"] = isLoop
        // A null or blank name is sent as an empty string, so the "fileName" key is always present
        // in the event.
        val name = if (fileName.isNullOrBlank()) {
            ""
        } else {
            fileName
        }
        eventSdkMap["fileName"] = name
        val eventSdk = GsonUtils.toJson(eventSdkMap)
        val dto = SimulationDto(
            touchType = "eventSdk",
            eventSdk = eventSdk
        )
        // Sent through MessageControl directly rather than through sendCommand.
        MessageControl.send(
            PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto)
        )
    }

    /**
     * Marks the device info as stopped while holding its lock, so any code that synchronizes on
     * the same object sees the flag. This happens before the connections below are torn down.
     */
    override fun stop() {
        deviceInfo?.let { info ->
            synchronized(info) {
                info.stopped = true
            }
        }
        CloudLog.debug(
            TAG,
            "stop engineState: ${GalnoLixEngine.getEngineState()}  isShowFirstFrame:${isShowFirstFrame}"
        )
        // The message channel is disconnected first, then the RTC manager is stopped and dropped.
        // Scheduled tasks are cancelled and the executor is cleared, so a later start must create
        // a new one.
        MessageControl.disconnect()
        resetState()
        rtcCloudControlManager?.stop()
        rtcCloudControlManager = null
        executorService?.shutdownNow()
        executorService = null
        // 5 is the state after a stop; resumePlay sets 4.
        playState = 5
        val activity = activityRef?.get()
        // The UI cleanup, the listener release and removing delayedStop all run only while the
        // activity is still alive. If it has been collected, delayedStop stays posted on the
        // handler.
        if (activity != null) {
            // clearUiState is posted to the UI thread, so it may run after stop() returns.
            activity.runOnUiThread {
                clearUiState()
            }
            activity.window?.let {
                KeyboardUtils.armdevice_w(
                    it
                )
            }
            contextClickListener?.release()
            contextClickListener = null
            handler.removeCallbacks(delayedStop)
        }
    }

    override fun stopInjectVideoStream() {
        CloudLog.info(TAG, "stopInjectVideoStream")
        val eventSdkMap = HashMap<String, Any>()
        eventSdkMap["type"] = "stopVideoInjection"
        val eventSdk = GsonUtils.toJson(eventSdkMap)
        val dto = SimulationDto(
            touchType = "eventSdk",
            eventSdk = eventSdk
        )
        MessageControl.send(
            PadCodeResolver.resolve(phonePlayConfig), GsonUtils.toJson(dto)
        )
    }

    /**
     * Does nothing if the activity has been collected. Throws if phonePlayConfig is null, because
     * of the non-null assertion on it when starting the RTC control.
     */
    private fun initRtc() {
        CloudLog.info(TAG, "初始化Rtc")
        val activity = activityRef?.get()
        if (activity != null) {
            rtcVideo = RTCVideo.createRTCVideo(
                activity,
                roomDto.appId(),
                videoEventHandler,
                null,
                null
            )
            rtcVideo?.setVideoEncoderConfig(
                VideoEncoderConfig(
                    720,
                    1280,
                    60,
                    -1,
                    800
                )
            )
            rtcVideo?.setAudioScenario(AudioScenarioType.AUDIO_SCENARIO_HIGHQUALITY_COMMUNICATION)
            // The room handler must be set right after the room is created, before the control
            // starts joining with the user id and room id.
            rtcRoom = rtcVideo?.createRTCRoom(roomDto.roomId())
            rtcRoom?.setRTCRoomEventHandler(roomEventHandler)
            rtcCloudControlManager = VolcanoRtcControl()
            (rtcCloudControlManager as VolcanoRtcControl).start(
                rtcRoom,
                rtcVideo!!,
                phonePlayConfig!!.mBuilder.userId,
                roomDto.roomId()
            )
            // "audio" mode mutes video so only audio plays, and "video" mode mutes audio. Any
            // other value leaves both streams as the control started them.
            when (CloudConfig.PlayModes.muteMode) {
                "audio" -> {
                    rtcCloudControlManager?.muteVideo(true)
                }
                "video" -> {
                    rtcCloudControlManager?.muteAudio(true)
                }
                "both" -> {
                    rtcCloudControlManager?.resumePlay()
                }
            }
            val audioFormat = AudioFormat(
                AudioSampleRate.AUDIO_SAMPLE_RATE_44100,
                AudioChannel.AUDIO_CHANNEL_STEREO,
                2048
            )
            // Only remote-user audio frames are requested, so onRemoteUserAudioFrame is the only
            // callback here that forwards data.
            rtcVideo?.enableAudioFrameCallback(
                AudioFrameCallbackMethod.AUDIO_FRAME_CALLBACK_REMOTE_USER,
                audioFormat
            )
            rtcVideo?.registerAudioFrameObserver(object : IAudioFrameObserver {
                override fun onRecordAudioFrame(iAudioFrame: IAudioFrame?) {
                }

                override fun onPlaybackAudioFrame(iAudioFrame: IAudioFrame?) {
                }

                // Forwards the remote user's audio data to the stream listener
                override fun onRemoteUserAudioFrame(
                    remoteStreamKey: RemoteStreamKey?,
                    iAudioFrame: IAudioFrame?
                ) {
                    iAudioFrame?.dataBuffer?.let { buffer ->
                        streamListener?.onRemoteAudio(buffer)
                    }
                }

                override fun onMixedAudioFrame(iAudioFrame: IAudioFrame?) {
                }

            })
        }
    }

    private fun onStartup() {

    }

    override fun updateVideoRenderMode(renderMode: Int) {
        CloudLog.debug(TAG, "updateVideoRenderMode renderMode:" + renderMode)
        CloudConfig.PlayModes.renderMode = renderMode
        contextClickListener?.setVideoRenderMode(renderMode)
    }

    override fun videoStreamProfileId(
        definition: Int,
        frameRateId: Int,
        bitrateId: Int
    ) {
        CloudLog.debug(
            TAG,
            "videoStreamProfileId definition:" + definition + " frameRateId:" + frameRateId + " bitrateId:" + bitrateId
        )
        // The profile is saved in the config before the update command goes out. The saved value
        // is kept even if sending fails.
        CloudConfig.ServiceSettings
            .updateVideoProfile(
                VideoStreamProfileDto(
                    definition,
                    frameRateId,
                    bitrateId
                )
            )
        val map = HashMap<String, Any>()
        map["type"] = "definitionUpdata"
        map["definitionId"] = definition
        map["framerateId"] = frameRateId
        map["bitrateId"] = bitrateId
        val json = GsonUtils.toJson(map)
        val dto = SimulationDto(
            touchType = "eventSdk",
            eventSdk = json
        )
        sendCommand(
            padCode = PadCodeResolver.resolve(phonePlayConfig),
            json = GsonUtils.toJson(dto)
        )
    }

    /**
     * Delegates to the three-id overload using the enum's definition, frame rate and bitrate.
     */
    override fun videoStreamProfileId(videoDefinitionEnum: VideoDefinitionEnum) {
        CloudLog.debug(TAG, "videoStreamProfileId $videoDefinitionEnum")
        videoStreamProfileId(
            videoDefinitionEnum.definition,
            videoDefinitionEnum.frameRate,
            videoDefinitionEnum.bitrate
        )
    }

    override fun resumePlay() {
        CloudLog.debug(TAG, "resumePlay")
        // The cloud stream is resumed before the local mute state is adjusted for the current mute
        // mode.
        controlCloudStream(true)
        when (CloudConfig.PlayModes.muteMode) {
            "audio" -> {
                rtcCloudControlManager?.muteAudio(false)
            }
            "video" -> {
                rtcCloudControlManager?.muteVideo(false)
            }
            "both" -> {
                rtcCloudControlManager?.resumePlay()
            }
            "unknown" -> {
                rtcCloudControlManager?.pause()
            }
        }
        // 4 marks playing again after a resume.
        playState = 4
    }

    private fun sendMessage(text: String) {
        MessageControl.send("", text)
    }

    companion object {
        const val TAG = "VolcanoCloudControlImpl"
    }
}
