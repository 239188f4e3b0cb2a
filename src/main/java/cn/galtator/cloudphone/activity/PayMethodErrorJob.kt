/*
 * Shows the exception message in a short toast, then finishes the activity; a null message shows
 * as "null".
 */
package cn.galtator.cloudphone.activity

import com.blankj.utilcode.util.ToastUtils

class PayMethodErrorJob(private val error: Exception, private val activity: BasePayActivity) {
    suspend fun run() {
        ToastUtils.showShort(error.message.toString())
        activity.finish()
    }
}
