/*
 * Shows a toast from a string resource, then finishes the activity, ending this pay screen.
 */
package cn.galtator.cloudphone.home.changeconfig

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class PayMethodsExit(private val activity: ChangeConfigPayActivity) {

    fun run() {
        ToastUtils.showShort(activity.resources.getString(R.string.Hk))
        activity.finish()
    }
}
