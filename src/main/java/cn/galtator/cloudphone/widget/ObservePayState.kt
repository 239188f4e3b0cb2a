/*
 * Suspends on the payer created for PayType.WEIXIN via unStock(), then shows a short toast from a
 * string resource.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.pay.PayType
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ChargeDialog.observePayState() {
    // 等待微信支付结果，然后在主线程提示
    payManager.createPayer(PayType.WEIXIN).unStock()
    // The toast is shown on the main dispatcher, whatever thread unStock() resumed on.
    withContext(Dispatchers.Main) {
        ToastUtils.showShort(context.getString(R.string.iA))
    }
}
