/*
 * Serves as the final extract listener of a collect-and-extract run. On success it logs the total
 * time since the collect stage began, and on failure it logs a warning. It forwards each result
 * through runOnMainThread, which switches threads and logs any exception the caller's listener
 * throws.
 */
package com.galnolix.reportinfo

import galnolix.obf.logDebug
import galnolix.obf.logError
import galnolix.obf.logExecutionTime
import galnolix.obf.logInfo
import galnolix.obf.logWarn
import com.galnolix.reportinfo.DeviceInfoEngine.ExtraListener
import java.io.File

/**
 * 主线程包装的提取监听器
 */
internal class MainThreadExtraListener(
    private val startTime: Long,
    private val listener: ExtraListener
) : ExtraListener {
    override fun onSuccess(extraFile: File, password: String) {
        logExecutionTime("collectAndExtract", startTime)
        logInfo("DeviceInfoUtil", "一键操作完成：收集+提取成功")
        runOnMainThread { listener.onSuccess(extraFile, password) }
    }

    override fun onError(code: Int, errorMessage: String) {
        logWarn("DeviceInfoUtil", "提取阶段失败: [%d] %s", code, errorMessage)
        runOnMainThread { listener.onError(code, errorMessage) }
    }
}
