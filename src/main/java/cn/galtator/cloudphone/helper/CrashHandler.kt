/*
 * Installing sets a process-wide default handler for uncaught exceptions, which logs each
 * throwable's full stack trace at error level and does nothing more.
 */
package cn.galtator.cloudphone.helper

import com.blankj.utilcode.util.ThrowableUtils
import com.tencent.mars.xlog.Log

class CrashHandler : Thread.UncaughtExceptionHandler {
    companion object {
        private const val TAG = "CrashHandler"

        fun install() {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler())
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Log.e(TAG, "vmos_uncaught_exception: ${ThrowableUtils.getFullStackTrace(e)}")
    }
}
