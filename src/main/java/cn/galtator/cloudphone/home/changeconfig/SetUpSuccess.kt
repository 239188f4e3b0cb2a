/*
 * Ends the activity after a successful change: it hides loading, shows a toast, returns RESULT_OK
 * and finishes.
 */
package cn.galtator.cloudphone.home.changeconfig

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal fun PreOrderConfigPayActivity.setUpSuccess() {
    dismissLoading()
    ToastUtils.showShort(R.string.pm)
    setResult(android.app.Activity.RESULT_OK)
    finish()
}
