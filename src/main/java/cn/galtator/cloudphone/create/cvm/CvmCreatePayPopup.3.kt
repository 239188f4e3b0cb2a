/*
 * Bottom-sheet popup for buying a device plan. It loads payment methods into a list, tracks the
 * chosen quantity and builds a PayCashReq whose amount is the final price in cents. Quantity
 * changes arrive through onCountChanged, which drops stale clicks, bumps requestId and clears
 * lastCount before either applying a Dynamic good time asynchronously or storing a static one in
 * the view model. Pricing uses lastCount when it is set and otherwise multiplies the good time's
 * price by currentCount. Payment results reach the PayManager through a MessageBus subscriber.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.text.Spannable
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.GoodTimeWrap
import cn.galtator.cloudphone.helper.message.receiver.PayResultReceiver
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.ApiSuspend
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.baseview.MessageAlertDialog
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    context: ComponentActivity,
    private val viewModel: DeviceCreatePayViewModel
) : BottomPopupView(context) {
    /**
     * Read by getPayMethod and onCountChanged, so it must be assigned before either runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: PopupCvmCreateBinding

    private var payMethods: List<GetPayMethod>? = null
    /**
     * When non-null this is a total in cents that getRawTotalPrice uses instead of price times
     * count; onCountChanged clears it whenever the count actually changes.
     */
    private var lastCount: Int? = null
    /**
     * onCountChanged ignores any callback whose clickNo differs from this value.
     */
    private var clickCount: Long = 0

    /** 单调递增的自增 ID, 每触发一次请求自增 1*/
    private var requestId: Long = 0

    /**
     * Sent unchanged in both PayCashReq variants unless reassigned elsewhere.
     */
    private var androidVersion = 30
    private var countryCode: String? = null
    private var isCustomCvm = false
    private var currentCount = 0
    /**
     * A deduction counts only while this is true; getValidDeductAmount returns zero otherwise.
     */
    private var deductEnabled = false
    private var deductAmount: BigDecimal = BigDecimal.ZERO
    private var couponListResp: PaymentPageCouponListResp? = null
    /**
     * Lazy members are built on first access, so the PayManager and the bus subscription are not
     * created until something reads them.
     */
    private val loadingPopup: LoadingPopupView by lazy { createLoadingPopup(context) }
    private val eventSubscriber: EventSubscriber by lazy { createEventSubscriber(this) }
    private val payManagerLazy: Lazy<PayManager> = lazy { createPayManager(context) }

    private val couponLazy: Lazy<Spannable> = lazy {
        TxtUtils.buildSpannable(
            Pair("购买即表示已阅读并同意", 15),
            Pair("《星河云手机云服务合同》", 12)
        )
    }

    private val originalPriceSpannable: Lazy<Spannable> = lazy {
        TxtUtils.buildSpannable(
            Pair("原价:", 15),
            Pair(" ¥", 15),
            Pair(GOOD_PRE_PRICE.toString(), 15)
        )
    }

    /**
     * Runs in lifecycleScope and switches to Main for every UI update. Non-null data is stored and
     * shown, null data shows a toast, and an exception shows a formatted toast carrying its
     * message.
     */
    private fun getPayMethod() {
        lifecycleScope.launch {
            try {
                val r =
                    ApiSuspend.request<BaseResponseV2<List<GetPayMethod>>>(false) {
                        vmApi.getPayMethods()
                    }

                if (r.data != null) {
                    payMethods = r.data
                    withContext(Dispatchers.Main) {
                        // Reuses an existing CvmPayMethodAdapter through setList, so a second load
                        // refreshes the list in place instead of replacing the adapter.
                        when (mBinding.methodList.adapter) {
                            is CvmPayMethodAdapter -> {
                                (mBinding.methodList.adapter as CvmPayMethodAdapter).setList(
                                    (payMethods ?: emptyList()) as List<Nothing>
                                )
                            }

                            else -> {
                                // Created only on the first successful load. Clearing itemAnimator
                                // stops RecyclerView from animating item changes when the list is
                                // refreshed.
                                mBinding.methodList.adapter = CvmPayMethodAdapter(payMethods ?: emptyList())
                                mBinding.methodList.itemAnimator = null
                            }
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        ToastUtils.armdevice_aq(R.string.Th)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ToastUtils.armdevice_aq(String.format(resources.getString(R.string.k6), e.message))
                }
            }
        }
    }

    /**
     * Returns null when the good time wrap, the equipment id or the good time id is missing. The
     * amount is the final price scaled to cents, e.g. 12.34 × 100 with scale 0 gives 1234.
     */
    private fun getPayReq(): PayCashReq? {
        val currGoodTimeWrap = viewModel.getCurrGoodTimeWrap() ?: return null
        val equipmentId = viewModel.getEquipmentId() ?: return null
        val groupName = viewModel.getGroupName()
        val groupId = viewModel.getGroupId()
        val goodTimeId = currGoodTimeWrap.getGoodTime().id?.toInt() ?: return null

        // The custom branch also passes equipmentId a second time as a positional argument.
        // Otherwise both requests carry the same fields.
        return if (isCustomCvm) {
            PayCashReq(
                equipmentId, currentCount,
                goodTimeId,
                groupName,
                getFinalPrice()?.multiply(BigDecimal(100))?.setScale(0)!!, groupId,
                "0", "xg", "", "", "random",
                viewModel.getConfig()?.configId!!.toInt(), groupName, equipmentId,
                androidVersion, countryCode = countryCode
            )
        } else {
            PayCashReq(
                equipmentId, currentCount,
                goodTimeId,
                groupName,
                getFinalPrice()?.multiply(BigDecimal(100))?.setScale(0)!!, groupId,
                "0", "xg", "", "", "random",
                viewModel.getConfig()?.configId!!.toInt(), groupName,
                androidVersion = androidVersion, countryCode = countryCode
            )
        }
    }

    // --- View logic ---
    private fun getPreorderText(): Spannable = originalPriceSpannable.value
    private fun getProtocolText(): Spannable = couponLazy.value

    // --- Pricing & discount ---

    private fun getRawTotalPrice(): BigDecimal? {
        val lastCount = lastCount
        if (lastCount != null) {
            // lastCount holds cents, e.g. 1999 becomes 19.99.
            return BigDecimal.valueOf(lastCount.toLong()).divide(BigDecimal("100"))
        }
        // With no override the total is unit price times count, e.g. 990 cents × 3 = 2970 / 100 =
        // 29.70. It returns null if the wrap or the price is missing.
        val cvmCurrGoodTimeWrap = viewModel.getCurrGoodTimeWrap() ?: return null
        val price = cvmCurrGoodTimeWrap.getGoodTime().goodPrice?.toLong() ?: return null
        val num = currentCount
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(num.toLong()))
            .divide(BigDecimal("100"))
    }

    /**
     * Returns the first coupon marked selected, or null when there is no response, no list or no
     * selected coupon.
     */
    private fun getSelectedCoupon(): CouponItem? = couponListResp?.couponList?.find { it.selected }

    private fun getValidDeductAmount(): BigDecimal {
        if (!deductEnabled) return BigDecimal.ZERO
        // Clamps the deduction to the range [0, max], e.g. 50 with a max of 30 gives 30, and -5
        // gives 0.
        return deductAmount.min(getMaxDeductAmount()).max(BigDecimal.ZERO)
    }

    companion object {


        private fun createLoadingPopup(activity: ComponentActivity): LoadingPopupView {
            return XPopup.Builder(activity).armdevice_ao(false).asLoading()
        }

        private fun createPayManager(activity: ComponentActivity): PayManager {
            return PayManager(activity)
        }

        /**
         * Subscribes to "WX_PAY_FINISH" with a PayResultReceiver built on the popup's pay manager.
         */
        private fun createEventSubscriber(popup: CvmCreatePayPopup): EventSubscriber {
            return MessageBus
                .getInstance()
                .receiver(PayResultReceiver(popup.getMPayManager()))
                .subscribe("WX_PAY_FINISH")
        }


        private fun onCountChanged(
            clickNo: Long,
            popup: CvmCreatePayPopup,
            goodTimeWrap: GoodTimeWrap,
            maxCount: Int,
            currNum: String,
        ) {
            // Ignore callbacks from outdated clicks
            if (clickNo != popup.clickCount) return

            // Pre-increment, so seq equals the new requestId; it is passed to applyGoodTime along
            // with the count.
            val seq = ++popup.requestId

            // Empty or non-numeric input counts as 0.
            val newCount = currNum.toIntOrNull() ?: 0
            if (newCount != popup.currentCount) {
                popup.lastCount = null
            }
            popup.currentCount = newCount

            popup.mBinding.llVmCount.armdeviceInfo_e(goodTimeWrap.getGoodTime().equipmentNumber?.toInt() != 1)
            // Shows count × equipmentNumber, e.g. 3 × 2 = 6; a null equipmentNumber shows 0.
            popup.mBinding.tvDeviceCount.text =
                (popup.currentCount * (goodTimeWrap.getGoodTime().equipmentNumber?.toInt() ?: 0)).toString()

            // By this point currentCount is already updated and lastCount may already be cleared.
            // Exceeding maxCount only shows a toast and skips applying the good time.
            if (popup.currentCount > maxCount) {
                ToastUtils.armdevice_ax(popup.resources.getString(R.string.qi, maxCount))
                return
            }

            // For a Dynamic wrap every coupon is deselected before the async apply, so a stale
            // coupon selection is not carried over.
            if (goodTimeWrap is GoodTimeWrap.Dynamic) {
                popup.couponListResp?.couponList?.forEach { it.selected = false }
                popup.lifecycleScope.launch {
                    applyGoodTime(popup, goodTimeWrap, seq, newCount)
                }
            } else {
                // A static wrap is stored in the view model first, so getPayReq and
                // getRawTotalPrice read it.
                popup.viewModel.setCurrGoodTimeWrap(goodTimeWrap)
                popup.dispatchGoodTime(goodTimeWrap)
            }
        }

        /**
         * Only 1015 and 1017 are handled; any other code, including null, does nothing. The 1015
         * dialog's positive button just dismisses it.
         */
        private fun handlePayError(popup: CvmCreatePayPopup, regionCode: Int?) {
            when (regionCode) {
                1015 -> MessageAlertDialog(popup.context).title(R.string.tf)
                    .message(R.string.sf)
                    .negativeButton(R.string.Y4, null)
                    .positiveButton(R.string.Sd) { dialog, _ ->
                        dialog.dismiss()
                    }.show()

                1017 -> ToastUtils.armdevice_aq(R.string.g5)
            }
        }
    }
}
