/*
 * Hands out per-thread date and decimal formatters set to fixed patterns. All date getters on a
 * thread share one SimpleDateFormat, and all decimal getters share one DecimalFormat. Calling any
 * getter therefore changes the pattern of the instance an earlier getter returned on that thread,
 * so use each result before fetching another.
 */
package pers.pslilysm.sdk_library.util

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

object FormatUtils {
    // Format instances are not thread-safe, so each thread keeps its own one
    // and the getters apply their pattern on every access.
    @JvmField
    val dateFormatLocal: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
        public override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("", Locale.getDefault())
        }
    }

    @JvmField
    val decimalFormatLocal: ThreadLocal<DecimalFormat> = object : ThreadLocal<DecimalFormat>() {
        public override fun initialValue(): DecimalFormat {
            return DecimalFormat()
        }
    }

    /**
     * Applies no pattern, so the output follows whichever decimal getter last ran on this thread,
     * or the locale default if none has.
     */
    @JvmStatic
    val decimalFormat: DecimalFormat
        get() = decimalFormatLocal.get()

    /**
     * This and the next function return the same shared instances as their matching properties.
     */
    fun decimalFormat(): DecimalFormat = decimalFormat

    fun dateTimeFormat(): SimpleDateFormat = dateTimeFormat

    /**
     * Re-patterns the shared date instance on every call, just as the property getters do.
     */
    fun yearMonthFormat(): SimpleDateFormat = dateFormatLocal.get().apply { applyPattern(YEAR_MONTH_PATTERN) }

    @JvmStatic
    val timeFormat: SimpleDateFormat
        get() {
            val format = dateFormatLocal.get()
            format.applyPattern(TIME_PATTERN)
            return format
        }

    @JvmStatic
    val dateFormat: SimpleDateFormat
        get() {
            val format = dateFormatLocal.get()
            format.applyPattern(DATE_PATTERN)
            return format
        }

    /**
     * Applies no pattern, so the output follows whichever date getter last ran on this thread.
     */
    @JvmStatic
    val simpleDateFormat: SimpleDateFormat
        get() = dateFormatLocal.get()

    @JvmStatic
    val threeDecimalFormat: DecimalFormat
        get() {
            val format = decimalFormatLocal.get()
            // Always shows three fraction digits, so 2.5 gives 2.500 in a dot-decimal locale.
            format.applyPattern("0.000")
            return format
        }

    @JvmStatic
    val twoDecimalFormat: DecimalFormat
        get() {
            val format = decimalFormatLocal.get()
            // Rounds to two digits with DecimalFormat's default half-even mode, so 0.456 gives
            // 0.46.
            format.applyPattern("0.00")
            return format
        }

    @JvmStatic
    val oneDecimalFormat: DecimalFormat
        get() {
            val format = decimalFormatLocal.get()
            format.applyPattern("0.0")
            return format
        }

    @JvmStatic
    val dateTimeFormat: SimpleDateFormat
        get() {
            val format = dateFormatLocal.get()
            format.applyPattern(DATE_TIME_PATTERN)
            return format
        }

    const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"
    /**
     * Holds month and day only, with no year.
     */
    const val DATE_PATTERN = "MM-dd"
    const val YEAR_MONTH_PATTERN = "yyyy-MM"
    const val TIME_PATTERN = "HH:mm:ss"
}
