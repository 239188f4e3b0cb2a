/*
 * Sends every log call through one gate that asks DeviceInfoEngine whether debug logging is on, so
 * nothing reaches Logcat unless that check returns true. The message text is built only after the
 * gate passes. Printf-style parameters are applied with Locale.US, and a bad format string is
 * logged as the raw message with the error appended instead of being thrown.
 */
package galnolix.obf

import android.util.Log
import com.galnolix.reportinfo.DeviceInfoEngine
import java.util.Locale

/**
 * 统一的日志输出工具类
 * 所有日志输出都需要通过 DeviceInfoEngine.isDebugLogEnabled() 进行控制
 */

/**
 * 检查是否启用调试日志 - 内部工具函数
 */
private fun isDebugEnabled(): Boolean {
    // Any exception from the engine check counts as disabled, so a logging call never throws from
    // here.
    return try {
        DeviceInfoEngine.isDebugLogEnabled()
    } catch (e: Exception) {
        // 出现异常时默认不输出日志
        false
    }
}

/**
 * 格式化日志消息 - 内部工具函数
 */
private fun formatMessage(msg: String, vararg params: Any?): String {
    // With no params the message is returned untouched, so a literal '%' in a plain message is
    // never read as a format specifier.
    return if (params.isEmpty()) {
        msg
    } else {
        try {
            // Locale.US fixes number rendering, so 3.5 with "%.1f" prints "3.5" even on locales
            // that use a comma decimal.
            String.format(Locale.US, msg, *params)
        } catch (e: Exception) {
            // 如果格式化失败，返回原始消息和错误信息
            "$msg [Format Error: ${e.message}]"
        }
    }
}

/**
 * 打印调试级别日志
 */
fun logDebug(tag: String, msg: String, vararg params: Any?) {
    if (isDebugEnabled()) {
        Log.d(tag, formatMessage(msg, *params))
    }
}

/**
 * 打印信息级别日志
 */
fun logInfo(tag: String, msg: String, vararg params: Any?) {
    if (isDebugEnabled()) {
        Log.i(tag, formatMessage(msg, *params))
    }
}

/**
 * 打印警告级别日志
 */
fun logWarn(tag: String, msg: String, vararg params: Any?) {
    if (isDebugEnabled()) {
        Log.w(tag, formatMessage(msg, *params))
    }
}

/**
 * 打印错误级别日志
 */
fun logError(tag: String, msg: String, vararg params: Any?) {
    if (isDebugEnabled()) {
        Log.e(tag, formatMessage(msg, *params))
    }
}

/**
 * 打印错误级别日志（带异常）
 */
fun logError(tag: String, msg: String, throwable: Throwable) {
    if (isDebugEnabled()) {
        Log.e(tag, msg, throwable)
    }
}

/**
 * 打印方法调用日志（用于追踪方法调用）
 */
fun logMethod(tag: String, methodName: String, vararg params: Any) {
    if (isDebugEnabled()) {
        val paramsStr = if (params.isNotEmpty()) {
            // Each argument is joined through its toString, so (1, "a") logs "1, a". No format
            // string is applied here.
            params.joinToString(", ") { it.toString() }
        } else {
            "no params"
        }
        Log.d(tag, "[$methodName] called with params: $paramsStr")
    }
}

/**
 * 打印执行时间日志
 */
fun logExecutionTime(methodName: String, startTime: Long) {
    if (isDebugEnabled()) {
        // startTime must come from System.currentTimeMillis for the difference to be milliseconds.
        // A start of 1000 read at 1250 logs 250ms, always under the fixed tag "DeviceInfoUtil".
        val executionTime = System.currentTimeMillis() - startTime
        Log.d("DeviceInfoUtil", "[$methodName] execution time: ${executionTime}ms")
    }
}
