package com.galtator.utils.ex

import android.icu.text.DecimalFormat
import cn.galtator.cloudphone.helper.PreferenceHelper
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.TimeUtils
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.user.UserInfoHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val TAG = "UtilsEx"

/**
 * Parses a user creation time string into epoch milliseconds.
 * @param userCreateTime The creation time in "yyyy-MM-dd'T'HH:mm:ss.SSSZ" format.
 * @return The time in milliseconds, or 0 if it cannot be parsed.
 */
fun calculateTime(userCreateTime: String): Long {
    Log.d(TAG, "CalculateTime: $userCreateTime")
    // A new formatter per call, since SimpleDateFormat keeps mutable state and is not thread-safe.
    // "Z" expects an offset such as "+0800"; other offset forms fail to parse.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
    val date = try {
        format.parse(userCreateTime)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // Unparseable input returns 0, the epoch itself, so callers cannot tell it apart from a real
    // zero time.
    return date?.time ?: 0L
}

/**
 * Scales a size based on the screen width.
 * @param designWidth The design width for scaling.
 * @return The scaled size.
 */
fun Int.scaleSize(designWidth: Int = 360): Int {
    // Multiplication happens first, so the ratio is kept: 1080 / 360 gives 10 -> 30, and 1000 / 360
    // gives 10 -> 27.
    return this * ScreenUtils.getScreenWidth() / designWidth
}

/**
 * Gets the shared DecimalFormat instance for formatting numbers with commas.
 * @return A DecimalFormat instance.
 */
fun getDecimalFormat(): DecimalFormat = decimalFormatLazy.value

/**
 * Lazy initialization of a DecimalFormat instance.
 */
private val decimalFormatLazy = lazy { DecimalFormat(",###") }

/**
 * Gets the formatted balance text.
 * @return The formatted balance text.
 */
fun getBalanceText(): String {
    return try {
        // With no user info the chain yields the text "null" rather than a null.
        var balance = UserInfoHolder.getUserInfo()?.accountBalance.toString()
        if (!NumberCheck.isValid(balance)) {
            balance = getDecimalFormat().format(balance.toDouble())
        }
        MainApplication.getInstance().resources.getString(R.string.od, balance)
    } catch (e: Exception) {
        Log.e(TAG, ThrowableUtils.getFullStackTrace(e))
        MainApplication.getInstance().resources.getString(R.string.od, 0)
    }
}

/**
 * Gets the balance as an integer.
 * @return The balance as an integer.
 */
fun getBalanceInt(): Int {
    return try {
        UserInfoHolder.getUserInfo()?.accountBalance?.toInt() ?: 0
    } catch (e: Exception) {
        Log.e(TAG, ThrowableUtils.getFullStackTrace(e))
        0
    }
}

/**
 * Checks if the sign expiration date of a CloudVM has expired.
 * @return True if the sign expiration date has expired, false otherwise.
 */
fun CloudVM.isSignExpired(): Boolean {
    val currentTime = TimeUtils.getNowDate()
    val signExpirationTime = Date().apply {
        time = this@isSignExpired.signExpirationTimeTamp
    }
    // A null current time throws here.
    return isNotAfter(currentTime!!, signExpirationTime)
}

/**
 * Checks whether one date is not after another.
 * @param begin The reference date.
 * @param end The date to compare.
 * @return True if [end] is at or before [begin], false otherwise.
 */
fun isNotAfter(begin: Date, end: Date): Boolean {
    val diff = end.time - begin.time
    // Equal times count as not after, so a signature expiring exactly now counts as expired.
    return diff <= 0
}

/**
 * Checks if it's the first preorder.
 * @return True if it's the first preorder, false otherwise.
 */
fun isFirstPreorder(): Boolean {
    // Defaults to true until clearFirstPreorder writes false.
    return PreferenceHelper.getSharedPreferences().getBoolean("first_preorder", true)
}

/**
 * Checks if the CloudVM has a sign expiration time.
 * @return True if the CloudVM has a sign expiration time, false otherwise.
 */
fun CloudVM.hasSignExpirationTime(): Boolean {
    // An empty string counts the same as no expiration time.
    return !signExpirationTime.isNullOrEmpty()
}

/**
 * Checks if the supplier type of the CloudVM is 6.
 * @return True if the supplier type is 6, false otherwise.
 */
fun CloudVM.isSupplierType6(): Boolean {
    return supplierType == "6"
}

/**
 * Clears the first preorder status.
 */
fun clearFirstPreorder() {
    PreferenceHelper.getSharedPreferences().putBoolean("first_preorder", false)
}

/**
 * Logs an internal panic with the class name and stack position, then shows a toast.
 */
fun reportPanic(clazz: Class<*>, message: String) {
    val line = Exception().stackTrace[1].toString()
    val classname = clazz.simpleName
    // The class name is added to the tag so each caller logs under its own tag.
    Log.w("waring-$classname", "Internal panic: $message, classname:$classname line:$line")
    ToastUtils.showShort(R.string.ao)
}

fun logWarning(message: String) {
    Log.w("Utils", "Warning: $message")
}

/** Whether a balance text is shown as it is: anything that is not a plain number. */
object NumberCheck {
    fun isValid(text: String?): Boolean = text?.toDoubleOrNull() == null
}

fun toTimeMillis(time: String): Long = calculateTime(time)

fun dp2px(dp: Int): Int = com.galtator.utils.Dimens.dp(dp)

/** Today's date as the screens show it, e.g. 2024-05-01. */
fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

fun currentDateText(): String = currentDate()
