package cn.galtator.cloudphone.home.renew

import android.app.Activity
import androidx.lifecycle.Observer
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The payment of one proxy checkout sheet (IpBuyDialog, DynamicIpBuyDialog, MobileIpBuyDialog): one
 * [PayManager] for the sheet's activity, whose channel answers ("WX_PAY_FINISH") reach it through
 * WxMessageReceiver.
 */
class RenewPayHelper(activity: Activity) {
    val payManager = PayManager(activity)
}

/**
 * Follows the channel's answer of the sheet's payment while the sheet's view lives: a reported
 * success is read back from the server (only a paid order counts), any other answer lets the
 * sheet take a new attempt. [start] also marks the payment as ready to start.
 */
class PayResultChecker(private val helper: RenewPayHelper) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val observer = Observer<PayResult> { result ->
        val payManager = helper.payManager
        if (result == PayResult.Success) {
            scope.launch {
                if (payManager.checkOrderStatus()) {
                    payManager.payState.postValue(PayState.PaySuccess)
                    payManager.payStatus.postValue(PayStatus.Paid)
                } else {
                    payManager.payState.postValue(PayState.NeedRetryQuery)
                    payManager.payStatus.postValue(PayStatus.Querying)
                }
            }
        } else {
            payManager.payState.postValue(PayState.NeedQuery)
            payManager.payStatus.postValue(PayStatus.PayFailed)
        }
    }

    fun start() {
        helper.payManager.payState.value = PayState.Ready
        helper.payManager.payStatus.value = PayStatus.Idle
        helper.payManager.resultLiveData().observeForever(observer)
    }

    fun stop() {
        helper.payManager.resultLiveData().removeObserver(observer)
        scope.coroutineContext.cancelChildren()
    }
}

/** Dynamic-proxy traffic paid from the wallet balance: the server takes the money itself. */
suspend fun PayManager.payWithBalance(order: DynamicProxyOrder) {
    payStatus.postValue(PayStatus.Paying)
    val response = request(false) { buyDynamicProxy2(order) }
    if (response.isOk()) {
        payStatus.postValue(PayStatus.BalancePaySuccess)
    } else {
        ToastUtils.showShort(response.msg)
        payStatus.postValue(PayStatus.PayFailed)
    }
}
