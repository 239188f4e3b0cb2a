/*
 * Shows a payment result message through ToastUtils.armdevice_ax, then dismisses the dialog's
 * loading popup.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.PayResult
import com.blankj.utilcode.util.ToastUtils

// 提示支付结果并关闭加载框
internal fun MirrorOrderPayDialog.showPayResult(result: PayResult.Message) {
    val message = result.message
    ToastUtils.armdevice_ax(message)
    getLoadingPopup().dismiss()
}
