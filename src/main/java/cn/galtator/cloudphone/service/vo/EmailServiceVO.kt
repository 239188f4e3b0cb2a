/*
 * Maps integer status codes to localized strings from the app's resources; the two functions cover
 * different code sets.
 */
package cn.galtator.cloudphone.service.vo

import android.content.Context
import com.galtator.R

/**
 * Codes 0 to 3 each get their own string; any other value, including negatives, falls back to
 * email_status_other.
 */
fun getEmailStatusString(context: Context, statusCode: Int): String {
    return when (statusCode) {
        0 -> context.getString(R.string.email_status_zero)
        1 -> context.getString(R.string.email_status_one)
        2 -> context.getString(R.string.email_status_two)
        3 -> context.getString(R.string.email_status_three)
        else -> context.getString(R.string.email_status_other)
    }
}

/**
 * Only 0 to 2 are mapped here, and its fallback is the same email_status_other string
 * getEmailStatusString uses.
 */
fun getEmailUseStatusString(context: Context, statusCode: Int): String {
    return when (statusCode) {
        0 -> context.getString(R.string.email_use_status_zero)
        1 -> context.getString(R.string.email_use_status_one)
        2 -> context.getString(R.string.email_use_status_two)
        else -> context.getString(R.string.email_status_other)
    }
}
