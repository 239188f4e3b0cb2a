/*
 * Writes and reads headers made of a 13-digit zero-padded millisecond timestamp, '-', a numeric id
 * and a space, and formats durations. timestampHeader and prefixed write the header; isHeaderValid
 * and parseHeader read it back from bytes with indexOfChar and copyRange. isExpired treats the id
 * as a timeout in seconds. The two format methods don't use the header.
 */
package cn.galtator.cloudphone.helper

import com.blankj.utilcode.util.StringUtils
import com.galtator.res.R
import java.util.concurrent.TimeUnit

/**
 * 处理带时间戳头的信息：生成、解析、判断是否过期以及时间格式化
 */
object AppTimeUtils {
    const val TAG = "AppTimeUtils"
    const val SEPARATOR = ' '
    /**
     * Index of the first byte equal to c's code cut to a byte, or -1 when there is none.
     */
    fun indexOfChar(bs: ByteArray, c: Char): Int {
        var i: Int = -1
        for (index in bs.indices) {
            if (bs[index] == c.code.toByte()) {
                i = index
                break
            }
        }
        return i
    }

    /**
     * Returns bs[start, end); when end passes bs.size, the missing tail stays zero.
     */
    fun copyRange(bs: ByteArray, start: Int, end: Int): ByteArray {
        val len = end - start
        require(len >= 0) { "$start > $end" }
        val ret = ByteArray(len)
        System.arraycopy(bs, start, ret, 0, Math.min(bs.size - start, len))
        return ret
    }

    fun timestampHeader(funcId: Int): String {
        // 生成头部：补零到13位的当前毫秒时间戳 + "-" + funcId + 分隔符
        val header: StringBuilder = StringBuilder("" + System.currentTimeMillis())
        // Pads to 13 digits: millis 123456789 with funcId 7 gives "0000123456789-7 ".
        while (header.length < 13) {
            header.insert(0, "0")
        }
        return header.toString() + "-" + funcId + SEPARATOR
    }
    fun prefixed(funcId: Int, strInfo: String): String{
        return timestampHeader(funcId) + strInfo
    }

    /**
     * For "0000123456789-7 x" this gives ["0000123456789", "7"]: bytes 0 to 12, then bytes from 14
     * up to the first space.
     */
    fun parseHeader(bs: ByteArray): Array<String>? {
        var timestamp: String? = null

        if (isHeaderValid(bs)) {
            val u8 = Charsets.UTF_8
            timestamp = String(copyRange(bs, 0, 13), u8)
            val funcId = String(copyRange(bs, 14, indexOfChar(bs, SEPARATOR)), u8)
            return arrayOf(timestamp, funcId)
        }

        return null
    }

    /**
     * Hours don't wrap and nothing is zero-padded, so 3725000 ms gives "1:2:5".
     */
    fun formatDuration(dur: Long): String {
        val hour = TimeUnit.MILLISECONDS.toHours(dur)
        val minute = TimeUnit.MILLISECONDS.toMinutes(dur)
        val second = TimeUnit.MILLISECONDS.toSeconds(dur)

        return hour.toString() + ":" + (minute % 60) + ":" + (second % 60)
    }

    /**
     * 3725000 ms falls in the under-one-day branch and gives 1 hour 2 minutes; a negative
     * difference lands in the seconds branch.
     */
    fun formatElapsed(old: Long, now: Long): String {
        val elapsed = now - old
        return when {
            elapsed < TimeUnit.MINUTES.toMillis(1) -> {
                // < 1分钟
                TimeUnit.MILLISECONDS.toSeconds(elapsed).toString() + StringUtils.getString(
                    R.string.time_unit_second
                )
            }

            elapsed < TimeUnit.HOURS.toMillis(1) -> {
                // < 1小时
                TimeUnit.MILLISECONDS.toMinutes(elapsed).toString() +
                        StringUtils.getString(R.string.time_unit_minute) +
                        (TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60).toString() + StringUtils.getString(
                    R.string.time_unit_second
                )
            }

            elapsed < TimeUnit.DAYS.toMillis(1) -> {
                // < 1天
                TimeUnit.MILLISECONDS.toHours(elapsed).toString() +
                        StringUtils.getString(R.string.time_unit_hour) +
                        (TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60).toString() + StringUtils.getString(
                    R.string.time_unit_minute
                )
            }

            else -> {
                // >= 1天
                TimeUnit.MILLISECONDS.toDays(elapsed).toString() +
                        StringUtils.getString(R.string.time_unit_day) +
                        (TimeUnit.MILLISECONDS.toHours(elapsed) % 24).toString() + StringUtils.getString(
                    R.string.time_unit_hour
                )
            }
        }
    }

    /**
     * At least 16 bytes, a '-' at index 13 and the first space past index 14 make sure the id has
     * one or more bytes for the fixed offsets parseHeader uses.
     */
    fun isHeaderValid(bs: ByteArray?): Boolean {
        return bs != null && bs.size > 15 && bs[13] == '-'.code.toByte() && indexOfChar(
            bs,
            SEPARATOR
        ) > 14
    }

    fun isExpired(strInfo: String): Boolean {
        val u8 = Charsets.UTF_8

        return isExpired(strInfo.toByteArray(u8))
    }

    /**
     * Strips leading zeros, parses both fields as Long and reports expiry once now passes
     * timestamp plus id times 1000, so timestamp 1000 with id 30 expires after 31000. An invalid
     * header gives false.
     */
    fun isExpired(byteInfo: ByteArray): Boolean {
        val result = parseHeader(byteInfo)

        if (result != null && result.size == 2) {
            var tsStr = result[0]
            while (tsStr.startsWith("0")) {
                tsStr = tsStr.substring(1)
            }

            val timestamp = tsStr.toLong()
            val timeout = result[1].toLong()

            val now = System.currentTimeMillis()

            if (now > timestamp + timeout * 1000) {
                return true
            }
        }

        return false
    }
}
