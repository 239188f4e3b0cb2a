/*
 * Gates logging through one debug flag: each log method forwards to LogUtils only while isDebug is
 * true. Setting isDebug also pushes the same value into a forceOpen field of another SDK class
 * through reflection. isLogEnabled and logConfig both read that flag, so callers and the HTTP
 * stack switch on and off together.
 */
package com.galnolix.sdk.utils

import android.annotation.SuppressLint
import com.galnolix.lib_rtc.dtos.ReportDto
import com.blankj.utilcode.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * [com.blankj.utilcode.util.LogUtils]：功能强大的日志管理器，日志设置策略的解耦
 */
object ArmLog {
    var isOpen: Boolean = false
    /**
     * The setter runs the reflective update before storing the value, so isDebug still changes if
     * reflection fails.
     */
    var isDebug: Boolean = false
        set(value) {
            setForceOpen(value)
            field = value
        }
    private var timestamp: Long = 0L
    val report = ReportDto()
    val logs: MutableList<String> = ArrayList()

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val now = Date()

    fun isLogEnabled(): Boolean = isDebug

    /** Whether the SDK's HTTP stack logs its responses. */
    val logConfig: Boolean
        get() = isDebug

    fun v(msg: Any?) {
        if (isDebug) {
            LogUtils.v(msg)
        }
    }

    fun v(tag: String, msg: Any?) {
        if (isDebug) {
            LogUtils.vTag(tag, msg)
        }
        msg.toString()
    }

    fun i(msg: Any?) {
        if (isDebug) {
            LogUtils.i(msg)
        }
        msg.toString()
    }

    fun i(tag: String, msg: Any?) {
        if (isDebug) {
            LogUtils.iTag(tag, msg)
        }
        msg.toString()
    }

    fun w(tag: String, msg: Any?) {
        if (isDebug) {
            LogUtils.wTag(tag, msg)
        }
        msg.toString()
    }

    fun e(tag: String, msg: Any?) {
        if (isDebug) {
            LogUtils.eTag(tag, msg)
        }
        msg.toString()
    }

    fun d(tag: String, msg: Any?) {
        if (isDebug) {
            LogUtils.dTag(tag, msg)
        }
        msg.toString()
    }

    fun d(msg: Any?) {
        if (isDebug) {
            LogUtils.d(msg)
        }
        msg.toString()
    }

    /**
     * The wtf level maps to LogUtils' assert level through aTag.
     */
    fun wtf(tag: String, msg: Any?) {
        if (isDebug) {
            LogUtils.aTag(tag, msg)
        }
        msg.toString()
    }

    /**
     * trace logs at verbose level, exactly like the tagged v overload.
     */
    fun trace(tag: String, msg: Any?) {
        if (isDebug) {
            LogUtils.vTag(tag, msg)
        }
        msg.toString()
    }

    fun mark(p: String) {
    }

    fun clear() {
    }

    /**
     * Loads the class by name, builds an instance with its no-argument constructor and writes
     * forceOpen on that instance. Any failure, such as the class being absent, is printed and then
     * swallowed.
     */
    private fun setForceOpen(force: Boolean) {
        runCatching {
            val clz = Class.forName("com.galnolix.lib_rtc.utils.ArmLogUtils")
            val instance = clz.getDeclaredConstructor().newInstance()
            val field = clz.getDeclaredField("forceOpen")
            field.isAccessible = true
            field.set(instance, force)
        }.onFailure { it.printStackTrace() }
    }
}
