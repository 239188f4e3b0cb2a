package com.belbelio.armcloudsdk.control

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.bean.LocationInfo
import com.belbelio.armcloudsdk.config.CloudConfig
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.CallBackMessageDto
import com.belbelio.armcloudsdk.dto.ExecuteAdbCommandResultDto
import com.belbelio.armcloudsdk.dto.InjectVideoDto
import com.belbelio.armcloudsdk.dto.InjectVideoStateDto
import com.belbelio.armcloudsdk.dto.MediaControlDto
import com.belbelio.armcloudsdk.dto.MessageReceivedDto
import com.belbelio.armcloudsdk.dto.VibrationDto
import com.belbelio.armcloudsdk.dto.VideoStreamProfileChangeDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IExecuteAdbCommandCallback
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.belbelio.armcloudsdk.innerapi.StreamProfileChangeCallBack
import com.galnolix.sdk.core.CloudLogger
import com.galnolix.sdk.core.ForegroundService
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.core.SensorHelper
import com.galnolix.sdk.u406u4c0u4cf.VibrationHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.ChannelProfile
import java.lang.ref.WeakReference

class VolcanoCloudControlImpl : ICloudControl {
    companion object {
        const val RETRY_LIMIT = 19
    }

    private var activityRef: WeakReference<FragmentActivity>? = null
    private var rtcVideo: RTCVideo? = null
    private var roomDto: VolcanoRtcRomDto? = null
      var playerListener: IPlayerListener? = null

    private var pendingBytes: ByteArray? = null

    private var isAudioEnabled = false
         var streamProfileListener: StreamProfileChangeCallBack? = null
         var adbCommandCallback: IExecuteAdbCommandCallback? = null
         var locationListener: LocationEventListener? = null
         var messageChannel: IMessageChannel? = null
        var deviceId: String = ""
    private var config: PhonePlayConfig? = null
    private var retryCount = 0
    private lateinit var sensorHelper: SensorHelper
    private var contextClickListener: OnContextClickListener? = null
     var injectVideoListener: IInjectVideoListener? = null


    /**
     * Returns null when roomDto is not set or rtcVideo is null. config must be set before calling,
     * or the `!!` throws.
     */
    fun createMultiRoom(): RTCRoom? {
        val roomDto = this.roomDto ?: return null
        val rtcVideo = rtcVideo
        val roomId = roomDto.roomCode
        val rTCRoom = rtcVideo?.createRTCRoom(roomId)
        val multiCodes = config!!.mBuilder.multiPadCodes

        rTCRoom?.setRTCRoomEventHandler(object : IRTCRoomEventHandler() {
            override fun onUserLeave(uid: String?, reason: Int) {
                super.onUserLeave(uid, reason)
                // Reports a leave only when multi control is on and the leaving uid is one of the
                // configured multiPadCodes; other users leaving are ignored.
                if (config!!.mBuilder.enableMultiControl && multiCodes.isNotEmpty() && !uid.isNullOrEmpty() && multiCodes.contains(
                        uid
                    )
                ) {
                    playerListener?.onMultiCloudPhoneLeave(uid)
                }
            }
            override fun onTokenWillExpire() {
                super.onTokenWillExpire()
                // Renews with the token from the roomDto captured when this room was created.
                updateRoomToken(roomDto.token, rTCRoom)
            }

            override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extraInfo: String?) {
                super.onRoomStateChanged(roomId, uid, state, extraInfo)
                CloudLogger.d(
                    "VolcanoCloudControlImpl",
                    "createMultiRoom onRoomStateChanged roomId: $roomId uid:$uid state:$state extraInfo:$extraInfo"
                )
                // The recorded users are cleared on these two states only, so users who join after
                // them are recorded again.
                if (state == -2016 || state == 0) {
                    // 清空已记录的其他进入房间的用户id
                    clearMultiRoomUsers(multiCodes)
                }
            }

            override fun onUserJoined(userInfo: UserInfo, elapsed: Int) {
                // 用户加入房间并可见回调
                super.onUserJoined(userInfo, elapsed)
                CloudLogger.v("VolcanoCloudControlImpl", "createMultiRoom onUserJoined userInfo $userInfo")
                addMultiRoomUser(userInfo.uid, multiCodes)

            }

            override fun onUserMessageReceived(uid: String?, message: String?) {
                CloudLogger.v("VolcanoCloudControlImpl", "onUserMessageReceived $uid  message:$message")
                // A blank uid or message is ignored; of the parsed types only "userjoin" is acted
                // on.
                if (!uid.isNullOrBlank() && !message.isNullOrBlank()) {
                    val dto = GsonUtils.fromJson(message, MessageReceivedDto::class.java)
                    when (dto.type) {
                        //通知加入房间
                        "userjoin" -> {
                            addMultiRoomUser(uid, multiCodes)
                        }
                    }
                }
            }
        })

        val roomConfig =
            RTCRoomConfig(ChannelProfile.CHANNEL_PROFILE_COMMUNICATION, false, true, true)

        val rResult =
            rTCRoom?.joinRoom(roomDto.token, UserInfo.create(config!!.mBuilder.userId, ""), roomConfig)
        // A null result (no room) and any nonzero join code both report error 10004, but the room
        // is still returned to the caller.
        if (rResult == null || rResult != 0) {
            playerListener?.onError(
                10004,
                StringUtils.getString(R.string.room_error_connect_join_failed)
            )
        }
        CloudLogger.i("VolcanoCloudControlImpl", "createMultiRoom 加入房间 rRoomCode: ${rTCRoom?.roomId} result: $rResult")
        return rTCRoom
    }

    /**
     * Every failure here only logs, including malformed JSON, a null dto, an unset activityRef and
     * an uninitialized sensorHelper, because all branches run inside the Throwable catch.
     */
    fun disposeUserMessage(message: String?) {
        CloudLogger.d("VolcanoCloudControlImpl", "disposeUserMessage")
        try {
            val dto = GsonUtils.fromJson(message, MessageReceivedDto::class.java)
            when (dto.type) {
                //回调消息
                "callBack" -> {
                    val gson = Gson()
                    // The payload is parsed in layers. dto.data holds a JSON string whose own data
                    // field is parsed again by type.
                    val callBackDto = gson.fromJson(dto.data, CallBackMessageDto::class.java)
                    when (callBackDto.type) {
                        "definition" -> {
                            val profileChangeDto =
                                gson.fromJson(callBackDto.data, VideoStreamProfileChangeDto::class.java)
                            // The switch counts as successful only when code is 0.
                            streamProfileListener?.onVideoStreamProfileChange(
                                profileChangeDto.code == 0,
                                profileChangeDto.fromProfile,
                                profileChangeDto.toProfile
                            )
                        }

                        "sentLocalLocation" -> {
                            val locationInfo =
                                gson.fromJson(callBackDto.data, LocationInfo::class.java)
                            locationListener?.onSentLocalLocation(locationInfo)

                        }

                        "remoteLocationUpdated" -> {
                            val locationInfo =
                                gson.fromJson(callBackDto.data, LocationInfo::class.java)
                            locationListener?.onRemoteLocationUpdated(locationInfo)
                        }

                        "startVideoInjection", "stopVideoInjection" -> {
                            val injectVideoDto =
                                gson.fromJson(callBackDto.data, InjectVideoDto::class.java)
                            injectVideoListener?.onInjectCallBack(
                                injectVideoDto.type,
                                injectVideoDto.result
                            )
                        }

                        "injectionVideoStats" -> {
                            val injectStatusDto =
                                gson.fromJson(callBackDto.data, InjectVideoStateDto::class.java)
                            // "live" 为 0，其余为 1
                            val status = if (injectStatusDto.status == "live") 0 else 1
                            injectVideoListener?.onVideoInjectInfo(status, injectStatusDto.info)
                        }

                        else -> {
                        }
                    }
                }

                //定位控制
                "locationControl" -> {
                    // If the activity has been collected, the message is dropped. The lambda runs
                    // later on the UI thread, outside this try.
                    activityRef!!.get()?.runOnUiThread {
                        handleLocationMessage(dto, this)
                    }
                }

                //adb 命令执行结果
                "inputAdb" -> {
                    val result = GsonUtils.fromJson(dto.data, ExecuteAdbCommandResultDto::class.java)
                    adbCommandCallback?.onExecuteAdbCommandResult(
                        result.success, result.content
                    )
                }

                //陀螺仪控制 true 注册 false 解注册
                "sensorControl" -> {
                    // With the feature off, return leaves the whole method, and nothing else is
                    // handled for this message.
                    if (!CloudConfig.Features.enableSensor) return
                    // String.toBoolean is true only for "true" in any case. Any other value,
                    // including null, unregisters the sensors.
                    val flag = dto.data.toBoolean()
                    if (flag) {
                        startSensors()
                    } else {
                        sensorHelper.unregister()
                    }
                }

                //视频控制
                "videoControl" -> {
                    if (!CloudConfig.Features.enableVideo) return
                    val parseObject = Gson().fromJson(dto.data, MediaControlDto::class.java)
                    // The encoder config is applied before capture starts, and also when the
                    // message closes video.
                    applyVideoEncoderConfig(parseObject)
                    // The audio flag is stored even when this message closes capture.
                    isAudioEnabled = parseObject.isAudioEnabled
                    if (parseObject.isOpen) {
                        startCaptureVideoAndAudio(video = true, audio = false)
                    } else {
                        stopRecord(video = true, audio = false)
                    }
                }

                //音频控制
                "audioControl" -> {
                    if (!CloudConfig.Features.enableAudio) return
                    val json = dto.data
                    val parseObject = Gson().fromJson(json, MediaControlDto::class.java)
                    isAudioEnabled = parseObject.isAudioEnabled
                    if (parseObject.isOpen) {
                        startCaptureVideoAndAudio(video = false, audio = true)
                    } else {
                        stopRecord(video = false, audio = true)
                    }
                }

                //音视频控制
                "videoAndAudioControl" -> {
                    val json = dto.data
                    val parseObject = Gson().fromJson(json, MediaControlDto::class.java)
                    isAudioEnabled = parseObject.isAudioEnabled
                    if (parseObject.isOpen) {
                        // Unlike "videoControl", the encoder config is applied only when opening.
                        // Capture uses the feature flags, but stop always stops both tracks.
                        applyVideoEncoderConfig(parseObject)
                        startCaptureVideoAndAudio(
                            video = CloudConfig.Features.enableVideo,
                            audio = CloudConfig.Features.enableAudio
                        )
                    } else {
                        stopRecord(video = true, audio = true)
                    }
                }

                //设备震动通知 flag:true 打开 flag:false 关闭
                "vibratorControl" -> {
                    if (!CloudConfig.Features.enableVibrator) return
                    val vDto = GsonUtils.fromJson(dto.data, VibrationDto::class.java)
                    if (vDto.isOpen) {
                        // Vibration is skipped when the activity has been collected. Cancel needs
                        // no activity.
                        val activity = activityRef?.get() ?: return
                        VibrationHelper.vibrate(
                            activity,
                            vDto.duration
                        )
                    } else {
                        VibrationHelper.cancel()
                    }
                }
            }
        } catch (e: Throwable) {
            CloudLogger.e("VolcanoCloudControlImpl", "onUserMessageReceived error: ${e.message}")
        }
    }

    fun sendCommand(command: String?, rtcRoomId: String?) {
        MessageControl.sendMessage(command, rtcRoomId)
    }

    /**
     * 启动 或 停止 前台服务
     */
    fun toggleForegroundService(enable: Boolean) {
        try {
            // activityRef is weak, so the activity may already be gone, and then nothing is
            // started or stopped.
            val activity = activityRef?.get() ?: return
            val context = activity
            // Starting a service from the background can throw on newer Android versions, so both
            // start and stop are skipped while the app is in the background.
            if (!AppUtils.isAppForeground()) {
                CloudLogger.i("VolcanoCloudControlImpl", "当前应用在后台")
                return
            }
            val intent = Intent(context, ForegroundService::class.java)
            if (enable) {
                intent.action = "start"
                // Start and stop both go through startService, and the service decides what to do
                // from the intent action.
                context.startService(intent)
                CloudLogger.i("VolcanoCloudControlImpl", "启动前台服务")
            } else {
                intent.action = "stop"
                context.startService(intent)
                CloudLogger.i("VolcanoCloudControlImpl", "关闭前台服务")
            }
        } catch (e: Throwable) {
            CloudLogger.e("VolcanoCloudControlImpl", "error: ${e.message}")
        }
    }

}
