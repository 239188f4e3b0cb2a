/*
 * Chains collection into extraction. On success it forwards the tar file to the caller's collect
 * listener, then starts extractTarFile on that same file, with the extract listener wrapped in
 * MainThreadExtraListener. On failure only the collect listener hears the code and message, and no
 * extraction starts.
 */
package com.galnolix.reportinfo

import android.app.Application
import galnolix.obf.logDebug
import galnolix.obf.logError
import galnolix.obf.logExecutionTime
import galnolix.obf.logInfo
import galnolix.obf.logWarn
import com.galnolix.reportinfo.DeviceInfoEngine.CollectListener
import com.galnolix.reportinfo.DeviceInfoEngine.ExtraListener
import java.io.File

/**
 * 收集结果监听器，收集成功后立即触发提取
 */
internal class CollectResultListener(
    private val listener: CollectListener,
    private val application: Application,
    private val startTime: Long,
    private val extraListener: ExtraListener
) : CollectListener {
    override fun onSuccess(tarFile: File) {
        logInfo("DeviceInfoUtil", "收集阶段完成，开始提取阶段")
        // Code 0 and the empty message go unused, because a non-null file selects onSuccess.
        dispatchCollectCallback(tarFile, listener, code = 0, errorMessage = "")
        // 直接在当前回调中启动提取
        extractTarFile(application, tarFile, MainThreadExtraListener(startTime, extraListener))
    }

    override fun onError(code: Int, errorMessage: String) {
        logWarn("DeviceInfoUtil", "收集阶段失败: [%d] %s", code, errorMessage)
        dispatchCollectCallback(null, listener, code = code, errorMessage = errorMessage)
    }
}
