/*
 * Reports a successful install with a short toast, then reloads the activity's cloud space.
 */
package cn.galtator.cloudphone.cloudspace

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

fun installToCvmSuccess(activity: CloudSpaceActivity) {
    ToastUtils.showShort(activity.getString(R.string.install_to_cvm_success))
    activity.reloadCloudSpace()
}
