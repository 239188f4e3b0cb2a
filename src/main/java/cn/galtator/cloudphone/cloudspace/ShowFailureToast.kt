/*
 * Top-level helper that shows a short toast from a string resource.
 */
package cn.galtator.cloudphone.cloudspace

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun showFailureToast() {
    ToastUtils.showShort(R.string.e9)
}
