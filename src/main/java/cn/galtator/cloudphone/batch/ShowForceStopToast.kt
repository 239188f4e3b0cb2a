/*
 * Shows the shared batch-action tip string as a short toast.
 */
package cn.galtator.cloudphone.batch

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun showForceStopToast(activity: BatchActionActivity) {
    ToastUtils.showShort(activity.resources.getString(R.string.batch_action_tip))
}
