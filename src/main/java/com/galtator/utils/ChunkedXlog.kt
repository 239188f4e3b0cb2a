/*
 * Subclasses Xlog so that logV, logD, logI and logE pass fixed levels 0, 1, 2 and 4 into writeLog,
 * which splits long messages before handing each piece to logWrite2. A message shorter than
 * MAX_LENGTH characters is written in one call. A longer one is cut at every newline, and any line
 * still longer than MAX_LENGTH is cut again into MAX_LENGTH-character pieces. The newline
 * characters themselves are never written, and every piece keeps the same tag, file, function,
 * line and thread values.
 */
package com.galtator.utils

import com.tencent.mars.xlog.Xlog
import java.util.regex.Pattern
import kotlin.math.min

class ChunkedXlog : Xlog() {
    companion object {
        const val MAX_LENGTH = 4000
        const val MAX_TAG_LENGTH = 23

        /**
         * Matches one or more trailing groups of a dollar sign and digits at the end of a string,
         * such as "$1$2".
         */
        val ANONYMOUS_SUFFIX_PATTERN: Pattern = Pattern.compile("(\\$\\d+)+$")
    }

    fun writeLog(
        logPtr: Long,
        level: Int,
        tag: String,
        filename: String,
        funcname: String,
        line: Int,
        pid: Int,
        tid: Long,
        maintid: Long,
        log: String,
    ) {
        val length = log.length

        // A 3999-character message goes out whole; at 4000 characters or more it takes the
        // splitting path, even if it has no newline.
        if (length < MAX_LENGTH) {
            logWrite2(logPtr, level, tag, filename, funcname, line, pid, tid, maintid, log)
        } else {
            var i = 0

            while (i < length) {
                // When no newline remains, the end of the string is treated as the end of the
                // current line.
                var newline = log.indexOf('\n', i)

                newline = if (newline != -1) {
                    newline
                } else {
                    length
                }

                // Cuts one line into pieces of at most MAX_LENGTH. For a 9000-character line
                // starting at 0, it writes [0,4000), then [4000,8000), then [8000,9000) and stops
                // once end reaches newline.
                while (true) {
                    val end = min(
                        newline,
                        i + MAX_LENGTH
                    )

                    // A newline at position i gives end == i, so blank lines are written as empty
                    // strings.
                    logWrite2(logPtr, level, tag, filename, funcname, line, pid, tid, maintid, log.substring(i, end))

                    if (end >= newline) {
                        break
                    }

                    i = end
                }
                // Steps past the newline so it is dropped. After the last line newline equals
                // length, so i becomes length + 1 and the outer loop ends.
                i = newline + 1
            }
        }
    }

    override fun logD(
        logPtr: Long,
        tag: String,
        filename: String,
        funcname: String,
        line: Int,
        pid: Int,
        tid: Long,
        maintid: Long,
        log: String,
    ) {
        writeLog(logPtr, 1, tag, filename, funcname, line, pid, tid, maintid, log)
    }

    override fun logE(
        logPtr: Long,
        tag: String,
        filename: String,
        funcname: String,
        line: Int,
        pid: Int,
        tid: Long,
        maintid: Long,
        log: String,
    ) {
        writeLog(logPtr, 4, tag, filename, funcname, line, pid, tid, maintid, log)
    }

    override fun logI(
        logPtr: Long,
        tag: String,
        filename: String,
        funcname: String,
        line: Int,
        pid: Int,
        tid: Long,
        maintid: Long,
        log: String,
    ) {
        writeLog(logPtr, 2, tag, filename, funcname, line, pid, tid, maintid, log)
    }

    override fun logV(
        logPtr: Long,
        tag: String,
        filename: String,
        funcname: String,
        line: Int,
        pid: Int,
        tid: Long,
        maintid: Long,
        log: String,
    ) {
        writeLog(logPtr, 0, tag, filename, funcname, line, pid, tid, maintid, log)
    }
}
