package galnolix.obf

import android.content.Context
import com.galnolix.reportinfo.DeviceInfoEngine.ExtraListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors

/**
 * Collects the device facts into one tar file and reads such a file back. A collection writes
 * device_info.json (the fingerprint of [DeviceInfoCollector.collectDeviceInfo] with the context)
 * and check.json (root/emulator/... checks of a [DeviceInfoCollector]) under files/, packs both
 * into files/device_info/device_info_<time>.tar and completes with that file.
 */
class DeviceInfoManager(private val context: Context) {

    /** The collector whose check.json the last collection wrote (cleaned up by the caller). */
    @Volatile
    var checkFile: DeviceInfoCollector? = null
        private set

    fun reset() {
        checkFile = null
    }

    fun collectAsync(): CompletableFuture<File> {
        val result = CompletableFuture<File>()
        executor.execute {
            try {
                result.complete(collect())
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }
        return result
    }

    private fun collect(): File {
        val filesDir = context.filesDir
        val deviceInfo = File(filesDir, "device_info.json")
        // collectDeviceInfo answers null when a probe fails hard (no EGL or keystore, say).
        val fingerprint = DeviceInfoCollector.collectDeviceInfo(context) ?: throw IOException("device fingerprint not collected")
        deviceInfo.writeText(fingerprint.toString(4))
        val collector = DeviceInfoCollector(context)
        checkFile = collector
        if (!collector.saveDeviceInfo(filesDir.absolutePath)) throw IOException("check.json not written")
        val outDir = File(filesDir, "device_info").apply { mkdirs() }
        val tar = File(outDir, "device_info_${System.currentTimeMillis()}.tar")
        FileOutputStream(tar).use { out ->
            for (file in listOf(deviceInfo, File(filesDir, "check.json"))) writeEntry(out, file)
            out.write(ByteArray(1024))
        }
        return tar
    }

    /**
     * Unpacks [tarFile] into files/device_info/extract and hands the device_info.json found there
     * to [listener], with the text of check.json as the extra.
     */
    fun extractTar(tarFile: File, listener: ExtraListener) {
        executor.execute {
            try {
                val dir = File(context.filesDir, "device_info/extract").apply { deleteRecursively(); mkdirs() }
                tarFile.inputStream().buffered().use { input ->
                    while (true) {
                        val header = readBlock(input) ?: break
                        if (header.all { it == 0.toByte() }) break
                        val name = String(header, 0, 100).trimEnd('\u0000')
                        val size = String(header, 124, 12).trim('\u0000', ' ').toLong(8)
                        val target = File(dir, File(name).name)
                        FileOutputStream(target).use { copy(input, it, size) }
                        val padding = (512 - size % 512) % 512
                        input.skip(padding)
                    }
                }
                val info = File(dir, "device_info.json")
                if (!info.exists()) {
                    listener.onError(301, "device_info.json not found in ${tarFile.name}")
                    return@execute
                }
                val check = File(dir, "check.json")
                listener.onSuccess(info, if (check.exists()) check.readText() else "")
            } catch (e: Exception) {
                listener.onError(301, "extract failed: ${e.message}")
            }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "device-info").apply { isDaemon = true } }

        /** One ustar entry: a 512-byte header, the content, zero padding to 512. */
        private fun writeEntry(out: OutputStream, file: File) {
            val data = file.readBytes()
            val header = ByteArray(512)
            fun put(offset: Int, text: String) = text.toByteArray().copyInto(header, offset)
            put(0, file.name)
            put(100, "0000644\u0000")
            put(108, "0000000\u0000")
            put(116, "0000000\u0000")
            put(124, String.format("%011o\u0000", data.size))
            put(136, String.format("%011o\u0000", file.lastModified() / 1000))
            put(148, "        ")
            header[156] = '0'.code.toByte()
            put(257, "ustar\u0000")
            put(263, "00")
            val sum = header.sumOf { it.toInt() and 0xff }
            put(148, String.format("%06o\u0000 ", sum))
            out.write(header)
            out.write(data)
            val padding = (512 - data.size % 512) % 512
            out.write(ByteArray(padding))
        }

        private fun readBlock(input: InputStream): ByteArray? {
            val block = ByteArray(512)
            var read = 0
            while (read < 512) {
                val n = input.read(block, read, 512 - read)
                if (n < 0) return if (read == 0) null else throw IOException("truncated tar")
                read += n
            }
            return block
        }

        private fun copy(input: InputStream, out: OutputStream, size: Long) {
            val buffer = ByteArray(8192)
            var left = size
            while (left > 0) {
                val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                if (n < 0) throw IOException("truncated tar")
                out.write(buffer, 0, n)
                left -= n
            }
        }
    }
}
