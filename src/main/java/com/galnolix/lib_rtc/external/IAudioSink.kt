package com.galnolix.lib_rtc.external

import java.nio.ByteBuffer

/**
 * @description  云机音频流回调
 * Audio decoded output callback interface
 * @Parameters byteBuffer  Audio data
 */
interface IAudioSink {
    /**
     * Receives decoded remote audio; registered via setRemoteAudioRender, which also accepts null.
     */
    fun onRemoteData(byteBuffer: ByteBuffer)
}
