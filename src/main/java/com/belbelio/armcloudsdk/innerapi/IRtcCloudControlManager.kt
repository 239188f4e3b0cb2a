/*
 * Declares lower-level RTC controls: local audio and video capture, publishing each stream, pause,
 * resume and stop, camera switching, muting, a state query, and messages to the room or a single
 * user.
 */
package com.belbelio.armcloudsdk.innerapi

interface IRtcCloudControlManager {

    fun audioCapture(isOpen: Boolean)

    fun videoCapture(isOpen: Boolean)

    fun pause()

    fun stop()

    fun resumePlay()

    fun switchCamera(isBack: Boolean)

    fun publishAudioStream(isPush: Boolean)

    fun publishVideoStream(isPush: Boolean)

    fun publishAudioAndVideoStream(isPush: Boolean)

    fun getState(): Int

    fun sendRoomMessage(msg: String)

    fun sendUserMessage(userId: String, msg: String)

    fun muteAudio(isMute: Boolean)

    fun muteVideo(isMute: Boolean)

}
