/*
 * Shows the caught exception's message as a toast, then finishes the activity.
 */
package cn.galtator.cloudphone.home.changeconfig

import com.blankj.utilcode.util.ToastUtils

class PayMethodsErrorExit(
    private val error: Exception,
    private val activity: ChangeConfigPayActivity,
) {
    fun run() {
        // A null message is shown as the text "null".
        ToastUtils.showShort(error.message.toString())
        activity.finish()
    }
}
