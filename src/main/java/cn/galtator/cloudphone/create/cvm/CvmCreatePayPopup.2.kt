/*
 * Runs the bottom-sheet payment step for creating a cvm order: it takes the chosen goods-time item
 * from the shared ExtGoodMgr.cvmState, derives the price, the balance deduction and the online
 * remainder, and hands payment to PayManager as a balance or online payment. Picks in the
 * goods-time list and the coupon popup are written back into that shared state or into
 * couponListResp, then the shown price is refreshed. A successful pay-result event makes the state
 * query the pay page again. Account balance is read in hundredths and divided by 100 before any
 * comparison with prices.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.UsableCouponPopup
import cn.galtator.cloudphone.create.adapter.GoodTimeAdapter
import cn.galtator.cloudphone.create.adapter.GoodTimeWrap
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.user.UserManager
import com.britenia.ability.foundation.message.eventbus.EventSubscriber
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(context: Context) : BottomPopupView(context) {

    private val logTag = javaClass.simpleName
    /**
     * Shared with other screens through ExtGoodMgr, so a goods-time pick made here is visible to
     * them.
     */
    private val currCvmState = ExtGoodMgr.cvmState
    private val loading: LoadingPopupView by lazy { context.createLoadingDialog() }
    /**
     * The callback stores the payment channel from the order info PayManager reports, so
     * payChannel is only set after an order has gone through PayManager.
     */
    private val mPayManager by lazy { PayManager(context) { orderInfo -> payChannel = orderInfo.payChannel } }
    private var couponListResp: PaymentPageCouponListResp? = null
    private lateinit var payChannel: PayChannel
    private val mSubscriber: EventSubscriber by lazy {
        EventSubscriber.create {
            // 如果支付成功，就重新查询支付页面信息
            onPayResultEvent {
                if (it.isSuccess) {
                    currCvmState.searchForPayPage()
                }
            }
        }
    }
    /**
     * In the handler set through l0, the clicked position becomes the adapter's selected position
     * and is also stored in the shared state.
     */
    private val goodTimeAdapter by lazy { GoodTimeAdapter().apply {
        l0 { _, _, position ->
            setSelectedPosition(position)
            // 保存最新选择的长租组合的复合值
            currCvmState.currGoodTime = getItem(position)
            // refreshData runs only when getItem returned a non-null item.
            currCvmState.currGoodTime?.apply { refreshData(this) }
        }
    } }
    private var balancePay = false
    private var deductEnabled = false
    private val currBalance: BigDecimal
        get() {
            val userInfoBean = UserManager.getUserInfo()
            // A missing user or balance counts as 0; e.g. accountBalance 1234 gives 12.34.
            return BigDecimal.valueOf(userInfoBean?.accountBalance ?: 0).divide(BigDecimal(100))
        }
    private val rawTotalPrice: BigDecimal?
        get() = currCvmState.currGoodTime?.price
    private val finalPrice: BigDecimal
        get() {
            // With no goods time selected the price is 0, so the deduction and online amounts also
            // come out as 0.
            val raw = rawTotalPrice ?: return BigDecimal(0)
            return raw.setScale(2)
        }
    private val maxDeductAmount: BigDecimal
        get() {
            val balance = currBalance
            val price = finalPrice
            // The deduction covers the whole price when the balance is enough. If the balance is
            // short by less than 1, the online part is kept at 1: price 10.00 with balance 9.50
            // gives a deduction of 9.00. Otherwise the whole balance is used: balance 5.00 gives
            // 5.00.
            return if (balance >= price) {
                price
            } else if (price - balance < BigDecimal.ONE) {
                (price - BigDecimal.ONE).max(BigDecimal.ZERO)
            } else {
                balance
            }
        }
    private val onlinePayAmount: BigDecimal
        get() {
            // The remainder never goes below zero; e.g. price 10.00 minus a deduction of 9.00
            // leaves 1.00 to pay online.
            val finalAmount = if (deductEnabled && validDeductAmount > BigDecimal.ZERO) {
                (finalPrice - validDeductAmount).max(BigDecimal.ZERO)
            } else {
                finalPrice
            }
            return finalAmount
        }
    lateinit var renewAdapter: PayMethodAdapter
    // 1 表示在线支付，其他值走余额支付
    private var payMode: Int = 0
    /**
     * Must be above 0 before onPayClick starts any payment.
     */
    private var currentCount: Int = 0

    private fun selectCountOption5(binding: PopupCvmCreateBinding) {
        binding.apply {
            // The option's label, with any "$" removed, becomes the count in etCount, and only
            // option 5 gets the selected background.
            etCount.setText(tvCount5.text.toString().replace("$", ""))
            tvCount1.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount2.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount3.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount4.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount5.setBackgroundResource(R.drawable.bg_count_option_selected)
            tvCount6.setBackgroundResource(R.drawable.bg_count_option_normal)
        }
    }

    private fun selectCountOption6(binding: PopupCvmCreateBinding) {
        binding.apply {
            // Same as option 5, but for option 6.
            etCount.setText(tvCount6.text.toString().replace("$", ""))
            tvCount1.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount2.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount3.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount4.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount5.setBackgroundResource(R.drawable.bg_count_option_normal)
            tvCount6.setBackgroundResource(R.drawable.bg_count_option_selected)
        }
    }

    private fun showCouponPopup(goodTimeWrap: GoodTimeWrap) {
        // 传入副本，避免弹窗内的选择直接改动当前列表
        val coupons = couponListResp?.couponList?.map { it.copy() }?.toMutableList()
        // The popup gets the unscaled price, and the option the user picks comes back through
        // onCouponSelected.
        XPopup.Builder(context)
            .asCustom(UsableCouponPopup(context, currCvmState, coupons, rawTotalPrice) { item ->
                onCouponSelected(goodTimeWrap, item)
            })
            .show()
    }

    private fun onCouponSelected(goodTimeWrap: GoodTimeWrap, item: CouponItem?) {
        // A null item clears every coupon, which means no coupon is used.
        if (item == null) {
            couponListResp?.couponList?.forEach { it.isSelected = false }
        } else {
            val selected = couponListResp?.couponList?.firstOrNull { it.id == item.id }
            selected?.isSelected = true
            // Every other coupon is cleared. If no id matched, selected is null and every coupon
            // ends up unselected.
            couponListResp?.couponList?.minus(selected)?.forEach { it?.isSelected = false }
        }
        refreshCouponPrice(goodTimeWrap)
    }

    private fun onPayClick() {
        // Checked first so that neither payment path starts without a count.
        if (currentCount <= 0) {
            ToastUtils.armdevice_aq(R.string.tip_select_count)
            return
        }
        if (!balancePay) {
            // 以分为单位校验：抵扣金额 + 在线支付金额必须等于总价
            val total = finalPrice.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val deduct = validDeductAmount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val online = onlinePayAmount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            if (deduct.add(online) != total) {
                Log.e(logTag, "Pay amount mismatch! total=$total deduct=$deduct online=$online")
                ToastUtils.armdevice_at("\u652f\u4ed8\u91d1\u989d\u8ba1\u7b97\u5f02\u5e38\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5")
                return
            }
            // When the deduction covers everything, the payment goes through PayManager's check
            // and then the balance, with no payment method needed.
            if (isFullyDeducted()) {
                mPayManager.verifyBeforePay { payWithBalance() }
            } else {
                val index = renewAdapter.getSelectedPosition()
                if (index >= 0 && index < renewAdapter.data.size) {
                    // The online amount is passed as its plain decimal string, e.g. "1.00".
                    payOnline(index, onlinePayAmount.toString())
                } else {
                    ToastUtils.armdevice_ax(context.getString(R.string.tip_select_pay_method))
                }
            }
            return
        }
        // In balancePay mode, payMode 1 sends the full finalPrice online, while any other value
        // tries to pay the whole price from the balance.
        if (payMode == 1) {
            val index = renewAdapter.getSelectedPosition()
            if (index >= 0 && index < renewAdapter.data.size) {
                payOnline(index, finalPrice.toString())
            } else {
                ToastUtils.armdevice_ax(context.getString(R.string.tip_select_pay_method))
            }
        } else {
            val balance = BigDecimal.valueOf(UserManager.getUserInfo()?.accountBalance ?: 0)
            // The balance is converted from hundredths before the comparison; e.g. 950 gives 9.50,
            // which is less than 10.00, so the not-enough handler runs in a coroutine.
            if (balance.divide(BigDecimal(100)) < finalPrice) {
                lifecycleScope.launch { onBalanceNotEnough() }
            } else {
                if (currentCount <= 0) {
                    ToastUtils.armdevice_aq(R.string.tip_select_count)
                    return
                }
                mPayManager.verifyBeforePay { payWithBalance() }
            }
        }
    }

}
