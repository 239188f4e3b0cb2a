/*
 * Shows a short toast with the WeChat pay-result tip string, resolved through the dialog's
 * activity.
 */
package cn.galtator.cloudphone.widget

import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

/**
 * 支付状态提示 Handler。
 */
internal class PayStatusToast(private val dialog: WalletChargeDialog) {

    suspend operator fun invoke() {
        ToastUtils.showShort(dialog.activity.getString(R.string.wechat_pay_result_tip))
    }
}
