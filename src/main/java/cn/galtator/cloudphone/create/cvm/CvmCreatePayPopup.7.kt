/*
 * A bottom popup for buying a cloud phone: it requests the price and the coupon list for the
 * chosen plan and count, then places the pre-order with the chosen pay method. Both fetches are
 * suspend functions tagged with a revision. Each drops its result once currentRevision has moved
 * on, so only the latest selection updates the views and coupons. A successful price result, or a
 * coupon that gets preselected, is passed on through dispatchGoodTime. Placing the order first
 * checks the agreement gate and then the current plan state.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.GoodTimeWrap
import cn.galtator.cloudphone.create.request.CreatePreorderRequest
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.service.execute
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.DeviceOrderPriceReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.utils.ex.shouldShowAgreement
import com.galtator.utils.ex.toPriceString
import kotlinx.coroutines.launch
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(context: Context, private val goodName: String?) : BottomPopupView(context) {

    /**
     * Must be bound before either fetch runs, since both read or write views through it.
     */
    private lateinit var mBinding: PopupCvmCreateBinding

    private lateinit var payMethodAdapter: PayMethodAdapter

    private var saleType: Int = 0
    private var splitOrder: Int = 0
    private var countryCode: String? = ""

    private var agreed = false

    private var deductEnabled: Boolean = false
    /**
     * Only read after fetchGoodPrice assigns it, which it does just when deductEnabled is true.
     */
    private lateinit var deductAmount: BigDecimal

    private var couponListResp: PaymentPageCouponListResp? = null

    private var lastCount: Int? = null
    /**
     * Both fetches compare this with the revision they were started with: a call started at 3
     * whose result arrives after this became 4 returns without touching the views.
     */
    private var currentRevision: Long = 0L

    /**
     * Suspends on the price request, then checks the revision. The price views are only updated
     * when the response is OK and canBuy is true; any other outcome shows the server message and
     * puts "--" in all four price fields.
     */
    private suspend fun fetchGoodPrice(
        item: GoodTimeWrap,
        revision: Long,
        count: Int
    ) {
        val request = DeviceOrderPriceReq(
            goodId = item.goodTime.id,
            buyCount = count,
            mobileCode = countryCode,
            terms = agreed
        )
        val response = fetchDeviceOrderPrice(request)
        // A newer request has been started meanwhile; drop this result
        if (revision != currentRevision) return
        if (response.isOk() && response.data?.canBuy == true) {
            lastCount = response.data?.price
            mBinding.tvGoodPrice.text = resources.getString(
                R.string.bd,
                (response.data?.price?.toInt() ?: 0).toBigDecimal().toPriceString()
            )
            if (deductEnabled) {
                // The deduction is clamped against the maximum again, because the new price can
                // change how much may be deducted.
                deductAmount = clampDeductAmount(maxDeductAmount)
                setDeductInputText(deductAmount)
            }
            refreshPayViews()

            response.data?.tips?.let {
                if (it.isNotEmpty()) ToastUtils.armdevice_at("$it ")
            }

            dispatchGoodTime(item)
        } else {
            ToastUtils.armdevice_at("${response.msg} ")
            mBinding.tvGoodPrice.text = resources.getString(R.string.bd, "--")
            mBinding.tvOriginalPrice.text = resources.getString(R.string.bd, "--")
            mBinding.tvTotalPrice.text = resources.getString(R.string.bd, "--")
            mBinding.tvPayAmount.text = resources.getString(R.string.bd, "--")
            mBinding.tvDiscount1.armdevice_ap()
            mBinding.tvDiscount2.armdevice_ap()
        }
    }

    /**
     * The revision is checked both before the network call and after it, so a stale call can
     * neither start a request nor apply its result.
     */
    private suspend fun fetchCoupon(
        goodTimeWrap: GoodTimeWrap,
        revision: Long,
        count: Int
    ) {
        if (revision != currentRevision) return
        // The coupon business follows the buy-bean toggle, so the same goods id can return a
        // different list.
        val business = if (mBinding.tvBuyBean.isSelected) CouponItem.Business.BuyBean else CouponItem.Business.BuyCVM
        val response = execute {
            fetchCouponList(business, goodTimeWrap.goodTime.id, count)
        }
        // A newer request has been started meanwhile; drop this result
        if (revision != currentRevision) return

        // This is stored before the isBad check, so a failed response still replaces any earlier
        // list.
        couponListResp = response.data
        if (response.isBad()) return
        // Returns early if the list is null or empty, or if the server gave no availableId.
        val availableId = couponListResp?.couponList
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                couponListResp?.availableId
            }?.toInt() ?: return
        // Preselect the coupon the server marked as available
        couponListResp?.couponList?.firstOrNull { it.id?.toInt() == availableId }
            ?.apply {
                this.isSelected = true
                dispatchGoodTime(goodTimeWrap)
            }
    }

    /**
     * If the agreement gate is showing, it shows the agreement and places no order. Otherwise it
     * stops without a request if the plan is not a DayItem, or if the count, the price or the id
     * is null.
     */
    fun doPreorderPay() {
        if (shouldShowAgreement()) {
            showAgreement()
            return
        }
        lifecycleScope.launch {
            val loader = currCvmState.goodTimeWrap ?: return@launch

            if (loader !is GoodTimeWrap.DayItem) return@launch

            val count = currCvmState.count ?: return@launch

            if (loader.goodTime.goodPrice == null) {
                Log.w("Utils", "Warning: loader.goodPrice is null.")
                return@launch
            }

            val id = loader.goodTime.id

            if (id == null) {
                Log.w(logTagOf(this@CvmCreatePayPopup), "doPreorderPay id is null.")
                return@launch
            }

            // The pod count goes into buyCount and the state count into bundleId. planPrice is the
            // unit price times the pod count, so 30 with 2 pods gives 60.
            val preorderRequest = CreatePreorderRequest(
                goodId = id.toInt(),
                buyCount = podCountOf(this@CvmCreatePayPopup),
                bundleId = count,
                planPrice = loader.goodTime.goodPrice!! * podCountOf(this@CvmCreatePayPopup),
                payMethod = payMethodOf(this@CvmCreatePayPopup).value.toString()
            )
            // The same pay method selects the payment implementation and is also sent as a string
            // in the request.
            payManagerOf(this@CvmCreatePayPopup).createPayment(payMethodOf(this@CvmCreatePayPopup))
                .createOrder(preorderRequest)
        }
    }

}
