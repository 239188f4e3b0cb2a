/*
 * Drives a Tencent TcrSession for the cloud control interface. initRtcControl and setMultiRtcRoom
 * store the session and data channels, and every other method reaches them through safe calls, so
 * no session is touched before initialization or after stop. Pause, resume and mute calls pause or
 * resume the "audio" and "video" streams and advance the state number that getState returns.
 */
package com.belbelio.armcloudsdk.control

import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.galnolix.sdk.utils.ArmLog
import com.tencent.tcr.sdk.api.CustomDataChannel
import com.tencent.tcr.sdk.api.TcrSession
import java.nio.charset.StandardCharsets

/**
 * 腾讯
 */
internal class TencentRtcControlImpl : IRtcCloudControlManager {

    /**
     * Null until initRtcControl runs and again after stop; while it is null, every session call is
     * skipped.
     */
    private var tcrSession: TcrSession? = null
    private var customDataChannel: CustomDataChannel? = null
    private var customMultiDataChannel: CustomDataChannel? = null
    // 1 初始, 2 暂停, 3 播放, 6 视频暂停, 7 音频暂停, 8 停止
    private var state = 1
    /**
     * These values are shared by all instances and read by switchCamera at call time, so a change
     * applies to the next switch.
     */
    companion object {
        private const val TAG = "TencentRtcControlImpl"
        var videoWidth = 960
        var videoHeight = 1280
        var videoFps = 30
        var maxBitrate = 3000
        var minBitrate = 800
    }

    /**
     * 设置多组通信 channel
     */
    fun setMultiRtcRoom(mCustomMultiDataChannel: CustomDataChannel?) {
        ArmLog.i(
            TAG,
            "setMultiRtcRoom customMultiDataChannel:$mCustomMultiDataChannel"
        )
        this.customMultiDataChannel = mCustomMultiDataChannel
    }

    /**
     * 初始化会话和数据通道
     */
    fun initRtcControl(
        mediaSession: TcrSession,
        mCustomDataChannel: CustomDataChannel?
    ) {
        ArmLog.i(TAG, "initRtcControl")
        this.tcrSession = mediaSession
        this.customDataChannel = mCustomDataChannel
    }

    override fun pause() {
        ArmLog.i(TAG, "pause mTcrSession:$tcrSession")
        tcrSession?.pauseStreaming("audio")
        tcrSession?.pauseStreaming("video")
        // The state is set even when there is no session, so getState reports the requested stream
        // state rather than a confirmed one.
        state = 2
    }

    override fun resumePlay() {
        ArmLog.i(TAG, "resumePlay mTcrSession:$tcrSession")
        tcrSession?.resumeStreaming("audio")
        tcrSession?.resumeStreaming("video")
        state = 3
    }

    override fun muteAudio(isMute: Boolean) {
        ArmLog.i(TAG, "muteAudio mTcrSession:$tcrSession isMute:$isMute")
        if (isMute) {
            tcrSession?.pauseStreaming("audio")
        } else {
            tcrSession?.resumeStreaming("audio")
        }
        // 3 muted goes to 7, 7 unmuted goes to 3, 6 muted goes to 2, and 1 or 2 unmuted goes to 6;
        // all other pairs keep the state. Any other value, including 8 after stop, resets to 1.
        // For example, from 3, muteAudio(true) gives 7, then muteVideo(true) gives 2, then
        // muteAudio(false) gives 6.
        state = when(state) {
            1 -> {
                if (isMute) {
                    1
                } else {
                    6
                }
            }
            2 -> {
                if (isMute) {
                    2
                } else {
                    6
                }
            }
            3 -> {
                if (isMute) {
                    7
                } else {
                    3
                }
            }
            6 -> {
                if (isMute) {
                    2
                } else {
                    6
                }
            }
            7 -> {
                if (isMute) {
                    7
                } else {
                    3
                }
            }
            else -> 1
        }
    }

    override fun muteVideo(isMute: Boolean) {
        ArmLog.i(TAG, "muteVideo mTcrSession:$tcrSession isMute:$isMute")
        if (isMute) {
            tcrSession?.pauseStreaming("video")
        } else {
            tcrSession?.resumeStreaming("video")
        }
        // This is the audio table with 6 and 7 swapped: 3 muted goes to 6, 6 unmuted goes to 3, 7
        // muted goes to 2, and 1 or 2 unmuted goes to 7. For example, from 2, muteVideo(false)
        // gives 7, and muteAudio(false) then gives 3.
        state = when(state) {
            1 -> {
                if (isMute) {
                    1
                } else {
                    7
                }
            }
            2 -> {
                if (isMute) {
                    2
                } else {
                    7
                }
            }
            3 -> {
                if (isMute) {
                    6
                } else {
                    3
                }
            }
            6 -> {
                if (isMute) {
                    6
                } else {
                    3
                }
            }
            7 -> {
                if (isMute) {
                    2
                } else {
                    7
                }
            }
            else -> 1
        }
    }

    override fun switchCamera(isFront: Boolean) {
        // Reapplies the shared profile and passes the negation of isFront as the final argument;
        // without a session nothing happens.
        tcrSession?.setLocalVideoProfile(
            videoWidth,
            videoHeight,
            videoFps,
            minBitrate,
            maxBitrate,
            !isFront
        )
    }

    override fun publishAudioStream(isPush: Boolean) {
        ArmLog.i(TAG, "publishAudioStream isPush:$isPush")
        tcrSession?.setEnableLocalAudio(isPush)
    }

    override fun publishVideoStream(isPush: Boolean) {
        ArmLog.i(TAG, "publishVideoStream isPush:$isPush")
        tcrSession?.setEnableLocalVideo(isPush)
    }

    override fun publishAudioAndVideoStream(isPush: Boolean) {
        tcrSession?.setEnableLocalAudio(isPush)
        tcrSession?.setEnableLocalVideo(isPush)
    }

    override fun sendUserMessage(userId: String, msg: String) {
        // 空实现
    }

    override fun sendRoomMessage(msg: String) {
        ArmLog.i(
            TAG,
            "sendRoomMessage msg: $msg" +
                    " mCustomDataChannel${customDataChannel}" + " mCustomMultiDataChannel:$customMultiDataChannel"
        )
        // encode builds a new ByteBuffer on each call, so the two channels never share a buffer; a
        // null channel just skips its send.
        customDataChannel?.send(StandardCharsets.UTF_8.encode(msg))
        customMultiDataChannel?.send(StandardCharsets.UTF_8.encode(msg))
    }

    override fun audioCapture(enable: Boolean) {
        // 空实现
    }

    override fun videoCapture(enable: Boolean) {
        // 空实现
    }

    override fun getState(): Int {
        return state
    }

    override fun stop() {
        ArmLog.i(TAG, "stop")
        // The fields are cleared and the state is set to 8 before the session calls, so this
        // object is already detached even if disabling throws.
        val mediaSession = tcrSession
        tcrSession = null
        customDataChannel = null
        customMultiDataChannel = null
        state = 8
        // The finally block still disables local video when disabling audio throws.
        try {
            mediaSession?.setEnableLocalAudio(false)
        } finally {
            mediaSession?.setEnableLocalVideo(false)
        }
    }
}
