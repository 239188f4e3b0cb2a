/*
 * Turns byte counts and millisecond durations into short display strings. The size formatters
 * choose the largest 1024-based unit that the value strictly exceeds: one truncates with integer
 * division, and one keeps a fraction through a shared decimal formatter. The duration formatters
 * split time into two-digit fields, each followed by a unit suffix the caller supplies. No state
 * is kept between calls.
 */
package com.galtator.utils

import pers.pslilysm.sdk_library.util.NumberFormatUtils

object FormatUtils {

    /**
     * Thresholds are strict, so exactly 1024 stays "1024B" and 1048576 becomes "1024KB". Division
     * truncates, so 5000000 gives 5000000 / 1048576 = 4, which is "4MB".
     */
    fun formatSize(size: Long): String {
        return if (size > 1024 * 1024 * 1024) {
            "${size / (1024 * 1024 * 1024)}GB"
        } else if (size > 1024 * 1024) {
            "${size / (1024 * 1024)}MB"
        } else if (size > 1024) {
            "${size / 1024}KB"
        } else {
            "${size}B"
        }
    }

    /**
     * Uses the same thresholds as formatSize but divides as Float and lets the formatter from
     * NumberFormatUtils choose the digits shown, so 1536 becomes 1.5 formatted plus "KB". Values
     * at or below 1024 skip the formatter.
     */
    fun formatSizePrecise(size: Long): String {
        val instance = NumberFormatUtils.decimalFormat()
        return if (size > 1024 * 1024 * 1024) {
            "${instance.format(size / (1024f * 1024f * 1024f))}GB"
        } else if (size > 1024 * 1024) {
            "${instance.format(size / (1024f * 1024f))}MB"
        } else if (size > 1024) {
            "${instance.format(size / (1024f))}KB"
        } else {
            "${size}B"
        }
    }

    fun formatDuration(ms: Long, d: String, h: String, m: String): String {
        // Truncates to whole minutes and drops the seconds, so 90061000 ms is 1501 minutes.
        val duration = ms / 1000 / 60
        val builder = StringBuilder()
        // Days are 1440-minute blocks, and all three fields are always written, padded to at least
        // two digits. For example, 1501 minutes gives 1 day, 61 / 60 = 1 hour and 61 % 60 = 1
        // minute, so the result is "01"+d+"01"+h+"01"+m.
        if (duration / 60 / 24 < 10) {
            builder.append("0").append(duration / 60 / 24).append(d)
        } else {
            builder.append(duration / 60 / 24).append(d)
        }
        if (duration % (60 * 24) / 60 < 10) {
            builder.append("0").append(duration % (60 * 24) / 60).append(h)
        } else {
            builder.append(duration % (60 * 24) / 60).append(h)
        }
        if (duration % (60 * 24) % 60 < 10) {
            builder.append("0").append(duration % (60 * 24) % 60).append(m)
        } else {
            builder.append(duration % (60 * 24) % 60).append(m)
        }
        return builder.toString()
    }

    fun formatDurationWithSeconds(ms: Long, d: String, h: String, m: String, s: String): String {
        val totalSeconds = ms / 1000
        val builder = StringBuilder()

        // Leading zero fields are dropped: four fields are written from one day up, three from one
        // hour up, and otherwise only minutes and seconds. For example, 3725000 ms is 3725 s,
        // which takes the hour branch: 1 hour, 125 / 60 = 2 minutes and 5 seconds, giving
        // "01"+h+"02"+m+"05"+s.
        if (totalSeconds >= 86400) {
            // Days
            val days = totalSeconds / 86400
            if (days < 10) {
                builder.append("0").append(days).append(d)
            } else {
                builder.append(days).append(d)
            }

            // Hours
            val hours = (totalSeconds % 86400) / 3600
            if (hours < 10) {
                builder.append("0").append(hours).append(h)
            } else {
                builder.append(hours).append(h)
            }

            // Minutes
            val minutes = ((totalSeconds % 86400) % 3600) / 60
            if (minutes < 10) {
                builder.append("0").append(minutes).append(m)
            } else {
                builder.append(minutes).append(m)
            }

            // Seconds
            val secs = ((totalSeconds % 86400) % 3600) % 60
            if (secs < 10) {
                builder.append("0").append(secs).append(s)
            } else {
                builder.append(secs).append(s)
            }
        } else if (totalSeconds >= 3600) {
            // Hours
            val hours = totalSeconds / 3600
            if (hours < 10) {
                builder.append("0").append(hours).append(h)
            } else {
                builder.append(hours).append(h)
            }

            // Minutes
            val minutes = (totalSeconds % 3600) / 60
            if (minutes < 10) {
                builder.append("0").append(minutes).append(m)
            } else {
                builder.append(minutes).append(m)
            }

            // Seconds
            val secs = (totalSeconds % 3600) % 60
            if (secs < 10) {
                builder.append("0").append(secs).append(s)
            } else {
                builder.append(secs).append(s)
            }
        } else {
            // Minutes
            val minutes = totalSeconds / 60
            if (minutes < 10) {
                builder.append("0").append(minutes).append(m)
            } else {
                builder.append(minutes).append(m)
            }

            // Seconds
            val secs = totalSeconds % 60
            if (secs < 10) {
                builder.append("0").append(secs).append(s)
            } else {
                builder.append(secs).append(s)
            }
        }

        return builder.toString()
    }
}

/**
 * Keeps the SizeUtils name usable; both names refer to the same object.
 */
typealias SizeUtils = FormatUtils
