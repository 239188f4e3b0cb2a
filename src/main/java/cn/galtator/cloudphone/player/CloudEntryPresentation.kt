/*
 * Turns a CloudEntryFailure into two lines of localized text: the stage label and cause first,
 * then the cleaned message.
 */
package cn.galtator.cloudphone.player

import android.content.Context
import com.galtator.resources.R
import cn.galtator.cloudphone.player.Endpoint as CloudEntryStage

fun Context.describeFailure(failure: CloudEntryFailure): String {
    val stage = getString(when (failure.stage) {
        CloudEntryStage.IMAGE_VERSION -> R.string.cloud_entry_stage_image_version
        CloudEntryStage.BUSINESS_TOKEN,
        CloudEntryStage.SESSION_TOKEN -> R.string.cloud_entry_stage_token
        CloudEntryStage.SDK_INITIALIZATION -> R.string.cloud_entry_stage_sdk_initialization
        CloudEntryStage.RTC_CONNECTION -> R.string.cloud_entry_stage_rtc_connection
        CloudEntryStage.STREAM -> R.string.cloud_entry_stage_stream
        CloudEntryStage.OWNERSHIP -> R.string.cloud_entry_stage_ownership
    })
    val cause = buildList {
        failure.code?.let { add(getString(R.string.cloud_entry_error_code, it)) }
        failure.httpStatus?.let { add("HTTP $it") }
        // The exception type, or a generic unknown string, is used only when both code and HTTP
        // status are null; code 7 with HTTP 500 joins as the code text / HTTP 500.
        if (isEmpty()) add(failure.exceptionType.ifBlank { getString(R.string.cloud_entry_failure_unknown) })
    }.joinToString(" / ")
    val fallback = getString(R.string.cloud_entry_message_fallback)
    // format sanitizes again and returns the fallback resource when nothing but blanks is left.
    val message = CloudEntryMessages.format(failure.code, failure.sanitizedMessage(), fallback)
    return "$stage · $cause\n$message"
}
