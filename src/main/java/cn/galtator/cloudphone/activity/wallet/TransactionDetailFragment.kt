package cn.galtator.cloudphone.activity.wallet

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.PayHelper
import cn.galtator.cloudphone.helper.PayResult
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.pay.LanlatiaPayer
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.NetworkHelper
import cn.galtator.cloudphone.service.vo.GoChargeReq
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.toast
import com.galtator.R
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionDetailFragment : Fragment(){

    /**
     * Each launch runs on the fragment's lifecycle scope and is cancelled with it. The two
     * launches run independently, so neither waits for the other.
     */
    fun goCharge(money: String, index: Int) {
        lifecycleScope.launch {
            // The amount goes in cents: "12.34" becomes 1234. setScale(0) without a rounding mode
            // throws ArithmeticException when more than two decimals remain, and a non-numeric
            // money throws NumberFormatException.
            val prepayInfoData = GoChargeReq(
                amount = BigDecimal(money).multiply(BigDecimal(100)).setScale(0),
                payId = payMethods[index].payId,
                payType = payMethods[index].payType,
                payEnum = payMethods[index].payEnum
            )
            // 调用支付流程
            payVm.prepay(PayChannel.WEIXIN).goCharge(prepayInfoData)
            loading.dismiss()
            Reporter.fireV2(REvent.wallet("submit_recharge_success"))
        }

        lifecycleScope.launch {
            try {
                NetworkHelper.request(false) {
                    createRechargeOrder(
                        GoChargeReq(
                            amount = BigDecimal(money).multiply(BigDecimal(100)).setScale(0),
                            payId = payMethods[index].payId,
                            payType = payMethods[index].payType,
                            payEnum = payMethods[index].payEnum
                        )
                    )
                }.let { response ->
                    if (response.isOk()) {
                        // dismiss, requireContext and the toasts are UI calls, so they switch to
                        // the main thread.
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                            // Lanlatia needs a ComponentActivity. If the activity is null or of
                            // another type, no payment starts.
                            if (payMethods[index].payType == "lanlatia") {
                                (activity as? ComponentActivity)?.let {
                                    // Lanlatia 支付
                                    LanlatiaPayer.startPayment(
                                        it, // 必须是 Activity
                                        response.data!!,
                                        object : PayCallback {
                                            override fun onResult(status: PayResult) {
                                                if (status.isSuccess()){
                                                    // postValue may be called from any thread, so the
                                                    // callback need not arrive on main.
                                                    payVm.payState.postValue(PayState.Success)
                                                }else{
                                                    ToastUtils.showShort(R.string.km)
                                                }
                                            }
                                        }
                                    )
                                }

                            } else
                                PayHelper.pay(requireContext(), response.data, payMethods[index])

                            // This fires once the payment is handed off, not when it completes.
                            Reporter.fireV2(REvent.wallet("submit_recharge_success"))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                            toast(response.msg ?: "充值失败")
                            Reporter.fireV2(
                                REvent.wallet(
                                    "submit_recharge_fail",
                                    response.code.toString(), response.msg
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    loading.dismiss()
                    // A null exception message shows as " null".
                    ToastUtils.showShort(" ${e.message}")
                }
            }
        }
    }
}
