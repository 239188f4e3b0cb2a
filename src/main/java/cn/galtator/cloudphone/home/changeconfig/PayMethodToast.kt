/*
 * Shows the pay_method_unavailable string as a short toast, then finishes the activity.
 */
package cn.galtator.cloudphone.home.changeconfig

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun showPayMethodToastAndFinish(activity: PreOrderConfigPayActivity) {
    ToastUtils.showShort(activity.getString(R.string.pay_method_unavailable))
    activity.finish()
}
