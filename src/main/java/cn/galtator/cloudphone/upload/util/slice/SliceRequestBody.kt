/*
 * Streams one byte range of a file as an OkHttp request body. writeTo skips the stream forward to
 * offset. It then copies up to length bytes into the sink in 4096-byte chunks, flushing each chunk
 * and reporting it to the optional listener. contentLength reports exactly length bytes. The
 * lazily opened stream is closed when writeTo ends, so the body cannot be written twice.
 */
package cn.galtator.cloudphone.upload.util.slice

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.min
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class SliceRequestBody(
    file: File,
    val offset: Long,
    val length: Long,
    val listener: ProgressListener? = null
) : RequestBody() {

    /**
     * Opened on the first writeTo and closed after it, so one instance serves a single
     * write.
     */
    val input by lazy { FileInputStream(file) }

    override fun contentLength(): Long = length

    override fun contentType(): MediaType? {
        return "multipart/form-data".toMediaTypeOrNull()
    }

    /**
     * True because input is closed after the first writeTo and cannot be reopened.
     */
    override fun isOneShot(): Boolean = true
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val byteArray = ByteArray(4096)
        try {
            // The local shadows the property. skip may move fewer bytes than requested, so the
            // loop repeats until the remaining offset reaches zero.
            var offset = offset
            do {
                val skip = input.skip(offset)
                offset -= skip
            } while (offset > 0)
            var byteCount = length
            while (true) {
                // Each read takes at most min(4096, remaining) bytes; for length 10000 the reads
                // are 4096, 4096 and 1808.
                val read = input.read(byteArray, 0, min(byteArray.size, byteCount.toInt()))
                if (read <= 0) {
                    break
                }
                sink.write(byteArray, 0, read)
                sink.buffer.flush()
                // completed counts the bytes sent before this chunk, so the first callback reports
                // 0 with delta 4096.
                listener?.onProgress(length - byteCount, length, read)
                byteCount -= read
                if (byteCount <= 0) {
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is rethrown so the caller still sees the write fail.
            throw e
        } finally {
            input.close()
        }
    }

    /**
     * 上传进度监听
     *
     */
    interface ProgressListener {
        fun onProgress(completed: Long, total: Long, delta: Int)

    }
}
