/*
 * Drives a ByteRTC video engine and up to two rooms through the IRtcCloudControlManager interface.
 * setup must run first: it supplies the engine, the primary room, and the user and room ids used
 * to build the decoder stream key. attachSecondRoom can add a room that copies every publish,
 * unpublish, message and leave call. Capture calls go to the engine, while pausing and resuming
 * subscribed streams acts on the primary room only. An integer state, read through getState, is
 * moved by muteAudio, muteVideo, pause, resumePlay and stop.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.galnolix.sdk.utils.ArmLog
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.data.CameraId
import com.ss.bytertc.engine.data.RemoteStreamKey
import com.ss.bytertc.engine.data.StreamIndex
import com.ss.bytertc.engine.data.VideoOrientation
import com.ss.bytertc.engine.data.VideoSourceType
import com.ss.bytertc.engine.type.MediaStreamType
import com.ss.bytertc.engine.type.MessageConfig
import com.ss.bytertc.engine.type.PauseResumeControlMediaType
import com.ss.bytertc.engine.video.VideoDecoderConfig

internal class RtcCloudControlImpl : IRtcCloudControlManager {

    private var rtcVideo: RTCVideo? = null

    private var rtcRoom: RTCRoom? = null
    private var secondRoom: RTCRoom? = null

    private var userId: String = ""
    private var roomId: String = ""
    /**
     * Starts at 1. Only the mute transitions, pause (2), resumePlay (3) and stop (8) change it,
     * and a mute call from any value not listed in its when-block resets it to 1, so muteAudio
     * after stop gives 1.
     */
    private var currentState = 1

    companion object {
        const val TAG = "VolcanoRtcControlImpl"
    }

    /**
     * Only stores references and does not join or configure anything. A null rtcRoom makes every
     * room-level call a silent no-op.
     */
    fun setup(rtcRoom: RTCRoom?, rtcVideo: RTCVideo, userId: String, roomId: String) {
        this.rtcRoom = rtcRoom
        this.rtcVideo = rtcVideo

        this.userId = userId
        this.roomId = roomId
    }

    /**
     * The second room only receives publish, unpublish, message and leave calls, never pause or
     * resume of subscribed streams.
     */
    fun attachSecondRoom(rtcRoom: RTCRoom) {
        this.secondRoom = rtcRoom
    }

    override fun audioCapture(enable: Boolean) {
        if (enable) {
            rtcVideo?.startAudioCapture()
        } else {
            rtcVideo?.stopAudioCapture()
        }
    }

    override fun getState(): Int {
        return currentState
    }


    override fun muteAudio(enable: Boolean) {
        if (enable) {
            rtcRoom?.pauseAllSubscribedStream(PauseResumeControlMediaType.AUDIO)
        } else {
            rtcRoom?.resumeAllSubscribedStream(PauseResumeControlMediaType.AUDIO)
        }
        // State transition for the new audio mute setting
        currentState = when (currentState) {
            // Worked trace: from 3, muteAudio(true) gives 7, then muteVideo(true) gives 2; from 1,
            // muteAudio(false) gives 6, then muteVideo(false) gives 3.
            1 -> if (enable) 1 else 6
            2 -> if (enable) 2 else 6
            3, 7 -> if (enable) 7 else 3
            6 -> if (enable) 2 else 6
            else -> 1
        }
    }

    override fun muteVideo(enable: Boolean) {
        if (enable) {
            rtcRoom?.pauseAllSubscribedStream(PauseResumeControlMediaType.VIDEO)
        } else {
            rtcRoom?.resumeAllSubscribedStream(PauseResumeControlMediaType.VIDEO)
        }
        // State transition for the new video mute setting
        currentState = when (currentState) {
            // Mirrors muteAudio's table with 6 and 7 swapped, so muting both kinds from 3 ends at
            // 2 in either order.
            1 -> if (enable) 1 else 7
            2 -> if (enable) 2 else 7
            3, 6 -> if (enable) 6 else 3
            7 -> if (enable) 2 else 7
            else -> 1
        }
    }

    override fun pause() {
        // Changes the state whether or not a primary room is set, so getState can report 2 even
        // when nothing was paused.
        rtcRoom?.pauseAllSubscribedStream(PauseResumeControlMediaType.AUDIO_AND_VIDEO)
        currentState = 2
    }

    override fun publishAudioAndVideoStream(enable: Boolean) {
        if (enable) {
            rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
            // The same media type is published on both rooms, so each room sends the stream.
            secondRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
        } else {
            rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
            secondRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
        }
    }

    override fun publishAudioStream(enable: Boolean) {
        if (enable) {
            rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            secondRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        } else {
            rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            secondRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        }
    }

    override fun publishVideoStream(enable: Boolean) {
        if (enable) {
            rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
            secondRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
        } else {
            rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
            secondRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
        }
    }

    override fun resumePlay() {
        rtcRoom?.resumeAllSubscribedStream(PauseResumeControlMediaType.AUDIO_AND_VIDEO)
        currentState = 3
    }

    override fun sendRoomMessage(msg: String) {
        ArmLog.i(TAG, "sendRoomMessage msg: $msg")
        rtcRoom?.sendRoomMessage(msg)
        secondRoom?.sendRoomMessage(msg)
    }

    override fun sendUserMessage(userId: String, msg: String) {
        ArmLog.i(TAG, "sendUserMessage userId:$userId msg: $msg")
        // RELIABLE_ORDERED asks the engine to deliver the message reliably and in order, in each
        // room that is set.
        rtcRoom?.sendUserMessage(userId, msg, MessageConfig.RELIABLE_ORDERED)
        secondRoom?.sendUserMessage(userId, msg, MessageConfig.RELIABLE_ORDERED)
    }


    /**
     * Stops capture and unpublishes on both rooms before leaving them, then sets the state to 8.
     */
    override fun stop() {

        audioCapture(false)

        videoCapture(false)

        publishAudioAndVideoStream(false)

        rtcRoom?.leaveRoom()
        secondRoom?.leaveRoom()
        currentState = 8
    }

    override fun switchCamera(useBackCamera: Boolean) {
        rtcVideo?.switchCamera(if (useBackCamera) CameraId.CAMERA_ID_BACK else CameraId.CAMERA_ID_FRONT)

    }

    override fun videoCapture(enable: Boolean) {
        if (enable) {
            // The key uses the userId and roomId stored by setup, so the decoder config applies to
            // that user's main stream in that room.
            val streamKey = RemoteStreamKey(roomId, userId, StreamIndex.STREAM_INDEX_MAIN)
            rtcVideo?.setVideoDecoderConfig(streamKey, VideoDecoderConfig.VIDEO_DECODER_CONFIG_BOTH)

            // Unlike the safe calls around them, these calls use !!, so enabling capture before
            // setup throws NullPointerException.
            rtcVideo!!.setVideoSourceType(
                StreamIndex.STREAM_INDEX_MAIN,
                VideoSourceType.VIDEO_SOURCE_TYPE_INTERNAL
            )

            rtcVideo!!.setVideoOrientation(VideoOrientation.PORTRAIT)
            rtcVideo?.startVideoCapture()
        } else {
            // Disabling only stops capture. The decoder config, source type and orientation set by
            // an earlier enable stay as they were.
            rtcVideo?.stopVideoCapture()
        }
    }
}
