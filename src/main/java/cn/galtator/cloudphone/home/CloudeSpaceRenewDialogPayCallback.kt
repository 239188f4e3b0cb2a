/*
 * Adapts PayCallback for CloudeSpaceRenewDialog; its only state is the dialog reference, through
 * which it reaches payManager.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayState
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/** 续费弹窗支付结果：成功时发送支付成功事件；否则提示并关闭弹窗。 */
internal class CloudeSpaceRenewDialogPayCallback(
    private val dialog: CloudeSpaceRenewDialog,
) : PayCallback {
    override fun onResult(status: PayStatus) {
        // Only isSuccess() splits the outcome; any other status toasts and dismisses.
        if (status.isSuccess()) {
            dialog.payManager.payState.postValue(PayState.Success)
        } else {
            ToastUtils.showShort(R.string.km)
            dialog.dismiss()
        }
    }
}
