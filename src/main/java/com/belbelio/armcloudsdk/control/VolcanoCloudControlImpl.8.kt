package com.belbelio.armcloudsdk.control

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.belbelio.armcloudsdk.R
import com.belbelio.armcloudsdk.config.PhonePlayConfig
import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.dto.VolcanoRtcRomDto
import com.belbelio.armcloudsdk.innerapi.ICloudControl
import com.belbelio.armcloudsdk.innerapi.IInjectVideoListener
import com.belbelio.armcloudsdk.innerapi.IMessageChannel
import com.belbelio.armcloudsdk.innerapi.IPlayerListener
import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.belbelio.armcloudsdk.innerapi.IStreamListener
import com.belbelio.armcloudsdk.innerapi.LocationEventListener
import com.galnolix.sdk.core.ArmLog
import com.galnolix.sdk.core.ControlSession
import com.galnolix.sdk.core.DeviceInfoTracker
import com.galnolix.sdk.u406u4c0u4cf.MessageControl
import com.galnolix.sdk.u406u4c0u4cf.NetworkQualityUtil
import com.galnolix.sdk.u406u4c0u4cf.OnContextClickListener
import com.galnolix.sdk.u406u4c0u4cf.PadCodeResolver
import com.galnolix.sdk.core.RingBuffer
import com.galnolix.sdk.u406u4c0u4cf.VolcanoRtcControl
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoFrameInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.MediaStreamType
import com.ss.bytertc.engine.type.NetworkQualityStats
import com.ss.bytertc.engine.type.RTCRoomStats
import com.ss.bytertc.engine.type.RemoteVideoState
import com.ss.bytertc.engine.type.RemoteVideoStateChangeReason
import com.ss.bytertc.engine.type.StreamRemoveReason
import com.ss.bytertc.engine.video.RemoteVideoSinkConfig
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import kotlin.reflect.KFunction

/**
 * Drives one cloud-phone session over the Volcano RTC engine. rtcSingleRomDto supplies the room
 * used for the remote video key, and secondRomDto may be null.
 */
internal class VolcanoCloudControlImpl(
    private val rtcSingleRomDto: VolcanoRtcRomDto,
    private val secondRomDto: VolcanoRtcRomDto?,
    private val connectId: String
) : ICloudControl {

    companion object {
        const val RETRY_LIMIT = 19
    }

    /**
     * Volatile because it is written from an RTC engine callback thread, so readers on other
     * threads see the update.
     */
    @Volatile
    private var isFirstFrameEnd = false

    private var controlFlag = false

    private var controlSession: ControlSession? = null

    private var activityRef: WeakReference<FragmentActivity>? = null

    private var phonePlayConfig: PhonePlayConfig? = null
    private var clickListener: OnContextClickListener? = null

    private var deviceInfoTracker: DeviceInfoTracker? = null
    private var playerListener: IPlayerListener? = null
    private var streamListener: IStreamListener? = null
    private var locationListener: LocationEventListener? = null
    private var messageChannel: IMessageChannel? = null
    private var injectVideoListener: IInjectVideoListener? = null
    private var rtcVideo: RTCVideo? = null
    private var rtcRoom: RTCRoom? = null
    private var rtcControlManager: IRtcCloudControlManager? = null
    /**
     * Calls keyed by int, each stored with its function and argument array.
     */
    private var pendingCalls = SparseArray<Pair<KFunction<Unit>, Array<Any?>>>()

    /**
     * Bound to the main looper, so work posted from RTC callbacks runs on the UI thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    private var playState = 1

    // 缓冲类成员
    private var messageBuffer = RingBuffer(4)
    private var eventBuffer = RingBuffer(9)

    private var errorBuffer = RingBuffer(1)
    /**
     * These are resolved on first use, not when the object is built.
     */
    private val processHandler by lazy { ProcessHandlerFactory.instance() }
    private val reconnector by lazy { ReconnectorFactory.instance() }
    private val heartbeat by lazy { HeartbeatFactory.instance() }

    /**
     * A single Runnable instance is kept so removeCallbacks in onFirstRemoteVideoFrameRendered can
     * cancel the same task that was posted. A fresh lambda would not match and the timeout would
     * still fire.
     */
    private val timeoutTask = Runnable { onTimeout(this) }

    private var extraData = ""

    private var roomEventHandler: IRTCRoomEventHandler? = object : IRTCRoomEventHandler() {
        override fun onRoomStateChanged(
            roomId: String?,
            uid: String?,
            state: Int,
            extraInfo: String?
        ) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo)
            deviceInfoTracker?.onRoomState(state, extraInfo)
            ArmLog.i("VolcanoCloudControlImpl", "onRoomStateChanged: $state")
            // 0 and -2016 both continue with the joined-room setup; any other state is reported as an error
            if (state != -2016 && state != 0) {
                playerListener?.onError(
                    state,
                    extraInfo ?: ""
                )
            } else {
                // The inputState command is sent before pending calls are cleared and any extra
                // room is bound. The engine state becomes 2 only after all of this.
                val command = "inputState"
                val simulationDto = SimulationDto(command = command)
                // phonePlayConfig must already be set by the time the room reports success, or
                // this throws.
                sendCommand(phonePlayConfig!!.mBuilder.userId, GsonUtils.toJson(simulationDto))
                clearPending()
                // An extra room is created only when multi-control is enabled. Otherwise nothing
                // is bound.
                val room = (if (phonePlayConfig!!.mBuilder.enableMultiControl) {
                    createRoom()
                } else {
                    null
                })

                room?.let {
                    // The cast assumes rtcControlManager is a VolcanoRtcControl, or it throws
                    // ClassCastException. It runs only when multi-control produced a room.
                    val control = rtcControlManager as VolcanoRtcControl
                    control.bindRoom(room)
                }
                GalnoLixEngine.setEngineState(2)
            }
        }

        override fun onLeaveRoom(stats: RTCRoomStats?) {
            super.onLeaveRoom(stats)
            ArmLog.i("VolcanoCloudControlImpl", "onLeaveRoom: state: $stats")
            // Teardown is posted to the handler rather than done inside the callback. The room is
            // destroyed before RTCVideo.destroyRTCVideo() because it comes from that engine. Both
            // fields are nulled so later ?. calls on them do nothing.
            handlerOf(this@VolcanoCloudControlImpl).post {
                clearSession(this@VolcanoCloudControlImpl, null)
                this@VolcanoCloudControlImpl.rtcRoom?.destroy()
                this@VolcanoCloudControlImpl.rtcRoom = null
                RTCVideo.destroyRTCVideo()
                this@VolcanoCloudControlImpl.rtcVideo = null
                GalnoLixEngine.setEngineState(1)
            }
        }


        override fun onNetworkQuality(
            stats: NetworkQualityStats?,
            remoteQualities: Array<out NetworkQualityStats>?
        ) {
            super.onNetworkQuality(stats, remoteQualities)
            ArmLog.i("VolcanoCloudControlImpl", "networkQualityRtt remoteQualities: $remoteQualities")
            // Only the first remote entry is reported. A null or empty array reports nothing, and
            // fractionLost is converted before reporting.
            remoteQualities?.firstOrNull()?.let {
                val packetLossRate = NetworkQualityUtil.toPacketLossRate(it.fractionLost)
                ArmLog.i(
                    "VolcanoCloudControlImpl",
                    "networkQuality source=VolcanoRtc rtt=${it.rtt} packetLossRate=$packetLossRate fractionLost=${it.fractionLost}"
                )
                NetworkQualityUtil.reportNetworkQuality(playerListener, it.rtt, packetLossRate)
            }
        }


        override fun onTokenWillExpire() {
            super.onTokenWillExpire()
            ArmLog.i("VolcanoCloudControlImpl", "onTokenWillExpire")
            val newToken: String = this@VolcanoCloudControlImpl.token.token
            updateRoomToken(newToken, rtcRoom)
        }

        override fun onUserPublishStream(uid: String?, type: MediaStreamType?) {
            super.onUserPublishStream(uid, type)
            ArmLog.i("VolcanoCloudControlImpl", "onUserPublishStream $type uid:$uid")
            // Only the pad's own video stream gets a renderer. Other users' streams and any audio
            // stream are ignored.
            if (uid != phonePlayConfig!!.mBuilder.padCode) {
                return
            }
            if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
                return
            }

            val remoteVideoSinkConfig = RemoteVideoSinkConfig()
            remoteVideoSinkConfig.pixelFormat = 1

            // The key pairs the primary ROM's roomId with the resolved pad code on the main stream
            // index. It must match what the pad publishes.
            val remoteStreamKey = RemoteStreamKey(
                rtcSingleRomDto.roomId, PadCodeResolver.resolve(phonePlayConfig), StreamIndex.STREAM_INDEX_MAIN
            )

            // 为远端视频流设置视频帧回调。
            //通过完成此设置，你可以获取每一帧解码后的远端视频数据，并进行custom render相关的处理。
            rtcVideo?.setRemoteVideoRender(
                remoteStreamKey,
                RemoteFrameSink(WeakReference(this@VolcanoCloudControlImpl)),
                remoteVideoSinkConfig
            )
        }

        override fun onUserUnpublishStream(
            uid: String,
            type: MediaStreamType,
            reason: StreamRemoveReason
        ) {
            ArmLog.i(
                "VolcanoCloudControlImpl",
                "onUserUnPublishStream: $uid type: $type reason: $reason"
            )
            if (uid != phonePlayConfig!!.mBuilder.padCode) {
                return
            }
            if (type == MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO) {
                return
            }
            // activityRef must be set before an unpublish arrives, or this throws. If the activity
            // has been collected, the views are left as they are.
            activityRef!!.get()?.runOnUiThread {
                renderViewOf(this@VolcanoCloudControlImpl)?.removeAllViews()
            }
        }

        override fun onUserJoined(userInfo: UserInfo, reason: Int) {
            super.onUserJoined(userInfo, reason)
            ArmLog.i("VolcanoCloudControlImpl", "onUserJoined: ${userInfo.uid}")
            // Only the pad joining triggers the updateUiH5 event and turns on the cloud stream.
            // Other users are only logged.
            if (userInfo.uid != configOf(this@VolcanoCloudControlImpl)!!.mBuilder.padCode) {
                return
            }
            //  updateUiH5
            val ec: MutableMap<String, String> = HashMap()
            ec["type"] = "updateUiH5"
            val talInfo = GsonUtils.toJson(ec)!!
            val simulationDto = SimulationDto(command = "eventSdk", eventSdk = talInfo)
            sendUserMessage(
                PadCodeResolver.resolve(phonePlayConfig),
                GsonUtils.toJson(simulationDto)
            )
            controlCloudStream(true)
        }

        override fun onUserLeave(uid: String, reason: Int) {
            super.onUserLeave(uid, reason)
            ArmLog.i("VolcanoCloudControlImpl", "onUserLeave: $uid")
            if (uid == configOf(this@VolcanoCloudControlImpl)!!.mBuilder.padCode) {
                // stop() is posted to the main thread instead of being called inside the RTC
                // callback.
                mainHandler.post {
                    stop()
                }
            }
        }

        override fun onStreamStateChanged(
            roomId: String?,
            uid: String?,
            state: Int,
            extraInfo: String?
        ) {
            super.onStreamStateChanged(roomId, uid, state, extraInfo)
            ArmLog.i("VolcanoCloudControlImpl", "state ==> $state  extraInfo ==> $extraInfo")
            playerListenerOf(this@VolcanoCloudControlImpl)?.onError(
                state,
                extraInfo ?: ""
            )
        }

        override fun onRoomMessageSendResult(msgId: Long, error: Int) {
            ArmLog.i(
                "VolcanoCloudControlImpl",
                "onRoomMessageSendResult: msgid: $msgId error: $error"
            )

        }

        override fun onRoomMessageReceived(uid: String?, message: String) {
            super.onRoomMessageReceived(uid, message)
            ArmLog.d(
                "收到广播消息 uid: $uid message: $message  padCode: ${
                    phonePlayConfig?.mBuilder?.padCode
                }"
            )
            // Broadcast messages from any uid other than the pad code are dropped before reaching
            // MessageControl.
            if (phonePlayConfig?.mBuilder?.padCode != uid) return
            MessageControl.instance.onRoomMessage(uid, message)
            disposeMessage(message)
        }

        override fun onUserBinaryMessageReceived(uid: String?, message: ByteBuffer?) {
            ArmLog.i(
                "VolcanoCloudControlImpl",
                "onUserBinaryMessageReceived: uid: $uid message: $message"
            )
        }

        override fun onUserMessageSendResult(msgId: Long, error: Int) {
            ArmLog.i(
                "VolcanoCloudControlImpl",
                "onUserMessageSendResult: msgid: $msgId error: $error"
            )
        }

        override fun onUserMessageReceived(uid: String?, message: String) {
            super.onUserMessageReceived(uid, message)
            ArmLog.d(
                "收到点对点消息 uid:$uid message :$message padCode: ${
                    phonePlayConfig?.mBuilder?.padCode
                }"
            )
            // Peer messages from any uid other than the pad code are dropped before reaching
            // MessageControl.
            if (phonePlayConfig?.mBuilder?.padCode != uid) return
            MessageControl.instance.onUserMessage(uid, message)
            handleUserMessage(message)
        }
    }

    private var videoEventHandler: IRTCVideoEventHandler = object : IRTCVideoEventHandler() {
        override fun onWarning(warnCode: Int) {
            super.onWarning(warnCode)
            ArmLog.e("VolcanoCloudControlImpl", "Video onWarning warn: $warnCode")
            playerListener?.onWarning(warnCode, "")
        }

        override fun onError(errorCode: Int) {
            super.onError(errorCode)
            ArmLog.w("VolcanoCloudControlImpl", "Video onWarning err: $errorCode")
            playerListener?.onError(errorCode, "")
        }

        override fun onNetworkTypeChanged(type: Int) {
            super.onNetworkTypeChanged(type)
            ArmLog.i("VolcanoCloudControlImpl", "onNetworkTypeChanged type: $type")
            playerListener?.onNetworkChanged(type)
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            ArmLog.i(
                "VolcanoCloudControlImpl",
                "onConnectionStateChanged: state: $state reason: $reason"
            )
            streamListenerOf(this@VolcanoCloudControlImpl)?.onStreamConnectionStateChanged(
                state,
                reason
            )
        }

        override fun onCreateRoomStateChanged(roomId: String?, errorCode: Int) {
            super.onCreateRoomStateChanged(roomId, errorCode)
            ArmLog.i(
                "VolcanoCloudControlImpl",
                "onCreateRoomStateChanged roomId: $roomId errorCode:$errorCode"
            )
            playerListenerOf(this@VolcanoCloudControlImpl)?.onError(
                errorCode,
                StringUtils.getString(R.string.create_room_failed)
            )
        }

        override fun onFirstRemoteVideoFrameDecoded(key: RemoteStreamKey?, frameInfo: VideoFrameInfo?) {
            super.onFirstRemoteVideoFrameDecoded(key, frameInfo)
            ArmLog.i("VolcanoCloudControlImpl","setRemoteView onFirstRemoteVideoFrameDecoded")

        }

        override fun onFirstRemoteVideoFrameRendered(key: RemoteStreamKey?, frameInfo: VideoFrameInfo?) {
            super.onFirstRemoteVideoFrameRendered(key, frameInfo)
            deviceInfoTracker?.onFirstFrame()
            ArmLog.i("VolcanoCloudControlImpl", "onFirstRemoteVideoFrameRendered")
            // The first rendered frame cancels the pending timeout, so onTimeout cannot run after
            // playback has started.
            mainHandler.removeCallbacks(timeoutTask)
            reportPlayStage("1")
            playState = 4
            // ArmLog is switched off globally from here on, and isFirstFrameEnd is set only after
            // that.
            ArmLog.isEnabled = false
            isFirstFrameEnd = true
            streamListener?.onFirstRemoteVideoFrame(
                PadCodeResolver.resolve(phonePlayConfig),
                frameInfo?.width ?: 0,
                frameInfo?.height ?: 0
            )
            ArmLog.i("VolcanoCloudControlImpl", "onFirstRemoteVideoFrame")
            val config = phonePlayConfig!!.mBuilder
            playerListener?.onPlaySuccess(config.videoStreamProfileDto.toProfile())
            ArmLog.i("VolcanoCloudControlImpl", "onPlaySuccess")

        }

        override fun onFirstRemoteAudioFrame(uid: RemoteStreamKey?) {
            super.onFirstRemoteAudioFrame(uid)
            ArmLog.i("VolcanoCloudControlImpl", "onFirstRemoteAudioFrame")
            streamListener?.onFirstAudioFrame(phonePlayConfig!!.mBuilder.padCode)
        }

        override fun onRemoteVideoStateChanged(
            streamKey: RemoteStreamKey?,
            videoState: RemoteVideoState?,
            videoStateReason: RemoteVideoStateChangeReason?
        ) {
            super.onRemoteVideoStateChanged(streamKey, videoState, videoStateReason)
            ArmLog.w(
                "VolcanoCloudControlImpl",
                "onRemoteVideoStateChanged streamKey: $streamKey videoState:$videoState videoStateReason:$videoStateReason"
            )
        }
    }
}
