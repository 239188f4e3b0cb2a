/*
 * Runs the collect and extract stages and routes their results to the main thread.
 * collectDeviceInfo resets the manager, runs its asynchronous collection, deletes temporary files,
 * and then reports either the tar file or error 201. extractTarFile validates the file and passes
 * it to performTarFileExtraction, which wraps the listener in FileExtraListener. Each dispatch
 * runs inline when already on the main looper and is posted to the shared mainHandler otherwise.
 */
package com.galnolix.reportinfo

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import galnolix.obf.logDebug
import galnolix.obf.logError
import galnolix.obf.logExecutionTime
import galnolix.obf.logInfo
import galnolix.obf.logWarn
import galnolix.obf.PermissionChecker
import galnolix.obf.DeviceInfoManager
import com.galnolix.reportinfo.DeviceInfoEngine.CollectListener
import com.galnolix.reportinfo.DeviceInfoEngine.ExtraListener
import com.blankj.utilcode.util.PathUtils
import java.io.File

private val REQUIRED_PERMISSIONS =
    arrayOf(
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.ACCESS_NETWORK_STATE",
    ).toList()


/**
 * The helpers here and FileExtraListener post callbacks through this handler when they are called
 * off the main thread.
 */
internal val mainHandler = Handler(Looper.getMainLooper())

/**
 * 提取 Tar 文件
 *
 * 先校验 tar 文件（存在、可读、非空），再通过 [DeviceInfoManager] 执行提取。
 * 校验失败或提取过程中抛出异常时，直接在调用线程回调 [ExtraListener.onError]。
 *
 * ## 错误处理
 *
 * | 错误码 | 说明 |
 * |--------|------|
 * | 401 | 文件不存在、无法读取或为空 |
 * | 501 | 权限不足 |
 * | 301 | 提取异常 |
 *
 * @param application [Application] 实例
 * @param tarFile [File] Tar 文件对象，必须可读且存在
 * @param listener [ExtraListener] 提取结果监听器
 *
 * @see [ExtraListener.onSuccess] 回调提供提取后的文件和解压密码
 * @see [ExtraListener.onError] 回调提供错误码和错误信息
 */
fun extractTarFile(
    application: Application,
    tarFile: File,
    listener: ExtraListener
) {
    logDebug("DeviceInfoUtil", "extractTarFile", tarFile.absolutePath)

    // 校验 tar 文件
    val (isValid, message) = when {
        // The checks run in order, so a missing file is reported as missing rather than
        // unreadable, and only a readable file can fail as empty.
        !tarFile.exists() -> false to "文件不存在: ${tarFile.absolutePath}"
        !tarFile.canRead() -> false to "文件无法读取: ${tarFile.absolutePath}"
        tarFile.length() == 0L -> false to "文件为空: ${tarFile.absolutePath}"
        else -> true to "文件验证通过"
    }

    if (!isValid) {
        // Validation failures return 401 on the caller's thread, before any manager is created.
        listener.onError(401, message)
        return
    }

    val permissionManager = PermissionChecker(application)
    val deviceInfoManager = DeviceInfoManager(application)
    // 执行提取
    performTarFileExtraction(
        tarFile,
        deviceInfoManager,
        listener
    )
}

/**
 * 在主线程执行提取回调，捕获回调异常，不影响主流程
 */
internal fun runOnMainThread(task: () -> Unit) {
    // The wrapper logs any exception thrown by the listener, so it does not propagate to the
    // caller or into the handler's message loop.
    val safeTask = {
        try {
            logDebug("DeviceInfoUtil", "调用提取回调")
            task()
        } catch (e: Exception) {
            logError("DeviceInfoUtil", "提取回调执行异常，但不影响主流程", e)
        }
    }

    // On the main thread the task runs synchronously and finishes before this returns; on any
    // other thread it is queued and runs later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        safeTask()
    } else {
        logDebug("DeviceInfoUtil", "切换到主线程执行提取回调")
        mainHandler.post { safeTask() }
    }
}

/**
 * 执行设备信息收集操作
 *
 * @param context 操作上下文
 * @param listener 收集监听器
 */
internal fun collectDeviceInfo(
    context: OperationContext,
    listener: CollectListener
) {
    logDebug("DeviceInfoUtil", "performDeviceInfoCollection")
    logInfo("DeviceInfoUtil", "开始设备信息收集...")
    val startTime = System.currentTimeMillis()

    try {
        // 重置状态
        context.deviceInfoManager.reset()
        // The completion block receives either a file or a throwable, so the outcome is decided
        // below by whether the file is null.
        context.deviceInfoManager.collectAsync()
            .whenComplete { file, throwable ->
                logExecutionTime("performDeviceInfoCollection", startTime)

                // 收集完成后立即清理临时文件
                var checkFile = context.deviceInfoManager.checkFile
                // Cleanup happens before the listener is notified, and its failures are only
                // logged, so a cleanup error never turns a successful collection into an error.
                try {
                    // 清理 debug_ramdisk 临时文件
                    val debugRamdiskDir = File(PathUtils.getInternalAppDataPath() + "/debug_ramdisk")
                    if (debugRamdiskDir.exists()) {
                        debugRamdiskDir.deleteRecursively()
                        Log.d("DeviceInfoManager", "清理debug_ramdisk临时文件完成")
                    }

                    // 清理 device_info 临时文件
                    val deviceInfoTmpFile =
                        File(PathUtils.getInternalAppFilesPath() + File.separator + "device_info.json")
                    Log.d("DeviceInfoManager", "deviceInfoFile: ${deviceInfoTmpFile.absolutePath}")
                    if (deviceInfoTmpFile.exists()) {
                        deviceInfoTmpFile.delete()
                        Log.d("DeviceInfoManager", "清理device_info临时文件完成")
                    }

                    // 清理 check.json 临时文件
                    if (checkFile != null) {
                        checkFile.deleteCheckFile()
                        Log.d("DeviceInfoManager", "清理check.json临时文件完成")
                    }
                } catch (e: Exception) {
                    Log.w("DeviceInfoManager", "清理临时文件失败", e)
                }

                // 在主线程中调用回调
                val task = {
                    if (file != null) {
                        logInfo("DeviceInfoUtil", "设备信息收集成功: %s", file.absolutePath)
                        listener.onSuccess(file)
                    } else {
                        // A null file means failure, and the throwable's message, or a fixed
                        // fallback, becomes the text of error 201.
                        val errorMsg = "设备信息收集失败: ${throwable?.message ?: "未知错误"}"
                        logError("DeviceInfoUtil", errorMsg, throwable!!)
                        listener.onError(201, errorMsg)
                    }
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task()
                } else {
                    mainHandler.post { task() }
                }
            }
    } catch (e: SecurityException) {
        // These catches handle synchronous throws from reset or collectAsync: SecurityException
        // maps to 501 and anything else to 201, both reported on the calling thread.
        logError("DeviceInfoUtil", "权限不足，设备信息收集失败", e)
        listener.onError(501, "权限不足: ${e.message}")
    } catch (e: Exception) {
        logError("DeviceInfoUtil", "设备信息收集异常", e)
        listener.onError(201, "收集失败: ${e.message}")
    }
}


/**
 * 安全调用收集回调，捕获回调异常，不影响主流程
 */
private fun invokeCollectCallback(
    tarFile: File?,
    listener: CollectListener,
    code: Int,
    errorMessage: String
) {
    // The callback is chosen by tarFile alone: a non-null file goes to onSuccess and ignores the
    // code and message, while null goes to onError with them.
    try {
        if (tarFile != null) {
            logDebug("DeviceInfoUtil", "调用收集成功回调")
            listener.onSuccess(tarFile)
        } else {
            logDebug("DeviceInfoUtil", "调用收集失败回调: [%d] %s", code, errorMessage)
            listener.onError(code, errorMessage)
        }
    } catch (e: Exception) {
        logError("DeviceInfoUtil", "收集回调执行异常，但不影响主流程", e)
    }
}

internal fun dispatchCollectCallback(
    tarFile: File?,
    listener: CollectListener,
    code: Int,
    errorMessage: String
) {
    // The exception guard comes from invokeCollectCallback, and the looper check below picks
    // between running inline and posting.
    val safeTask = { invokeCollectCallback(tarFile, listener, code, errorMessage) }

    if (Looper.myLooper() == Looper.getMainLooper()) {
        safeTask()
    } else {
        logDebug("DeviceInfoUtil", "切换到主线程执行收集回调")
        mainHandler.post { safeTask() }
    }
}

/**
 * 执行 tar 文件提取
 * @param tarFile 待提取的tar文件
 */
private fun performTarFileExtraction(
    tarFile: File,
    deviceInfoManager: DeviceInfoManager,
    listener: ExtraListener
) {
    logDebug("DeviceInfoUtil", "performTarFileExtraction", tarFile.absolutePath)
    logInfo("DeviceInfoUtil", "开始提取文件: %s (大小: %d bytes)", tarFile.absolutePath, tarFile.length())
    val startTime = System.currentTimeMillis()

    // 监听提取结果
    val extraListener = FileExtraListener(startTime, listener)

    // Synchronous throws from extractTar reach the caller's listener directly, as 501 or 301, and
    // do not pass through FileExtraListener.
    try {
        deviceInfoManager.extractTar(tarFile, extraListener)
    } catch (e: SecurityException) {
        logError("DeviceInfoUtil", "权限不足，文件提取失败", e)
        listener.onError(
            501,
            "权限不足: ${e.message}"
        )
    } catch (e: Exception) {
        logError("DeviceInfoUtil", "文件提取异常", e)
        listener.onError(
            301,
            "提取失败: ${e.message}"
        )
    }
}
