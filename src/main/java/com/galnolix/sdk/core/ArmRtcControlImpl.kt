/*
 * Controls a cloud RTC session through bound room and video handles. Mute, pause and resume calls
 * tell the remote side by building a small JSON event and sending it through sendRoomMessage. They
 * also update a numeric state code that getState reports. The publish methods start or stop local
 * capture by type code. stop tears down every handle. bind (and optionally bindRtcRoom) must run
 * first; until then every call is a quiet no-op through the null-safe calls.
 */
package com.galnolix.sdk.core

import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.galnolix.lib_rtc.external.IRoom
import com.galnolix.lib_rtc.external.IVideo
import com.blankj.utilcode.util.GsonUtils
import com.galnolix.sdk.utils.ArmLog

class ArmRtcControlImpl : IRtcCloudControlManager {

    private var video: IVideo? = null
    private var room: IRoom? = null
    private var userId: String = ""
    private var padCode: String = ""
    /**
     * Second room handle, set separately by bindRtcRoom. Messages go to whichever of room and
     * rtcRoom are non-null, so either one may be absent.
     */
    private var rtcRoom: IRoom? = null

    /**
     * Capture size is passed only when publishing starts. setResolution affects later starts, not
     * a stream already running.
     */
    private var width: Int = 720
    private var height: Int = 1280
    private var state = 1 // 1 initial, 2 audio and video off, 3 audio and video on, 6 audio only, 7 video only

    companion object {
        private const val TAG = "ArmRtcControlImpl"
    }

    fun bind(
        armRtcRoom: IRoom,
        armRtcVideo: IVideo,
        padCode: String,
        userId: String) {
        video = armRtcVideo
        room = armRtcRoom
        this.userId = userId
        this.padCode = padCode
    }

    fun bindRtcRoom(rtcRoom: IRoom) {
        this.rtcRoom = rtcRoom
    }

    override fun audioCapture(enabled: Boolean) {}

    override fun getState(): Int {
        return state
    }

    /**
     * Sends the notice before updating state, and sends it even when the state does not change.
     * Transitions keep the video half. From 3 (both on), muteAudio(true) gives 7, and
     * muteVideo(true) then gives 2. Unmuting from 1 or 2 gives 6, and any unlisted state resets to
     * 1.
     */
    override fun muteAudio(mute: Boolean) {
        if (mute) sendAudioState(false) else sendAudioState(true)
        state = when (state) {
            1 -> {
                if (mute) 1 else 6
            }
            2 -> {
                if (mute) 2 else 6
            }
            3 -> {
                if (mute) 7 else 3
            }
            6 -> {
                if (mute) 2 else 6
            }
            7 -> {
                if (mute) 7 else 3
            }
            else -> {
                1
            }
        }
    }

    /**
     * Mirror of muteAudio for the video half. From 3, muting gives 6 (audio only). Unmuting from 1
     * or 2 gives 7, unmuting from 6 gives 3, and an unlisted state resets to 1.
     */
    override fun muteVideo(mute: Boolean) {
        if (mute) sendVideoState(false) else sendVideoState(true)
        state = when (state) {
            1 -> {
                if (mute) 1 else 7
            }
            2 -> {
                if (mute) 2 else 7
            }
            3 -> {
                if (mute) 6 else 3
            }
            6 -> {
                if (mute) 6 else 3
            }
            7 -> {
                if (mute) 2 else 7
            }
            else -> {
                1
            }
        }
    }

    /**
     * Wraps a small object such as {"type":"openVideo","isOpen":true} as the extend string of an
     * eventSdk SimulationDto, then serializes the whole DTO again. The payload is therefore JSON
     * nested inside a JSON string.
     */
    private fun sendVideoState(isOpen: Boolean) {
        val map = HashMap<String, Any>()
        map["type"] = "openVideo"
        map["isOpen"] = isOpen
        val json = GsonUtils.toJson(map)
        val eventDto =
            SimulationDto(eventType = "eventSdk",
                          extend = json)
        val msg = GsonUtils.toJson(eventDto)
        sendRoomMessage(msg)
    }

    private fun sendAudioState(isOpen: Boolean) {
        val map = HashMap<String, Any>()
        map["type"] = "openAudio"
        map["isOpen"] = isOpen
        val json = GsonUtils.toJson(map)
        val eventDto =
            SimulationDto(eventType = "eventSdk",
                          extend = json)
        val msg = GsonUtils.toJson(eventDto)
        sendRoomMessage(msg)
    }

    /**
     * Sends both off notices and forces state to 2 whatever it was before. resumePlay is its
     * counterpart and forces 3.
     */
    override fun pause() {
        sendVideoState(false)
        sendAudioState(false)
        state = 2
    }

    /**
     * Code 2 is the combined audio and video type, matching the log label; publishAudioStream uses
     * 0 and publishVideoStream uses 1. The log line is written even when no video handle is bound
     * and nothing happens.
     */
    override fun publishAudioAndVideoStream(publish: Boolean) {
        val log = if (publish) {
            video?.startCaptureAndPublish(2, width, height)
            "startCaptureAndPublish  TYPE_AUDIO_AND_VIDEO"
        } else {
            video?.stopCaptureAndPublish(2)
            "stopCaptureAndPublish  TYPE_AUDIO_AND_VIDEO"
        }
        ArmLog.i(TAG, log)
    }

    override fun publishAudioStream(publish: Boolean) {
        val log = if (publish) {
            video?.startCaptureAndPublish(0, width, height)
            "startCaptureAndPublish  TYPE_AUDIO"
        } else {
            video?.stopCaptureAndPublish(0)
            "stopCaptureAndPublish  TYPE_AUDIO"
        }
        ArmLog.i(TAG, log)
    }

    override fun publishVideoStream(publish: Boolean) {
        val log =
            if (publish) {
                video?.startCaptureAndPublish(1, width, height)
                "startCaptureAndPublish  TYPE_VIDEO"
            } else {
                video?.stopCaptureAndPublish(1)
                "stopCaptureAndPublish  TYPE_VIDEO"
            }
        ArmLog.i(TAG, log)
    }

    override fun resumePlay() {
        sendVideoState(true)
        sendAudioState(true)
        state = 3
    }

    /**
     * When both handles are bound, the same text goes out twice: once on the room handle as a user
     * message addressed to padCode, and once on rtcRoom as a room broadcast.
     */
    override fun sendRoomMessage(msg: String) {
        ArmLog.d(TAG, "sendRoomMessage msg: $msg $padCode")
        room?.sendUserMessage(padCode, msg)
        rtcRoom?.sendRoomMessage(msg)
    }

    /**
     * The room handle always addresses padCode; only rtcRoom uses the given userId.
     */
    override fun sendUserMessage(userId: String, msg: String) {
        ArmLog.d(TAG, "sendRoomMessage userId:$userId msg: $msg")
        room?.sendUserMessage(padCode, msg)
        rtcRoom?.sendUserMessage(userId, msg)
    }

    /**
     * Publishing is stopped first because that call goes through the video handle, which is
     * destroyed afterwards. Nulling each handle turns later calls into no-ops; state is left
     * unchanged.
     */
    override fun stop() {
        publishAudioAndVideoStream(false)
        room?.destroy()
        room = null
        rtcRoom?.destroy()
        rtcRoom = null
        video?.destroy()
        video = null
    }

    /**
     * true selects camera code 2 and false selects code 1.
     */
    override fun switchCamera(frontCamera: Boolean) {
        if (video == null) return
        if (frontCamera) {
            video?.switchCamera(2)
        } else {
            video?.switchCamera(1)
        }
    }

    fun setResolution(w: Int, h: Int) {
        width = w
        height = h
    }

    override fun videoCapture(enabled: Boolean) {}
}
