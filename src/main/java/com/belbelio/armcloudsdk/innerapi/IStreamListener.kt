/*
 * Receives stream events, some keyed by remote user id, including size changes and first frames.
 * It also gets raw remote audio as a ByteBuffer, screen rotation, pause, and connection state with
 * a reason code.
 */
package com.belbelio.armcloudsdk.innerapi

import java.nio.ByteBuffer

interface IStreamListener {

    fun onVideoSizeChanged(uid: String, width: Int, height: Int)

    fun onFirstRemoteVideoFrame(uid: String, width: Int, height: Int)

    fun onRemoteAudio(byteBuffer: ByteBuffer)

    fun onScreenRotation(rotationType:Int)

    fun onFirstAudioFrame(uid: String)

    fun onStreamPaused()

    fun onStreamConnectionStateChanged(state: Int, reason: Int)
}
