/*
 * Captures mono 16-bit PCM at 48 kHz from the microphone on a background thread. Each 4096-byte
 * buffer goes to a caller callback and, when the file opens, is also appended to a file.
 * startRecording builds the AudioRecord once, or else stops the running loop and reuses it, then
 * starts a fresh loop thread. stop ends the loop and releases the recorder, so the next start
 * builds a new one. The volatile isRecording flag is the stop signal shared between callers and
 * the loop thread.
 */
package com.galnolix.sdk.u406u4c0u4cf

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.galnolix.sdk.utils.ArmLog
import java.io.File
import java.io.FileOutputStream

object AudioRecorder {
    private var audioRecord: AudioRecord? = null
    @Volatile
    var isRecording = false
    private var recordThread: Thread? = null
    private const val SAMPLE_RATE = 48000
    private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

    @SuppressLint("MissingPermission")
    fun startRecording(callBack: (ByteArray) -> Unit) {
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
        if (audioRecord == null) {
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                CHANNEL_CONFIG, AUDIO_FORMAT, 4096
            )
        } else {
            // Clearing the flag and interrupting lets the old recordLoop exit, and join waits for
            // it, so two loops never read the same recorder.
            isRecording = false
            recordThread?.interrupt()
            recordThread?.join()
            audioRecord!!.stop()
        }
        audioRecord!!.startRecording()
        isRecording = true
        recordThread = Thread { recordLoop(callBack) }
        recordThread!!.start()
    }

    /**
     * Runs on recordThread. The same audioData array is reused every pass, so a callback that
     * keeps data must copy it. Errors in one pass are logged and the loop carries on.
     */
    private fun recordLoop(callBack: (ByteArray) -> Unit) {
        val audioData = ByteArray(4096)
        val fos = runCatching {
            val file = File("/data/data/com.cloud.vmoscloudsdk" + File.separator + "test.pcm")
            if (!file.exists()) {
                file.createNewFile()
            } else {
                file.delete()
            }
            FileOutputStream(file)
        }.onFailure {
            ArmLog.e("AudioRecorder", "open file error: ${it.message}")
        }.getOrNull()
        while (isRecording) {
            runCatching {
                // An interrupt that lands during sleep is swallowed by runCatching instead. The
                // loop still ends, because isRecording was cleared before the interrupt.
                if (recordThread != null && recordThread!!.isInterrupted) {
                    fos?.close()
                    return
                }
                val read = audioRecord!!.read(audioData, 0, audioData.size)
                callBack(audioData)
                fos?.write(audioData, 0, read)
                Thread.sleep(10)
            }.onFailure {
                ArmLog.e("AudioRecorder", "startRecording error: ${it.message}")
            }
        }
        runCatching { fos?.close() }
    }

    /**
     * The flag is cleared before the interrupt so the loop cannot start another pass. Nulling
     * audioRecord makes the next startRecording construct a new recorder.
     */
    fun stop() {
        isRecording = false
        try {
            recordThread?.interrupt()
            recordThread?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        if (audioRecord != null) {
            audioRecord!!.stop()
            audioRecord!!.release()
            audioRecord = null
        }
    }
}
