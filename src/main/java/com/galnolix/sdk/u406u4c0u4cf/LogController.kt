package com.galnolix.sdk.u406u4c0u4cf

import android.annotation.SuppressLint
import com.galnolix.lib_rtc.dtos.ReportDto
import com.blankj.utilcode.util.armdevice_ap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

object LogController {

    /**
     * Every assignment, even of an unchanged value, first pushes the value to
     * ArmLogUtils.forceOpen and only then stores it.
     */
    var logEnabled = false
        set(value) {
            setForceOpen(value)
            field = value
        }

    val report = ReportDto()
    val logs = mutableListOf<String>()
    var timestamp: Long = 0
    var secondaryEnabled: Boolean = false
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val date = Date()

    fun isLogEnabled(): Boolean = logEnabled

    /**
     * Each log method writes only while logEnabled is true. A null message is passed through
     * unchanged.
     */
    fun logDebug(o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_p(o)
    }

    fun logDebug(tag: String, o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_n(tag, o)
        Objects.toString(o)
    }

    fun logInfo(o: Any?) {
        if (logEnabled) armdevice_ap.armdeviceInfo_d(o)
        Objects.toString(o)
    }

    fun logInfo(tag: String, o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_p(tag, o)
        Objects.toString(o)
    }

    fun logAlert(tag: String, o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_ag(tag, o)
        Objects.toString(o)
    }

    fun logError(tag: String, o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_ah(tag, o)
        Objects.toString(o)
    }

    fun logVerbose(tag: String, o: Any?) {
        if (logEnabled) armdevice_ap.armdeviceInfo_d(tag, o)
        Objects.toString(o)
    }

    fun logWarn(o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_m(o)
        Objects.toString(o)
    }

    fun logWarn(tag: String, o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_m(tag, o)
        Objects.toString(o)
    }

    fun logTrace(tag: String, o: Any?) {
        if (logEnabled) armdevice_ap.armdevice_q(tag, o)
        Objects.toString(o)
    }

    fun noOp() {}
    fun noOp(tag: String?) {}

    // 通过反射设置 ArmLogUtils 的 forceOpen 开关
    fun setForceOpen(logEnabled: Boolean) {
        // Any failure (class or field not found, constructor throwing) is printed and swallowed,
        // so the logEnabled setter still stores its value.
        runCatching {
            val utilsClass = Class.forName("com.galnolix.lib_rtc.utils.ArmLogUtils")
            // Field.set needs a receiver for an instance field and ignores it for a static one.
            val utils = utilsClass.getDeclaredConstructor().newInstance()
            utilsClass.getDeclaredField("forceOpen").apply {
                isAccessible = true
                set(utils, logEnabled)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
