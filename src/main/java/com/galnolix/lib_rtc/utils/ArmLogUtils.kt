/*
 * Wraps android.util.Log with one helper per level that prints to Logcat and also appends a
 * timestamped line to an in-memory report list. Both outputs happen only while forceOpen is set.
 * Each report line has the form "yyyy-MM-dd HH:mm:ss ----- tag: T  msg :M". Every entry reuses the
 * shared sdf and reportDate. clearReportLog empties the list and reportDto and stamps startTime,
 * which marks the start of a new report.
 */
package com.galnolix.lib_rtc.utils

import android.annotation.SuppressLint
import android.util.Log
import com.galnolix.lib_rtc.dtos.ReportDto
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object ArmLogUtils {
    /**
     * Controls both Logcat output and report collection, and isOpenLog reads it.
     */
    private var forceOpen = false
    val reportDto = ReportDto()
    private val reportLogList = ArrayList<String>()
    /**
     * Returns the live backing list rather than a copy, so later log calls and clearReportLog
     * change what the caller holds.
     */
    fun getReportLog(): List<String> {
        return reportLogList
    }

    /**
     * Set to the current time only by clearReportLog.
     */
    var startTime: Long = 0

    @SuppressLint("SimpleDateFormat")
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * One Date is reused for every entry, and addReportLog sets its time just before formatting.
     */
    private val reportDate = Date()

    fun dTag(tag: String, msg: Any?) {
        if (ArmLogUtils.isOpenLog())
            Log.d(tag, msg?.toString() ?: "")
        // The report line does not record the level, and a null msg appears as "null" here, while
        // Logcat receives an empty string.
        addReportLog("tag: $tag  msg :$msg")
    }

    fun eTag(tag: String, msg: Any?) {
        if (ArmLogUtils.isOpenLog())
            Log.e(tag, msg?.toString() ?: "")
        addReportLog("tag: $tag  msg :$msg")
    }


    fun iTag(tag: String, msg: Any?) {
        if (ArmLogUtils.isOpenLog())
            Log.i(tag, msg?.toString() ?: "")
        addReportLog("tag: $tag  msg :$msg")
    }

    fun wTag(tag: String, msg: Any?) {
        if (ArmLogUtils.isOpenLog())
            Log.w(tag, msg?.toString() ?: "")
        addReportLog("tag: $tag  msg :$msg")
    }


    fun dTag(tag: String, msg: Any?,throwable: Throwable?) {
        if (ArmLogUtils.isOpenLog())
            Log.d(tag, msg?.toString() ?: "",throwable)
        // The throwable goes only to Logcat; the report line keeps just the tag and msg.
        addReportLog("tag: $tag  msg :$msg")
    }

    fun eTag(tag: String, msg: Any?,throwable: Throwable?) {
        if (ArmLogUtils.isOpenLog())
            Log.e(tag, msg?.toString() ?: "",throwable)
        addReportLog("tag: $tag  msg :$msg")
    }


    fun iTag(tag: String, msg: Any?,throwable: Throwable?) {
        if (ArmLogUtils.isOpenLog())
            Log.i(tag, msg?.toString() ?: "",throwable)
        addReportLog("tag: $tag  msg :$msg")
    }

    fun wTag(tag: String, msg: Any?,throwable: Throwable?) {
        if (ArmLogUtils.isOpenLog())
            Log.w(tag, msg?.toString() ?: "",throwable)
        addReportLog("tag: $tag  msg :$msg")
    }


    /**
     * Returns without recording anything when forceOpen is false, so the list grows only while
     * logging is open.
     */
    private fun addReportLog(log: String) {
        if (!forceOpen)
            return
        reportDate.time = System.currentTimeMillis()
        reportLogList.add("${sdf.format(reportDate)} ----- $log")
    }

    /**
     * Runs whatever the forceOpen state, resetting the list, the DTO and the start time together.
     */
    fun clearReportLog() {
        ArmLogUtils.startTime = System.currentTimeMillis()
        reportLogList.clear()
        reportDto.clear()
    }


    fun isOpenLog() = forceOpen
}
