/*
 * Offers stateless file helpers for the upload code: copying a byte range into a fresh file,
 * reading one chunk at an offset, splitting a file into numbered pieces beside it, and formatting
 * sizes and durations for display. splitFile builds its piece names from stripExtension and
 * getExtension. Most failures are printed or logged rather than thrown, so callers see them as a
 * null chunk, a short file or a short list.
 */
package cn.galtator.cloudphone.upload.util

import com.tencent.mars.xlog.Log

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.DecimalFormat

import kotlin.math.log10
import kotlin.math.min
import kotlin.math.pow

object FileUtils {

    /**
     * Log tag used by readChunk.
     */
    const val TAG = "FileUtils"

    @Throws(IOException::class)
    fun copyRange(src: File, offset: Long, maxLength: Long, out: File) {
        // Any existing out file is replaced, so it holds only the copied range.
        if (out.exists()) {
            out.delete()
        }
        out.createNewFile()
        val srclen = src.length()
        val input = FileInputStream(src)
        val output = FileOutputStream(out)
        // Bytes to copy: the rest of src after offset, capped at maxLength; an offset past the end
        // makes this negative, and nothing is copied.
        val writeSize = min(srclen - offset, maxLength)
        val buffer = ByteArray(4096)
        try {
            input.skip(offset)
            var total: Long = 0
            var readLen: Int
            while (true) {
                // Counts down to zero, ending the loop once writeSize bytes are written.
                val left = (writeSize - total).toInt()
                if (left <= 0) {
                    break
                }
                // Reads at most one buffer and never past the remaining count; end of input stops
                // the loop early.
                readLen = input.read(buffer, 0, min(4096, left))
                if (readLen <= 0) {
                    break
                }
                output.write(buffer, 0, readLen)
                total += readLen
            }
            output.flush()
        } catch (e: Exception) {
            // Copy errors are only printed, so the caller gets no exception and out may be
            // partial.
            e.printStackTrace()
        } finally {
            try {
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            input.close()
        }
    }

    /**
     * Example: 1536 gives log10(1536)/log10(1024) ≈ 1.06, so group 1, and 1536/1024 formats as
     * "1.5 kb".
     */
    fun formatSize(length: Long): String {
        var result = "0"
        // Zero and negative lengths both show "0", with no unit.
        if (length <= 0) {
            return result
        }

        val units = arrayOf("b", "kb", "M", "G", "T")
        val digitGroups = (log10(length.toDouble()) / log10(1024.0)).toInt()
        result = DecimalFormat("#,##0.##").format(length / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
        return result
    }

    /**
     * 格式化时间
     * @param second 秒数
     * @return String 形如 X小时X分X秒
     */
    fun formatDuration(second: Long): String {
        // Exactly 3600 falls in the first range and gives 60分0秒; below 60 only seconds are shown.
        return when (second) {
            in 60L..3600L -> {
                (second / 60L).toString() + "分" + second % 60 + "秒"
            }
            else -> {
                when {
                    second > 3600 -> {
                        (second / 3600).toString() + "小时" + second % 3600 / 60 + "分" + second % 60 + "秒"
                    }
                    else -> {
                        second.toString() + "秒"
                    }
                }
            }
        }
    }

    /**
     * Returns up to size bytes from offset, a shorter copy near the end of the file, or null at
     * end of file or on an IOException.
     */
    fun readChunk(offset: Long, file: File?, size: Int): ByteArray? {
        val buf = ByteArray(size)
        var raf: RandomAccessFile? = null
        var data: ByteArray? = buf

        try {
            raf = RandomAccessFile(file, "r")
            raf.seek(offset)
            val len = raf.read(buf)
            when {
                len == -1 -> data = null
                // A short read is trimmed, so the array length equals the bytes actually read.
                len != size -> data = buf.copyOf(len)
            }
        } catch (e: IOException) {
            data = null
            Log.e(TAG, "", e)
        } finally {
            try {
                raf?.close()
            } catch (e: IOException) {
            }
        }
        return data
    }

    /**
     * 带后缀的文件名转成不带后缀的文件名
     */
    fun stripExtension(filePath: String): String {
        // Cuts at the last occurrence of the extension, so "/d/a.tar.gz" becomes "/d/a".
        return filePath.substring(0, filePath.lastIndexOf(getExtension(filePath)))
    }

    /**
     * 从文件名中获取文件后缀
     */
    fun getExtension(filePath: String): String {
        // Takes everything from the first dot after the last separator, so "/d/a.tar.gz" gives
        // ".tar.gz".
        return filePath.substring(filePath.indexOf(".", filePath.lastIndexOf(File.separatorChar) + 1), filePath.length)
    }

    /**
     * 文件切割
     * @param filePath  切割文件路径
     * @param fileCount 分割文件的个数
     */
    fun splitFile(filePath: String, fileCount: Int): List<File> {
        // Pieces sit beside the source, e.g. "/d/v.mp4" becomes "/d/v_1.mp4", "/d/v_2.mp4";
        // fileCount must be positive for the division below.
        val file = File(filePath)
        // 把切割的文件放在一个集合里面
        val list = ArrayList<File>()
        // 每一个被切割的文件的大小
        val fileSize = file.length() / fileCount
        var sourceRaf: RandomAccessFile? = null
        var pieceRaf: RandomAccessFile? = null
        try {
            // 采用随机访问流访问文件
            sourceRaf = RandomAccessFile(file, "r")
            // 将文件拆分成各个小文件，并且添加到集合中
            for (i in 0 until fileCount) {
                val strb = StringBuffer()
                strb.append(stripExtension(filePath)) // 获取不带后缀的文件名
                        .append("_") // 用来分隔各个被分割的小文件
                        .append(i + 1) // 小文件的序号，从1开始
                        .append(getExtension(filePath)) // 文件的后缀
                // 拿到切割之后的文件名
                val fileName = strb.toString()
                val pieceFile = File(fileName)
                // 采用随机访问流
                pieceRaf = RandomAccessFile(pieceFile, "rw")
                // Truncates any earlier piece with the same name.
                pieceRaf.setLength(0)
                // 字节数组
                val bytes = ByteArray(1024)
                // Writes 1024-byte blocks until the piece exceeds fileSize. For 10000 bytes in 3
                // pieces, fileSize is 3333, so the pieces are 4096, 4096 and 1808 bytes, and the
                // whole source is used.
                do {
                    // 将原始文件的字节数据填满到字节数组中
                    val n = sourceRaf.read(bytes)
                    if (n == -1) {
                        break
                    }
                    pieceRaf.write(bytes, 0, n)
                    // 如果小文件的大小大于每一个被分割文件的大小就不再写入了
                } while (pieceRaf.length() <= fileSize)
                list.add(pieceFile)
                pieceRaf.close()
            }
            sourceRaf.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                pieceRaf?.close()
            } catch (e: IOException) {
            }
            try {
                sourceRaf?.close()
            } catch (e: IOException) {
            }
        }

        return list
    }
}
