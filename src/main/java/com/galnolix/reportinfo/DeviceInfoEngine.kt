package com.galnolix.reportinfo

import android.app.Application
import java.io.File

import galnolix.obf.DeviceInfoManager
import galnolix.obf.logDebug
import galnolix.obf.logError
import galnolix.obf.logInfo
import galnolix.obf.logWarn
import galnolix.obf.PermissionLevel
import galnolix.obf.PermissionChecker
import galnolix.obf.PermissionStatus
import galnolix.obf.ReportStarter

import me.weishu.reflection.Reflection

/**
 * 设备信息上报SDK主入口类
 *
 * 提供设备信息收集、权限检查、信息提取等功能
 *
 * 使用示例：
 * ```kotlin
 * // 初始化SDK
 * DeviceInfoEngine.init(this) {
 *     enableDebugLog = BuildConfig.DEBUG
 * }
 *
 * // 一键收集并提取设备信息
 * DeviceInfoEngine.get().collectAndExtra(object : CollectListener {
 *     override fun onSuccess(file: File) {
 *         // 处理收集成功
 *     }
 *
 *     override fun onError(code: Int, msg: String) {
 *         // 处理收集错误
 *     }
 * }, object : ExtraListener {
 *     override fun onSuccess(file: File, extra: String) {
 *         // 处理提取成功
 *     }
 *
 *     override fun onError(code: Int, msg: String) {
 *         // 处理提取错误
 *     }
 * })
 *
 * // 单独收集设备信息
 * DeviceInfoEngine.get().collectDeviceInfo(object : CollectListener {
 *     override fun onSuccess(file: File) {
 *         // 处理收集成功
 *     }
 *
 *     override fun onError(code: Int, msg: String) {
 *         // 处理收集错误
 *     }
 * })
 *
 * // 单独提取压缩包信息
 * DeviceInfoEngine.get().extraTarFile(tarFile, object : ExtraListener {
 *     override fun onSuccess(file: File, extra: String) {
 *         // 处理提取成功
 *     }
 *
 *     override fun onError(code: Int, msg: String) {
 *         // 处理提取错误
 *     }
 * })
 * ```
 */
object DeviceInfoEngine {

    private const val TAG = "DeviceInfoEngine"

    /** 应用上下文 */
    private var mContext: Application? = null

    /** SDK配置 */
    private var mConfig = DeviceInfoConfig()

    /**
     * SDK配置类
     */
    data class DeviceInfoConfig(
        /** 是否启用调试日志 */
        var enableDebugLog: Boolean = false,
    )

    /**
     * 设备信息收集监听器
     */
    interface CollectListener {
        /**
         * 收集成功
         *
         * @param file 生成的压缩包文件
         */
        fun onSuccess(file: File)

        /**
         * 收集失败
         *
         * @param code 错误码
         * @param msg 错误信息
         */
        fun onError(code: Int, msg: String)
    }

    /**
     * 信息提取监听器
     */
    interface ExtraListener {
        /**
         * 提取成功
         *
         * @param file
         * @param extra 提取的文本内容
         */
        fun onSuccess(file: File, extra: String)

        /**
         * 提取失败
         *
         * @param code 错误码
         * @param msg 错误信息
         */
        fun onError(code: Int, msg: String)
    }

    /**
     * 获取SDK单例实例
     *
     * @return SDK实例
     */
    @JvmStatic
    fun get(): DeviceInfoEngine {
        // Returns the object itself, so Java callers can use DeviceInfoEngine.get() instead of
        // INSTANCE.
        return this
    }

    /**
     * 初始化SDK
     *
     * @param application 应用上下文
     * @param configBlock 配置块
     */
    fun init(
        application: Application,
        configBlock: DeviceInfoConfig.() -> Unit = {},
    ) {
        // mContext is the only thing isInitialized checks. It is set first, so it stays set even
        // if a later step throws.
        mContext = application

        // 绕过Android 9+的反射限制
        Reflection.unseal(application)

        // 应用配置
        mConfig.apply(configBlock)

        // Runs after configBlock is applied, so enableDebugLog already holds the caller's value.
        ReportStarter.start()

        logInfo(TAG, "DeviceInfoEngine 初始化完成")
    }

    /**
     * 检查SDK是否已初始化
     *
     * @return true表示已初始化，false表示未初始化
     */
    private fun isInitialized(): Boolean {
        // There is no reset. Once init has run, every entry point below proceeds.
        return mContext != null
    }

    /**
     * 一键收集并提取设备信息
     *
     * @param collectListener 收集监听器
     * @param extraListener 提取监听器
     */
    fun collectAndExtra(collectListener: CollectListener, extraListener: ExtraListener) {
        logDebug(TAG, "collectAndExtra")

        // Only collectListener is told about the failure. extraListener gets no callback in this
        // case.
        if (!isInitialized()) {
            val errorMsg = "SDK未初始化，请先调用init()方法"
            logWarn(TAG, errorMsg)
            collectListener.onError(ErrorCode.NOT_INITIALIZED, errorMsg)
            return
        }

        val context = mContext!!
        logDebug("DeviceInfoUtil", "collectAndExtract")
        logInfo("DeviceInfoUtil", "开始一键收集并提取设备信息")
        // The start time is taken before collection begins and is passed to the callback along
        // with both listeners.
        val callback =
            CollectResultListener(collectListener, context, System.currentTimeMillis(), extraListener)
        logDebug("DeviceInfoUtil", "collectDeviceInfo")
        // A new collector, PermissionManager and DeviceInfoManager are built on each call. Nothing
        // is reused between calls.
        collectDeviceInfo(
            OperationContext(context, PermissionChecker(context), DeviceInfoManager(context)),
            callback,
        )
    }

    /**
     * 收集设备信息
     *
     * @param listener 收集监听器
     */
    fun collectDeviceInfo(listener: CollectListener) {
        logDebug(TAG, "collectDeviceInfo")

        if (!isInitialized()) {
            val errorMsg = "SDK未初始化，请先调用init()方法"
            logWarn(TAG, errorMsg)
            listener.onError(ErrorCode.NOT_INITIALIZED, errorMsg)
            return
        }

        val context = mContext!!
        logDebug("DeviceInfoUtil", "collectDeviceInfo")
        collectDeviceInfo(
            OperationContext(context, PermissionChecker(context), DeviceInfoManager(context)),
            listener,
        )
    }

    /**
     * 从指定压缩包文件提取信息
     *
     * @param tarFile 待解析的TAR压缩包文件
     * @param listener 提取监听器
     */
    fun extraTarFile(tarFile: File, listener: ExtraListener) {
        logDebug(TAG, "extraTarFile", tarFile.absolutePath)

        if (!isInitialized()) {
            val errorMsg = "SDK未初始化，请先调用init()方法"
            logWarn(TAG, errorMsg)
            listener.onError(ErrorCode.NOT_INITIALIZED, errorMsg)
            return
        }

        extractTarFile(mContext!!, tarFile, listener)
    }

    /**
     * 检查权限状态
     *
     * @return 权限名称到状态的映射
     */
    fun checkPermissionStatus() : Map<String, Boolean> {
        if (!isInitialized()) {
            logWarn(TAG, "SDK未初始化，无法检查权限状态")
            return emptyMap()
        }

        val context = mContext!!
        logDebug("DeviceInfoUtil", "checkPermissionStatus")
        // LinkedHashMap keeps the order in which levels and items are returned. If a name appears
        // twice, the later status wins. On an exception, the entries gathered so far are still
        // returned.
        val result = LinkedHashMap<String, Boolean>()
        try {
            val permissionManager = PermissionChecker(context)
            DeviceInfoManager(context)
            for ((_, items) in permissionManager.missingPermissionsByLevel()) {
                for (item in items) {
                    result[item.name] = item.status == PermissionStatus.GRANTED
                }
            }
            logInfo("DeviceInfoUtil", "权限状态检查完成，共检查 %d 个权限", result.size)
        } catch (e: Exception) {
            logError("DeviceInfoUtil", "权限状态检查失败", e)
        }
        return result
    }

    /**
     * 获取权限引导建议
     *
     * 返回权限引导文本
     *
     * @return 权限引导建议文本
     */
    fun getPermissionSuggestions(): String {
        if (!isInitialized()) {
            logWarn(TAG, "SDK未初始化，无法获取权限建议")
            // Before init, this message text is returned instead of an empty string.
            return "SDK未初始化，请先调用init()方法"
        }

        val context = mContext!!
        logDebug("DeviceInfoUtil", "getPermissionSuggestions")
        return try {
            val permissionManager = PermissionChecker(context)
            DeviceInfoManager(context)
            val permissions = permissionManager.missingPermissionsByLevel()
            val builder = StringBuilder("权限建议:\n")
            for ((level, items) in permissions) {
                // Levels with no items are left out. If no level has items, the result is just the
                // header line.
                if (items.isNotEmpty()) {
                    // This when is exhaustive over PermissionLevel, so adding a level stops
                    // compilation here until it gets a label.
                    val label = when (level) {
                        PermissionLevel.CRITICAL -> "关键"
                        PermissionLevel.IMPORTANT -> "重要"
                        PermissionLevel.OPTIONAL -> "可选"
                    }
                    builder.append("- $label 权限缺失 ${items.size} 个\n")
                }
            }
            builder.toString()
        } catch (e: Exception) {
            logError("DeviceInfoUtil", "生成权限建议失败", e)
            "权限建议生成失败: ${e.message}"
        }
    }

    /**
     * 获取应用上下文
     *
     * @return 应用上下文
     */
    val applicationContext: Application?
        get() = mContext

    /**
     * 获取当前配置
     *
     * @return 当前SDK配置
     */
    fun getCurrentConfig(): DeviceInfoConfig {
        // Returns a copy, so changes made by the caller do not reach mConfig. Use init's config
        // block to change settings.
        return mConfig.copy()
    }

    /**
     * 获取SDK版本信息
     *
     * @return 版本号
     */
    fun getSDKVersion(): String {
        // Hard-coded, so it must be updated by hand with each release.
        return "1.0.0"
    }

    /**
     * 获取SDK信息
     *
     * @return SDK信息
     */
    fun getSDKInfo(): Map<String, Any> {
        return mapOf(
            "version" to getSDKVersion(),
            "initialized" to isInitialized(),
            "debugEnabled" to isDebugLogEnabled(),
        )
    }

    /**
     * 错误码定义
     */
    object ErrorCode {
        /** SDK未初始化 */
        const val NOT_INITIALIZED = 101

        /** 设备信息收集失败 */
        const val COLLECTION_FAILED = 201

        /** 信息提取失败 */
        const val EXTRA_FAILED = 301

        /** 文件不存在 */
        const val FILE_NOT_FOUND = 401

        /** 文件为空 */
        const val FILE_EMPTY = 402

        /** 权限不足 */
        const val PERMISSION_DENIED = 501
    }

    /**
     * Returns false until init applies a config that sets it.
     */
    internal fun isDebugLogEnabled(): Boolean {
        return mConfig.enableDebugLog
    }
}
