/*
 * Implements RTC control of the cloud device using two IRoom instances and one IVideo supplied
 * through setup and attachRtcRoom. Pause, resume and mute calls send "eventSdk" JSON through both
 * rooms and update a numeric state that getState returns. Publish calls start or stop capture on
 * the IVideo with type code 1 for video, 0 for audio or 2 for both, at the stored resolution.
 * Until setup runs, every room and video call is a no-op because of the null-safe calls. stop
 * destroys and clears all three objects, so setup is needed again afterwards.
 */
package com.galnolix.sdk.core

import com.belbelio.armcloudsdk.dto.SimulationDto
import com.belbelio.armcloudsdk.innerapi.IRtcCloudControlManager
import com.galnolix.lib_rtc.external.IRoom
import com.galnolix.lib_rtc.external.IVideo
import com.blankj.utilcode.util.GsonUtils
import com.galnolix.sdk.utils.ArmLog

class RtcControlImpl : IRtcCloudControlManager {
    private var room: IRoom? = null
    private var rtcRoom: IRoom? = null
    private var userId = ""
    private var padCode = ""
    private var video: IVideo? = null
    // 2 after pause(), 3 after resumePlay(), 6 / 7 with only video / audio muted
    private var currentState: Int = 1
    /**
     * These sizes apply only when capture starts; the default is 720x1280 until setResolution is
     * called.
     */
    private var width = 720
    private var height = 1280
    override fun getState(): Int {
        return currentState
    }

    /**
     * The inner map is serialised to a JSON string and placed in bizData, so the payload is JSON
     * nested inside JSON, for example {"type":"openVideo","isOpen":true}.
     */
    fun sendVideoState(isOpen: Boolean) {
        sendRoomMessage(
            GsonUtils.toJson(
                SimulationDto(
                    msgType = "eventSdk",
                    bizData = GsonUtils.toJson(
                        hashMapOf(
                            Pair("type", "openVideo"),
                            Pair("isOpen", isOpen)
                        )
                    )
                )
            )
        )
    }

    fun sendAudioState(isOpen: Boolean) {
        sendRoomMessage(
            GsonUtils.toJson(
                SimulationDto(
                    msgType = "eventSdk",
                    bizData = GsonUtils.toJson(
                        hashMapOf(
                            Pair("type", "openAudio"),
                            Pair("isOpen", isOpen)
                        )
                    )
                )
            )
        )
    }

    /**
     * New values apply only to the next startCaptureAndPublish; capture that is already running is
     * not restarted.
     */
    fun setResolution(width: Int, height: Int) {
        this@RtcControlImpl.width = width
        this@RtcControlImpl.height = height
    }

    override fun publishVideoStream(publish: Boolean) {
        if (publish) {
            video?.startCaptureAndPublish(1, width, height)
            ArmLog.e(
                TAG,
                "startCaptureAndPublish  TYPE_VIDEO"
            )
        } else {
            video?.stopCaptureAndPublish(1)
            ArmLog.e(
                TAG,
                "stopCaptureAndPublish  TYPE_VIDEO"
            )
        }

    }

    override fun publishAudioStream(publish: Boolean) {
        if (publish) {
            video?.startCaptureAndPublish(0, width, height)
            ArmLog.e(
                TAG,
                "startCaptureAndPublish  TYPE_AUDIO"
            )
        } else {
            video?.stopCaptureAndPublish(0)
            ArmLog.e(
                TAG,
                "stopCaptureAndPublish  TYPE_AUDIO"
            )
        }

    }

    override fun audioCapture(enable: Boolean) {

    }

    override fun videoCapture(enable: Boolean) {
    }

    /**
     * true maps to camera code 2 and false maps to code 1. With no video attached, the method
     * returns without doing anything.
     */
    override fun switchCamera(isFront: Boolean) {
        if (isFront) {
            video
                ?: return
            video?.switchCamera(2)
        } else {
            video
                ?: return
            video?.switchCamera(1)
        }
    }

    override fun muteAudio(mute: Boolean) {
        // The open-audio message is sent whatever the current state is; only the state bookkeeping
        // below depends on it.
        if (mute) {
            sendAudioState(false)
        } else {
            sendAudioState(true)
        }
        // Worked trace: after resumePlay the state is 3, so muteAudio(true) gives 7. Calling
        // muteAudio(false) from 1 or 2 gives 6.
        when (currentState) {
            1 -> {
                currentState = if (mute) {
                    1
                } else {
                    6
                }
            }

            2 -> {
                currentState = if (mute) {
                    2
                } else {
                    6
                }
            }

            3 -> {
                currentState = if (mute) {
                    7
                } else {
                    3
                }
            }

            6 -> {
                currentState = if (mute) {
                    2
                } else {
                    6
                }
            }

            7 -> {
                currentState = if (mute) {
                    7
                } else {
                    3
                }
            }

            else -> {
                currentState = 1
            }
        }
    }

    override fun muteVideo(mute: Boolean) {
        if (mute) {
            sendVideoState(false)
        } else {
            sendVideoState(true)
        }
        // Worked trace: from 7, muteVideo(true) gives 2, the same state that pause sets. From 6,
        // muteVideo(false) gives 3.
        when (currentState) {
            1 -> {
                currentState = if (mute) {
                    1
                } else {
                    7
                }
            }

            2 -> {
                currentState = if (mute) {
                    2
                } else {
                    7
                }
            }

            3 -> {
                currentState = if (mute) {
                    6
                } else {
                    3
                }
            }

            6 -> {
                currentState = if (mute) {
                    6
                } else {
                    3
                }
            }

            7 -> {
                currentState = if (mute) {
                    2
                } else {
                    7
                }
            }

            else -> {
                currentState = 1
            }
        }
    }

    override fun pause() {
        sendVideoState(false)
        sendAudioState(false)
        // The state is set to 2 unconditionally, whatever it was before.
        currentState = 2

    }

    override fun resumePlay() {
        sendVideoState(true)
        sendAudioState(true)
        currentState = 3
    }

    fun attachRtcRoom(rtcRoom: IRoom) {
        this@RtcControlImpl.rtcRoom = rtcRoom
    }

    override fun stop() {
        // Publishing is stopped first while the video is still attached, because video is cleared
        // a few lines below and the later call would then do nothing.
        publishAudioAndVideoStream(false)
        room?.destroy()
        room = null
        rtcRoom?.destroy()
        rtcRoom = null
        video?.destroy()
        video = null
    }

    fun setup(armRtcRoom: IRoom,armRtcVideo: IVideo, padCode: String, userId: String) {
        video = armRtcVideo
        room = armRtcRoom
        this@RtcControlImpl.userId = userId
        this@RtcControlImpl.padCode = padCode
    }

    override fun publishAudioAndVideoStream(publish: Boolean) {
        if (publish) {
            video?.startCaptureAndPublish(2, width, height)
            ArmLog.e(
                TAG,
                "startCaptureAndPublish  TYPE_AUDIO_AND_VIDEO"
            )
        } else {
            video?.stopCaptureAndPublish(2)
            ArmLog.e(
                TAG,
                "stopCaptureAndPublish  TYPE_AUDIO_AND_VIDEO"
            )
        }
    }

    /**
     * The message goes to padCode as a user message through room and is broadcast through rtcRoom;
     * either room may be null and is then skipped.
     */
    override fun sendRoomMessage(msg: String) {
        ArmLog.d(
            TAG,
            "sendRoomMessage msg: $msg $padCode"
        )
        room?.sendUserMessage(padCode, msg)
        rtcRoom?.sendRoomMessage(msg)
    }

    override fun sendUserMessage(userId: String, msg: String) {
        ArmLog.d(
            TAG,
            "sendRoomMessage userId:$userId msg: $msg"
        )
        // The userId argument is used only for rtcRoom; room always sends to padCode.
        room?.sendUserMessage(this@RtcControlImpl.padCode, msg)
        rtcRoom?.sendUserMessage(userId, msg)
    }

    companion object {
        private const val TAG = "ArmRtcControlImpl"
    }
}
