package cn.galtator.cloudphone.home.renew

import androidx.lifecycle.Observer
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.pay.PayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Turns the answer a payment channel gives (WX_PAY_FINISH through WxMessageReceiver, into the pay
 * manager's result) into the pay state of [renewViewModel]: a reported success is confirmed with
 * the server (the order counts as paid only when the server says so), any other answer fails the
 * payment. Runs from [start] to [dismiss].
 */
class PayConfirmHelper(private val renewViewModel: RenewViewModel) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val resultObserver = Observer<PayResult> { result ->
        val payManager = renewViewModel.payManager
        when (result) {
            PayResult.Success, PayResult.Paid -> scope.launch { payManager.checkOrderStatus() }
            PayResult.Failure, PayResult.Closed, PayResult.Expired -> payManager.payState.postValue(PayState.Failed)
            PayResult.Cancel -> payManager.payState.postValue(PayState.Cancel)
            else -> {}
        }
    }

    fun start() {
        renewViewModel.payManager.resultLiveData().observeForever(resultObserver)
    }

    fun dismiss() {
        renewViewModel.payManager.resultLiveData().removeObserver(resultObserver)
        scope.cancel()
    }
}
