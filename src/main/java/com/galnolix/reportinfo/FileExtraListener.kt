/*
 * Wraps the caller's extract listener. On success it logs the time elapsed since startTime, and on
 * failure it logs the code and message. It then forwards each result unchanged, inline when
 * already on the main looper and posted to mainHandler otherwise, with no exception guard around
 * the caller's listener.
 */
package com.galnolix.reportinfo

import android.os.Looper
import galnolix.obf.logDebug
import galnolix.obf.logError
import galnolix.obf.logExecutionTime
import galnolix.obf.logInfo
import galnolix.obf.logWarn
import com.galnolix.reportinfo.DeviceInfoEngine.ExtraListener
import java.io.File

/**
 * 文件提取监听器
 */
internal class FileExtraListener(
    private val startTime: Long,
    private val listener: ExtraListener
) : ExtraListener {
    override fun onSuccess(file: File, password: String) {
        logExecutionTime("performTarFileExtraction", startTime)
        logInfo("DeviceInfoUtil", "文件提取成功: %s", file.name)
        val task = { listener.onSuccess(file, password) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            mainHandler.post { task() }
        }
    }

    /**
     * The failure path has no timing log and only logs the code and message.
     */
    override fun onError(code: Int, msg: String) {
        logWarn("DeviceInfoUtil", "文件提取失败: [%d] %s", code, msg)
        val task = { listener.onError(code, msg) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else {
            mainHandler.post { task() }
        }
    }
}
