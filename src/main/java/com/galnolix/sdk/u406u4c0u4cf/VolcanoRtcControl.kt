/*
 * Controls one RTC session through the engine's RTCVideo (local capture and camera) and up to two
 * RTCRoom objects, behind the IRtcCloudControlManager interface. setup stores the video engine,
 * the primary room and the ids. setSecondaryRoom adds a room that mirrors publishing, messaging
 * and leaving, but not subscription pause and resume. Control calls are null-safe, so before setup
 * they do nothing, except videoCapture(true), which needs rtcVideo. Pause, resume, both mute calls
 * and stop also rewrite an integer state code that getState reports.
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

class VolcanoRtcControl : IRtcCloudControlManager {
    /**
     * Primary room: the only one whose subscribed streams are paused and resumed. It may be null
     * through setup, and then every call on it is skipped.
     */
    var rtcRoom: RTCRoom? = null
    private var rtcVideo: RTCVideo? = null
    /**
     * Receives the same publish, unpublish, message and leaveRoom calls as rtcRoom.
     */
    private var secondaryRoom: RTCRoom? = null
    /**
     * userId and roomId are read only to build the RemoteStreamKey in videoCapture.
     */
    private var userId = ""
    private var roomId = ""
    // 1 idle, 2 paused, 3 playing, 6 video muted, 7 audio muted, 8 stopped
    private var currentState = 1
    /**
     * There is no way to clear the secondary room back to null.
     */
    public fun setSecondaryRoom(rtcRoom: RTCRoom) {
        secondaryRoom = rtcRoom
    }
    /**
     * Overwrites all four references at once. It must run before videoCapture(true).
     */
    fun setup(rtcRoom: RTCRoom?, rtcVideo: RTCVideo, userId: String, roomId: String) {
        this.rtcRoom = rtcRoom
        this.rtcVideo = rtcVideo
        this.userId = userId
        this.roomId = roomId
    }

    override fun audioCapture(enable: Boolean) {
        if (enable) {
            rtcVideo?.startAudioCapture()
        } else {
            rtcVideo?.stopAudioCapture()
        }
    }

    /**
     * Reports the last code written by this class, not a value queried from the engine.
     */
    override fun getState(): Int {
        return currentState
    }

    /**
     * Acts on the primary room only. true pauses the audio of every subscribed stream, and false
     * resumes it.
     */
    override fun muteAudio(enable: Boolean) {

        if (enable) {
            rtcRoom?.pauseAllSubscribedStream(PauseResumeControlMediaType.AUDIO)
        } else {
            rtcRoom?.resumeAllSubscribedStream(PauseResumeControlMediaType.AUDIO)
        }
        // Example: from 3, true gives 7 and false keeps 3. From 6, true gives 2. Any other code,
        // such as 8 after stop, becomes 1 whatever enable is.
        val tmpState = when (currentState) {
            1 -> {
               if (enable) 1 else 6
            }
            2 -> {
                if (enable) 2 else 6
            }
            3 -> {
                 if (enable) 7 else 3
            }
            6 -> {
                if (enable) 2 else 6
            }
            7 -> {
                 if (enable) 7 else 3
            }
            else -> 1
        }
        currentState = tmpState
    }

    override fun muteVideo(enable: Boolean) {
        if (enable) {
            rtcRoom?.pauseAllSubscribedStream(PauseResumeControlMediaType.VIDEO)
        } else {
            rtcRoom?.resumeAllSubscribedStream(PauseResumeControlMediaType.VIDEO)
        }

        // Mirror of the audio table: from 3, true gives 6. From 7, true gives 2. From 2, false
        // gives 7. Codes outside the table reset to 1.
        val tmpState = when (currentState) {
            1 -> {
               if (enable) 1 else 7
            }
            2 -> {
               if (enable) 2 else 7
            }
            3 -> {
                 if (enable) 6 else 3
            }
            6 -> {
                if (enable) 6 else 3
            }
            7 -> {
                 if (enable) 2 else 7
            }
            else -> 1
        }
        currentState = tmpState
    }

    override fun pause() {
        rtcRoom?.pauseAllSubscribedStream(PauseResumeControlMediaType.AUDIO_AND_VIDEO)
        // Set to 2 unconditionally, so any earlier mute code is overwritten.
        currentState = 2
    }

    /**
     * Applies the same publish or unpublish to both rooms, skipping whichever is null.
     */
    override fun publishAudioAndVideoStream(enable: Boolean) {
        if (enable) {
            rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
            secondaryRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
        } else {
            rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
            secondaryRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_BOTH)
        }
    }

    override fun publishAudioStream(enable: Boolean) {
        if (enable) {
            rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            secondaryRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        } else {
            rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            secondaryRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        }
    }

    override fun publishVideoStream(enable: Boolean) {
        if (enable) {
            rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
            secondaryRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
        } else {
            rtcRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
            secondaryRoom?.unpublishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_VIDEO)
        }
    }

    override fun resumePlay() {
        rtcRoom?.resumeAllSubscribedStream(PauseResumeControlMediaType.AUDIO_AND_VIDEO)
        // Always set to 3, whatever mute code was held before.
        currentState = 3
    }

    override fun sendRoomMessage(msg: String) {
        // Logs the full message text before sending it.
        ArmLog.i(TAG,"sendRoomMessage msg: $msg")
        rtcRoom?.sendRoomMessage(msg)
        secondaryRoom?.sendRoomMessage(msg)
    }

    override fun sendUserMessage(userId: String, msg: String) {
        ArmLog.i(TAG,"sendUserMessage userId:$userId msg: $msg")
        // Delivered with reliable, ordered delivery in both rooms.
        rtcRoom?.sendUserMessage(userId, msg,  MessageConfig.RELIABLE_ORDERED)
        secondaryRoom?.sendUserMessage(userId, msg,  MessageConfig.RELIABLE_ORDERED)
    }

    /**
     * Stops local capture, unpublishes, then leaves both rooms. The room references are kept
     * afterwards, and the next mute call turns state 8 into 1.
     */
    override fun stop() {
        audioCapture(false)
        videoCapture(false)
        publishAudioAndVideoStream(false)
        rtcRoom?.leaveRoom()
        secondaryRoom?.leaveRoom()
        currentState = 8
    }

    /**
     * true selects the back camera and false the front one.
     */
    override fun switchCamera(enable: Boolean) {
        rtcVideo?.also { video ->
            val cameraId = if (enable) {
                CameraId.CAMERA_ID_BACK
            } else {
                CameraId.CAMERA_ID_FRONT
            }
            video.switchCamera(cameraId)
        }
    }

    override fun videoCapture(enable: Boolean) {
        if (enable) {
            // The decoder setting is keyed by the stored roomId and userId, so they must be set
            // first.
            rtcVideo?.setVideoDecoderConfig(
                RemoteStreamKey(roomId, userId, StreamIndex.STREAM_INDEX_MAIN),
                VideoDecoderConfig.VIDEO_DECODER_CONFIG_BOTH
            )
            // Unlike the safe calls around it, the !! throws a NullPointerException when setup has
            // not supplied rtcVideo.
            rtcVideo!!.setVideoSourceType(
                StreamIndex.STREAM_INDEX_MAIN,
                VideoSourceType.VIDEO_SOURCE_TYPE_INTERNAL
            )
            rtcVideo!!.setVideoOrientation(VideoOrientation.PORTRAIT)
            rtcVideo?.startVideoCapture()
        } else {
            rtcVideo?.stopVideoCapture()
        }
    }

    companion object {
        /**
         * Log tag used by the message-sending methods.
         */
        const val TAG = "VolcanoRtcControlImpl"
    }
}
