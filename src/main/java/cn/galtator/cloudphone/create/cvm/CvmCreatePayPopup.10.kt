/*
 * A bottom payment popup for creating a cloud phone order. bindMonthlyView fills the price,
 * balance, coupon hint, totals and savings for a monthly plan, and setupNumberEditor wires the
 * quantity stepper. Both read shared mutable state set from outside: agreed picks between the
 * current and the old price, and couponListResp, currentCount, minCount and balancePay steer the
 * later branches. mBinding is lateinit, so it must be assigned before either method is called.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.create.adapter.GoodTimeWrap
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import com.blankj.utilcode.util.ColorUtils
import com.lxj.androidktx.core.armdevice_as
import com.lxj.xpopup.core.BottomPopupView
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.user.UserManager
import com.galtator.utils.ex.toYuan
import com.britenia.ability.utils.ViewUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * The popup is built in code with arguments beyond Context, so the lint rule for standard view
 * constructors is silenced.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    context: Context,
    val goodName: String?,
    val currCvmState: CvmCreateState,
    val cvmViewModel: NewCvmModel
) :
    BottomPopupView(context) {
    lateinit var mBinding: PopupCvmCreateBinding

    var countryCode: String? = null
    var goodTimeWrapList: List<GoodTimeWrap> = mutableListOf()
    var payMethods: List<GetPayMethod>? = null
    var saleType: Int = 0
    var splitOrder = 1

    var couponListResp: PaymentPageCouponListResp? = null

    /**
     * When true, prices come from goodPrice; otherwise oldGoodPrice is used, falling back to
     * goodPrice when it is null.
     */
    var agreed = false
    /**
     * Read once per setupNumberEditor call; the value at that moment is what the listener and the
     * first-purchase check receive.
     */
    private var clickCount: Long = 0
    var onCountChange: ((Int) -> Unit)? = null
    private var minCount = 0
    var initialCount: Int = 0

    /**
     * When true, bindMonthlyView skips refreshPayViews.
     */
    var balancePay = false
    /**
     * Multiplies the unit price in the savings figure, so it should track the editor's count.
     */
    var currentCount = 1

    fun bindMonthlyView(monthly: GoodTimeWrap.Monthly) {
        mBinding.tvDuration.text = buildSubtitle(monthly.goodTime.showContent)
        mBinding.run {
            armdevice_as.armdevice_ap(mBinding.tvPerPrice)
            // Example: agreed false, oldGoodPrice null, goodPrice 1990 gives 1990 converted
            // through toYuan. If both prices are null, tvPerPrice keeps its old text.
            val price = (if (agreed) {
                monthly.goodTime.goodPrice
            } else {
                monthly.goodTime.oldGoodPrice ?: monthly.goodTime.goodPrice
            })?.toLong()?.toBigDecimal()?.toYuan()
            price?.let {
                mBinding.tvPerPrice.text = resources.getString(R.string.price_format, it)
            }
            mBinding.monthlyOption.isSelected = true
            armdevice_as.armdevice_ap(llAlipay)
            armdevice_as.armdevice_ap(llWeixin)
            armdevice_as.armdevice_ap(llYundou)
            armdevice_as.armdeviceInfo_d(tvPayTitle)
            armdevice_as.armdeviceInfo_d(llAmount)
            armdevice_as.armdevice_ap(llCoupon)
            armdevice_as.armdeviceInfo_d(llTotal)
            // Falls back to 0 when no user info is available, and prefixes the converted amount
            // with "$".
            tvBalance.text = resources.getString(
                R.string.account_balance, "$" + (UserManager.getUserInfo()?.accountBalance ?: 0)
                    .toLong().toBigDecimal()
                    .toYuan()
            )
            val fee = getRawTotalPrice()
            // The final price view is visible only when a raw total exists.
            ViewUtils.setVisible(tvFinalPrice, (fee != null))
            armdevice_as.armdevice_ap(tvDiscount1)
            armdevice_as.armdevice_ap(tvDiscount2)
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            val finalPrice = if (agreed) {
                currCvmState.goodTimeWrap?.goodTime?.goodPrice
            } else {
                currCvmState.goodTimeWrap?.goodTime?.oldGoodPrice
                    ?: currCvmState.goodTimeWrap?.goodTime?.goodPrice
            }
            // Uses the current state's good time rather than the monthly argument, and falls back
            // to the raw total when that state has no price.
            val bigfinalPrice =
                finalPrice?.toLong()?.toBigDecimal()?.toYuan() ?: fee
            tvGoodPrice.text = resources.getString(
                R.string.price_format,
                bigfinalPrice
            )
            if (getSelectedCoupon() == null) {
                // Keeps coupons usable for this good, config and good time whose condition result
                // for fee is non-null and at least zero. The result is null when the response or
                // its list is null.
                val user = couponListResp?.couponList?.filter {
                    it.canUsable(
                        currCvmState.goodId, currCvmState.config?.configId, currCvmState.goodTimeWrap?.goodTime
                    ) && it.tryCalCondition(fee) != null && it.tryCalCondition(fee)!! >= 0.toBigDecimal()
                }
                if (user == null) {
                    tvCoupon.text = resources.getString(R.string.coupon_none)
                    tvCoupon.setTextColor(ColorUtils.getColor(R.color.coupon_hint))
                } else {
                    if (user.isNotEmpty()) {
                        tvCoupon.text = resources.getString(R.string.coupon_available)
                        tvCoupon.setTextColor(ColorUtils.getColor(R.color.coupon_highlight))
                    } else {
                        // This branch is reached only when the list was non-null and the filter
                        // was empty, so the union is just the distinct full list. The !! cannot
                        // fail here.
                        if (couponListResp?.couponList!!.union(user.toSet())
                                .count { it.tryCalCondition(fee) != null && it.tryCalCondition(fee)!! < 0.toBigDecimal() } > 0
                        ) {
                            tvCoupon.text = resources.getString(R.string.coupon_condition_unmet)
                            tvCoupon.setTextColor(ColorUtils.getColor(R.color.coupon_hint))
                        } else {
                            tvCoupon.text = resources.getString(R.string.coupon_none)
                            tvCoupon.setTextColor(ColorUtils.getColor(R.color.coupon_hint))
                        }
                    }
                }
            } else {
                tvCoupon.text = getSelectedCoupon()?.getDiscountShow(fee)
            }
            if (fee != null) {
                bindSpannableText(tvProtocol, getProtocolText())
                btnPay.setBackgroundResource(R.drawable.bg_pay_button)
                // Highlights the coupon text only when the selected coupon yields a discount for
                // this fee.
                if (getSelectedCoupon()?.calDiscountPrice(fee) != null) {
                    tvCoupon.setTextColor(ColorUtils.getColor(R.color.coupon_highlight))
                }
                tvFinalPrice.text = resources.getString(R.string.price_format, getFinalPrice() ?: "")
                tvTotalPrice.text = resources.getString(R.string.price_format, getFinalPrice() ?: "")
                monthly.goodTime.currentPrice?.let {
                    // A null final price counts as zero, so savings are shown only for a positive
                    // final price.
                    if (getFinalPrice().let { coupon ->
                            coupon ?: BigDecimal.ZERO
                        } > BigDecimal.ZERO) {
                        // Saving = unit price * count - final price
                        val disCountNum = it.toLong().toBigDecimal().toYuan()
                            .times(currentCount.toBigDecimal())
                            .minus(getFinalPrice() ?: BigDecimal.ZERO)
                        tvDiscount2.text = resources.getString(
                            R.string.price_format, disCountNum.setScale(2, BigDecimal.ROUND_FLOOR)
                        )
                        // Both discount views receive whether the saving is above zero.
                        armdevice_as.armdeviceInfo_e(tvDiscount1, disCountNum > BigDecimal.ZERO)
                        armdevice_as.armdeviceInfo_e(tvDiscount2, disCountNum > BigDecimal.ZERO)
                    }
                }
            }
            if (minCount == 2) {
                // Balance is kept in cents; switch to recharge when it can't cover the final price
                val balance = UserManager.getCachedUserInfo()?.accountBalance ?: 0
                // Example: a balance of 4500 becomes 45 and is compared against a final price of
                // 50, so setCharge(true) is called.
                if (balance.toLong().toBigDecimal().divide(BigDecimal(100)) < getFinalPrice()) {
                    setCharge(true)
                } else {
                    setCharge(false)
                }
            }
            if (balancePay.not()) {
                refreshPayViews()
            }
            updateCashback()
        }
    }

    fun setupNumberEditor(maxCount: Int, goodTimeWrap: GoodTimeWrap?) {
        val currNum = clickCount
        // The listener gets the clickCount captured above, not its live value.
        mBinding.numberEditor.setNumberChangeListener {
            onCountChanged(currNum, this, goodTimeWrap, maxCount, it)
        }
        // Only a monthly plan flagged as first purchase runs the check in a coroutine tied to the
        // popup's lifecycle. Every other case shows the max-count text instead.
        if (goodTimeWrap is GoodTimeWrap.Monthly && goodTimeWrap.goodTime.whetherFirstPurchase == true) {
            lifecycleScope.launch {
                firstPurchaseCheck(currNum, this@CvmCreatePayPopup)
            }
        } else {
            armdevice_as.armdevice_al(mBinding.numberEditor)
            mBinding.tvMaxBuyCount.text = context.getString(R.string.max_buy_count_one_time, maxCount)
        }
        // Bounds are set in both branches, limiting the editor to 1 through maxCount.
        mBinding.numberEditor.setMinNumber(1)
        mBinding.numberEditor.setMaxNumber(maxCount)
    }

    /**
     * XPopup inflates this layout as the popup's content.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_cvm_create
    }
}
