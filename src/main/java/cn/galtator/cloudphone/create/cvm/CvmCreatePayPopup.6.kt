/*
 * Bottom popup that turns the currently selected goods into a purchase and hands it off for
 * payment. For timed goods, it builds a PayBalanceReq priced in fen and reports the click. It then
 * creates an order on payManager and calls payBalanceRequest or timingOrderByBalance, depending on
 * saleType. For hourly goods, it multiplies the unit price by the pod count and checks it against
 * the user's account balance. It then either shows a balance dialog or asks cvmViewModel to start
 * the payment. payChannel must be set before doAddPay is called, because both branches dereference
 * it with !!.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.GoodsItem
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.service.vo.PayBalanceReq
import cn.galtator.cloudphone.service.vo.toPayCashReq
import com.blankj.utilcode.util.l_2
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.user.UserManager
import com.britenia.baseview.MessageAlertDialog
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * A saleType of 0 selects the balance order path in doAddPay; any other value selects the timing
 * order path, which also carries splitOrder.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup : BottomPopupView {
    private val TAG = "CvmCreatePayPopup"

    private var agreed = false

    var saleType = 0
    var splitOrder = 0
    val isCustomCvm = false

    private var payChannel: PayChannel? = null
    private var payMethodAdapter: PayMethodAdapter? = null

    /**
     * Runs on lifecycleScope. It does nothing if no goods item is selected or if the item is
     * neither Timed nor Hourly.
     */
    fun doAddPay() {
        lifecycleScope.launch {
            currCvmState.goodsItem?.let { goods ->
                if (goods is GoodsItem.Timed) {
                    try {
                        // Without a count, the purchase is abandoned silently, with no log or
                        // toast.
                        val count = currCvmState.count ?: return@launch
                        val subId = currCvmState.subId
                        val isAutoRenew = currCvmState.isAutoRenew
                        val period = goods.time
                        val id = period.id
                        if (id == null) {
                            Log.w(TAG, "doPay id is null.")
                            return@launch
                        }
                        val periodId = id.toInt()

                        val podCount = podCount()
                        // The price is converted to whole fen; for example, 12.34 becomes 1234.00,
                        // which setScale(0) reduces to 1234. A price with a third decimal, such as
                        // 12.345, gives 1234.5. setScale(0) without a rounding mode then throws
                        // ArithmeticException, so the catch below shows the failure toast.
                        val totalPayFen = getFinalPrice()?.multiply(BigDecimal(100))?.setScale(0)!!

                        val pkgId: Int = currCvmState.config?.configId!!

                        val androidVersion = androidVersion
                        val countryCode = countryCode
                        // The two requests differ only in that the getPaying() branch passes count
                        // a second time, in the slot after the repeated subId. The other branch
                        // leaves that slot to its default.
                        val request = if (getPaying()) {
                            PayBalanceReq(
                                count,
                                podCount,
                                periodId,
                                subId,
                                totalPayFen,
                                isAutoRenew,
                                "0",
                                "xg",
                                "",
                                "",
                                "random",
                                pkgId,
                                subId,
                                count,
                                androidVersion,
                                countryCode = countryCode,
                            )
                        } else {
                            PayBalanceReq(
                                count,
                                podCount,
                                periodId,
                                subId,
                                totalPayFen,
                                isAutoRenew,
                                "0",
                                "xg",
                                "",
                                "",
                                "random",
                                pkgId,
                                subId,
                                androidVersion = androidVersion,
                                countryCode = countryCode,
                            )
                        }

                        Reporter.fire(
                            REvent.ON_CLICK_CREATE_GOOD_BUY(
                                goodsId = currCvmState.config?.configName,
                                goodsPackageId = period.showContent,
                                channelId = "${payChannel!!.value}",
                                goodsNum = "${podCount}"
                            )
                        )

                        if (saleType == 0) {
                            val order = payManager.createOrder(payChannel!!)
                            order.payBalanceRequest(request)
                        } else {
                            // splitOrder is copied onto the request only here, just before it is
                            // converted with toPayCashReq.
                            request.splitOrder = splitOrder
                            val order = payManager.createOrder(payChannel!!)
                            order.timingOrderByBalance(request.toPayCashReq())
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine can stop when its scope ends,
                        // instead of being reported as a failed order.
                        if (e is CancellationException) throw e
                        Log.w("Utils", "Warning: " + "Failed to " + l_2.armdevice_b(e))
                        ToastUtils.showShort(R.string.order_failed)
                    }
                } else if (goods is GoodsItem.Hourly) {
                    val goodPrice = goods.good.goodPrice
                    // The unit price is converted to Int and multiplied by the pod count; for
                    // example, a price of 15 with 3 pods gives 45. If goodPrice is null,
                    // finalPrice falls back to 0.
                    val finalPrice = goodPrice?.toInt()?.let {
                        BigDecimal.valueOf(it.toLong()).multiply(BigDecimal.valueOf(podCount().toLong()))
                    } ?: 0

                    Reporter.fire(
                        REvent.ON_CLICK_CREATE_GOOD_BUY(
                            goodsId = currCvmState.config?.configName,
                            goodsPackageId = goods.good.showContent,
                            channelId = "${payChannel!!.value}",
                            goodsNum = "${podCount()}"
                        )
                    )

                    val user = UserManager.userInfo
                    // A missing user or balance counts as 0, so any positive price then opens the
                    // balance dialog.
                    val balance = user?.accountBalance ?: 0L

                    // Hourly goods are paid from the account balance, so stop when it is too low
                    if (balance - finalPrice.toInt() < 0) {
                        // The positive button only dismisses the dialog; nothing else is done from
                        // here.
                        MessageAlertDialog(context)
                            .setTitle(R.string.text_warning)
                            .setMessage(R.string.str_balance_not_enough)
                            .setPositiveButton(R.string.str_to_top_up) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                        return@launch
                    }
                    // Payment starts only when both count and the goods id are present. A missing
                    // id logs a warning, while a missing count skips payment without any log.
                    currCvmState.count?.let { count ->
                        goods.good.id?.let { id ->
                            cvmViewModel.startPayment(
                                payManager = payManager,
                                payPrice = finalPrice.toInt(),
                                goodsNum = podCount(),
                                autoRenewal = count,
                                gearId = id.toInt(),
                                couponIds = currCvmState.couponId
                            )
                        } ?: Log.w("Utils", "Warning: payHourly id is null.")
                    }
                }
            }
        }
    }

}
