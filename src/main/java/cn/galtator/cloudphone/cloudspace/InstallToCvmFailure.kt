/*
 * Reports a failed install with a short toast, then reloads the activity's cloud space.
 */
package cn.galtator.cloudphone.cloudspace

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

fun installToCvmFailure(activity: CloudSpaceActivity) {
    ToastUtils.showShort(activity.getString(R.string.install_to_cvm_failed))
    activity.reloadCloudSpace()
}
