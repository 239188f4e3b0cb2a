/*
 * Shows the string resource Hk in a short toast, then finishes the activity.
 */
package cn.galtator.cloudphone.activity

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class PayMethodToastJob(private val activity: BasePayActivity) {
    suspend fun run() {
        ToastUtils.showShort(activity.resources.getString(R.string.Hk))
        activity.finish()
    }
}
