package com.galtator.utils

/** The names callers give to [FormatUtils.formatDuration]: a span of milliseconds as days, hours and minutes. */
object TimeFormatter {
    fun format(ms: Long, day: String, hour: String, minute: String) = FormatUtils.formatDuration(ms, day, hour, minute)
    fun formatDuration(ms: Long, day: String, hour: String, minute: String) = FormatUtils.formatDuration(ms, day, hour, minute)
    fun formatRemaining(ms: Long, day: String, hour: String, minute: String) = FormatUtils.formatDuration(ms, day, hour, minute)
    fun formatRemainTime(ms: Long, day: String, hour: String, minute: String) = FormatUtils.formatDuration(ms, day, hour, minute)
    fun formatDuration(ms: Long, day: String, hour: String, minute: String, second: String) =
        FormatUtils.formatDurationWithSeconds(ms, day, hour, minute, second)
}

typealias DurationFormatter = TimeFormatter
typealias RemainingTimeFormatter = TimeFormatter
typealias TimeUtils = TimeFormatter

fun formatFileSize(size: Long): String = FormatUtils.formatSize(size)
typealias CountdownFormatter = TimeFormatter
