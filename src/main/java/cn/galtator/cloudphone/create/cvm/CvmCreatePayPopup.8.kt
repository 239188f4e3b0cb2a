/*
 * Builds and submits a purchase order for a cloud phone from a bottom popup. goCashPay shows a
 * loading indicator, takes the chosen pay method from renewAdapter at payIndex and the selected
 * price option from currCvmState, and wraps an amount scaled by 100 into a GoChargeReq inside a
 * PayCashReq. Orders on the non-23 path go through CloudService, and the result is passed to
 * launchOrderResult or launchOrderResultError on the main thread. Orders on the pay id 23 path go
 * to the WEIXIN handler of payManager. renewAdapter is lateinit and must be assigned before
 * goCashPay runs, or the first read throws UninitializedPropertyAccessException.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.PriceItem
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.l_2
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal

/**
 * The view has only a Context constructor, so lint's constructor check is suppressed. The popup
 * has to be created in code, because it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
     context: Context,
) : BottomPopupView(context) {

    /**
     * The view binding is lateinit, so reading it before it is assigned throws.
     */
    private lateinit var binding: PopupCvmCreateBinding

    /**
     * Holds the pay method list that payIndex indexes. The payId, payType and payEnum of the
     * chosen entry go into GoChargeReq, and the payId picks which path is taken.
     */
    private lateinit var renewAdapter: PayMethodAdapter

    /**
     * payIndex must be within the adapter's data. The lookup before launch runs outside any try,
     * so a bad index throws straight to the caller. price is parsed as a BigDecimal inside the
     * try, so a non-numeric string ends in the order_failed toast.
     */
    fun goCashPay(payIndex: Int, price: String) {
        loading.show()
        // With no adapter data the method dismisses the loading shown above and returns before
        // either branch launches.
        val data = renewAdapter.data ?: run { loading.dismiss(); return }

        // pay id 23 goes through the pay manager, every other one through a cash order request
        if (data[payIndex].payId != 23) {
            // The coroutine runs in the popup's lifecycleScope, so it is cancelled together with
            // that lifecycle.
            lifecycleScope.launch {
                if (renewAdapter.data == null) run { loading.dismiss(); return@launch }
                // A missing selection, a non-Option item, a null cvmId or a null goodTime id each
                // hide the loading and stop without a toast.
                val selectedItem = currCvmState.selectedItem()  ?: run { loading.dismiss(); return@launch }
                val items = renewAdapter.data
                val option = selectedItem as? PriceItem.Option  ?: run { loading.dismiss(); return@launch }
                try {
                    val cvmId = currCvmState.cvmId ?: run { loading.dismiss(); return@launch }
                    val appId = currCvmState.appId
                    val isAutoRenew = currCvmState.autoRenew
                    val specTimeId = option.goodTime().id ?: run { loading.dismiss(); return@launch }
                    val podNumber = podCount
                    // Scales the price by 100 with setScale(0) and no rounding mode. For example,
                    // 12.34 gives 1234.00 and then 1234. A value like 12.345 gives 1234.5, where
                    // setScale throws ArithmeticException, which the catch turns into the failure
                    // toast. A null finalPrice reaches the !! below as an NPE and is handled the
                    // same way.
                    val finalPrice = this@CvmCreatePayPopup.finalPrice?.multiply(BigDecimal(100))?.setScale(0)
                    val configId = currCvmState.config?.configId
                    // The two requests built here are identical except that only the paying() case
                    // sets enterRoomId to cvmId.
                    val cvm: PayCashReq = if (paying()) {
                         // The charged amount comes from the price argument, not from finalPrice.
                         // For example, "9.9" becomes 990, so it can differ from originalPrice.
                         val goCharge = GoChargeReq(
                             BigDecimal(price).multiply(BigDecimal(100)).setScale(0),
                             items[payIndex].payId,
                             items[payIndex].payType,
                             items[payIndex].payEnum,
                             countryCode = countryCode
                         )
                         PayCashReq(
                             cvmId = cvmId,
                             podNumber = podNumber,
                             specTimeId = specTimeId.toInt(),
                             goodsId = appId,
                             originalPrice = finalPrice!!,
                             activityId = "0",
                             systemType = "xg",
                             paymentTypeId = "",
                             paymentJson = "",
                             clientUa = "random",
                             goodsSpuId = configId!!,
                             renewId = appId,
                             enterRoomId = cvmId,
                             androidVersion = androidVersion,
                             autoRenew = isAutoRenew,
                             goCharge = goCharge,
                             countryCode = countryCode
                         )
                    } else {

                         val goCharge = GoChargeReq(
                             BigDecimal(price).multiply(BigDecimal(100)).setScale(0),
                             items[payIndex].payId,
                             items[payIndex].payType,
                             items[payIndex].payEnum,
                             countryCode = countryCode
                         )
                         PayCashReq(
                             cvmId = cvmId,
                             podNumber = podNumber,
                             specTimeId = specTimeId.toInt(),
                             goodsId = appId,
                             originalPrice = finalPrice!!,
                             activityId = "0",
                             systemType = "xg",
                             paymentTypeId = "",
                             paymentJson = "",
                             clientUa = "random",
                             goodsSpuId = configId!!,
                             renewId = appId,
                             androidVersion = androidVersion,
                             autoRenew = isAutoRenew,
                             goCharge = goCharge,
                             countryCode = countryCode
                         )
                    }
                    // The buy-click event is fired before the order is sent, so it is recorded
                    // even when the order later fails.
                    Reporter.fire(
                        REvent.ON_CLICK_CREATE_GOOD_BUY(
                            currCvmState.config?.configName,
                            option.goodTime().showContent,
                            payChannel.value.toString(),
                            podCount.toString()
                        )
                    )
                    // saleType 0 places a timing order. Any other value attaches splitOrder to the
                    // same request object and places a split order instead.
                    val result = if(saleType == 0) {
                        CloudService.execute(false) { timingOrderBlock(cvm) }
                    } else {
                        cvm.splitOrder = splitOrder
                        CloudService.execute(false) { splitOrderBlock(cvm) }
                    }

                    // Neither outcome hides the loading in this path; the result is passed on
                    // together with the request, the pay method list and payIndex.
                    if (result.isOk()) {
                        // The success and error handlers receive the popup itself and run on
                        // Dispatchers.Main.
                        withContext(Dispatchers.Main) {
                            launchOrderResult(this@CvmCreatePayPopup, cvm, result, items, payIndex)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            launchOrderResultError(this@CvmCreatePayPopup, result)
                        }
                    }

                } catch (e: Exception) {
                    // Every failure is logged and shown to the user; nothing reports it to the
                    // caller.
                    loading.dismiss()
                    ToastUtils.showShort(R.string.order_failed)
                    // Logs under the tag "Utils", with text taken from l_2.armdevice_b applied to
                    // the exception.
                    Log.w(
                        "Utils",
                        "Warning: Failed to ${l_2.armdevice_b(e)}"
                    )
                }
            }
        } else {
            // Unlike the other path, this one does not check the adapter data for null again
            // inside the coroutine. The items read here are indexed directly with payIndex.
            lifecycleScope.launch {
                val selectedItem = currCvmState.selectedItem() ?: run { loading.dismiss(); return@launch }
                val items = renewAdapter.data

                val option = selectedItem as? PriceItem.Option ?: run { loading.dismiss(); return@launch }
                try {
                    val cvmId = currCvmState.cvmId ?: run { loading.dismiss(); return@launch }
                    val appId = currCvmState.appId
                    val isAutoRenew = currCvmState.autoRenew
                    val specTimeId = option.goodTime().id ?: run { loading.dismiss(); return@launch }
                    val podNumber = podCount
                    // Uses the same ×100 scaling and the same setScale(0) failure case as the
                    // other path.
                    val originalPrice = finalPrice?.multiply(BigDecimal(100))?.setScale(0)
                    val configSpuId = currCvmState.config?.configId
                    // As in the other path, the two requests differ only in whether enterRoomId is
                    // set.
                    val cvm: PayCashReq = if (paying()) {
                        // This GoChargeReq receives the country code through the named argument
                        // country rather than countryCode.
                        val goCharge = GoChargeReq(
                            BigDecimal(price).multiply(BigDecimal(100)).setScale(0),
                            items[payIndex].payId,
                            items[payIndex].payType,
                            items[payIndex].payEnum,
                            country = countryCode
                        )
                        PayCashReq(
                            cvmId = cvmId,
                            podNumber = podNumber,
                            specTimeId = specTimeId.toInt(),
                            goodsId = appId,
                            originalPrice = originalPrice!!,
                            activityId = "0",
                            systemType = "xg",
                            paymentTypeId = "",
                            paymentJson = "",
                            clientUa = "random",
                            goodsSpuId = configSpuId!!,
                            renewId = appId,
                            enterRoomId = cvmId,
                            androidVersion = androidVersion,
                            autoRenew = isAutoRenew,
                            goCharge = goCharge,
                            countryCode = countryCode
                        )
                    } else {

                        val goCharge = GoChargeReq(
                            BigDecimal(price).multiply(BigDecimal(100)).setScale(0),
                            items[payIndex].payId,
                            items[payIndex].payType,
                            items[payIndex].payEnum,
                            country = countryCode
                        )
                        PayCashReq(
                            cvmId = cvmId,
                            podNumber = podNumber,
                            specTimeId = specTimeId.toInt(),
                            goodsId = appId,
                            originalPrice = originalPrice!!,
                            activityId = "0",
                            systemType = "xg",
                            paymentTypeId = "",
                            paymentJson = "",
                            clientUa = "random",
                            goodsSpuId = configSpuId!!,
                            renewId = appId,
                            androidVersion = androidVersion,
                            autoRenew = isAutoRenew,
                            goCharge = goCharge,
                            countryCode = countryCode
                        )
                    }
                    // Reports the same buy-click event as the other path, again before anything is
                    // submitted.
                    Reporter.fire(
                        REvent.ON_CLICK_CREATE_GOOD_BUY(
                            currCvmState.config?.configName,
                            option.goodTime().showContent,
                            payChannel.value.toString(),
                            podCount.toString()
                        )
                    )
                    // The WEIXIN handler is used here whatever payChannel holds. saleType 0 calls
                    // timingOrderByBalance, and any other value sets splitOrder and calls
                    // prepayByCash.
                    if(saleType == 0) {
                        payManager.handlerFor(PayChannel.WEIXIN).timingOrderByBalance(cvm)
                    } else {
                        cvm.splitOrder = splitOrder
                        payManager.handlerFor(PayChannel.WEIXIN).prepayByCash(cvm)
                    }
                    // The loading is hidden as soon as the handler call returns, and no result
                    // value is inspected on this path.
                    loading.dismiss()

                } catch (e: Exception) {
                    // Mirrors the other path's catch: hide the loading, show the order_failed
                    // toast and log a warning.
                    loading.dismiss()
                    ToastUtils.showShort(R.string.order_failed)
                    Log.w(
                        "Utils",
                        "Warning: Failed to ${l_2.armdevice_b(e)}"
                    )
                }
            }
        }
    }
}
