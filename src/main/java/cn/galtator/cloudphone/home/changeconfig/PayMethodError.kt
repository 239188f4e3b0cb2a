/*
 * Shows the exception's message as a short toast, then finishes the activity.
 */
package cn.galtator.cloudphone.home.changeconfig

import com.blankj.utilcode.util.ToastUtils

internal fun showPayMethodErrorAndFinish(
    e: Exception,
    activity: PreOrderConfigPayActivity,
) {
    // A null message is shown as the text "null".
    ToastUtils.showShort(e.message.toString())
    activity.finish()
}
