/*
 * Drives a bottom sheet that prices and pays for new cloud phones. The count, the coupon and the
 * wallet deduction are written into the shared CloudGroupManager or into local fields. Each change
 * ends in refreshPayViews, which redraws the amounts from getters derived from that state. The pay
 * button checks the count, the agreement and an in-flight flag, then either charges the wallet or
 * creates an order for the selected method and hands it to that method's checkout. onCreate must
 * run first, since it binds the views and launches the loads of pay methods and coupons on the
 * activity's lifecycle scope.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.create.UsableCouponPopup
import cn.galtator.cloudphone.helper.PaymentUrlNavigator
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.LanlatiaPayManager
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayScene
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.GoodTime
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.britenia.ability.foundation.message.eventbus.EventBusManager
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.user.UserManager
import com.galtator.utils.ViewUtils
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Bottom pop-up for paying when creating a cloud phone.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    private val activity: ComponentActivity,
    private val goodName: String?,
    private val currCvmState: CloudGroupManager,
    private val cvmViewModel: NewCvmModel,
    private val isCustomCvm: Boolean = false,
    private var agreed: Boolean,
    private var androidVersion: Int,
    private var goodTimeWrapList: List<GoodTime> = ArrayList(),
    private var saleType: Int = 0,
    private var splitOrder: Int = 0,
    private var countryCode: String? = null,
) : BottomPopupView(activity) {

    /** The count the sheet opens with; a change of count is reported back to the page. */
    var initialCount: Int = 1

    /**
     * Called with the new count each time the number editor changes to a valid, different value,
     * so the page behind the sheet can follow.
     */
    var onCountChange: ((Int) -> Unit)? = null

    /**
     * Tag for the log line written when the cents check in onPayClick fails.
     */
    private val logTag = javaClass.simpleName

    /**
     * Bound in onCreate; every view access goes through it, so nothing that touches views may run
     * before onCreate.
     */
    private lateinit var mBinding: PopupCvmCreateBinding

    private lateinit var payMethodAdapter: PayMethodAdapter
    /**
     * Stays null until getPaymentMethods answers, which is why onThirdPartyTabClick shows the menu
     * only once it is set.
     */
    private var payMethods: List<GetPayMethod>? = null

    private var chargeDialog: ChargeChooseDialog? = null

    /**
     * Set while an order request is running so repeated taps on pay are ignored; each request
     * clears it when its response returns.
     */
    private var payInProgress: Boolean = false

    /**
     * Whether the wallet deduction is on; while it is off, validDeductAmount is zero whatever the
     * field holds.
     */
    private var deductEnabled = false

    /**
     * True only on the balance tab; onPayClick takes the balance-only path on it.
     */
    private var balancePay = false

    private var deductFull = false

    // 1 = third-party payment tab, 2 = balance tab
    private var payType: Int = 1

    /**
     * Set by the Alipay, WeChat and balance icons and sent with the buy event.
     */
    internal var payChannel = PayChannel.ALIPAY

    /**
     * The deduction exactly as typed, which may be negative or too large; readers use
     * validDeductAmount, which clamps it.
     */
    private var deductAmount = BigDecimal.ZERO

    /**
     * Kept so coupon choices can be marked on it and copied for the coupon popup.
     */
    private var couponListResp: PaymentPageCouponListResp? = null

    /**
     * Created on first use, which is the WeChat pay-id branch of payOnline.
     */
    internal val mPayManager by lazy { PayManager(activity) }

    /**
     * Stays 0 until onCreate sets it from initialCount, so onPayClick can reject a count that was
     * never set.
     */
    private var currentCount: Int = 0

    /**
     * accountBalance is in cents, so 1234 becomes 12.34; a missing user counts as zero.
     */
    private val currBalance: BigDecimal
        get() {
            val userInfoBean = UserManager.getUserInfo()
            return BigDecimal.valueOf(userInfoBean?.accountBalance ?: 0).divide(BigDecimal(100))
        }
    /**
     * Comes from the shared state and may be null; the views show it as zero and coupon checks
     * receive it as is.
     */
    private val rawTotalPrice: BigDecimal?
        get() = currCvmState.rawTotalPrice()
    /**
     * The price after the coupon, as computed by the shared state.
     */
    private val finalPrice: BigDecimal
        get() = currCvmState.finalPrice()
    /**
     * Limits the deduction so that, when the balance falls short, at least one unit is left for
     * online pay. Price 10.50: balance 20 gives 10.50, balance 10 gives 9.50 (leaving 1.00
     * online), balance 5 gives 5.
     */
    private val maxDeductAmount: BigDecimal
        get() {
            val balance = currBalance
            val price = finalPrice
            return if (balance >= price) {
                price
            } else if (price - balance < BigDecimal.ONE) {
                (price - BigDecimal.ONE).max(BigDecimal.ZERO)
            } else {
                balance
            }
        }

    /** The deduction as entered, kept within 0 and what the balance can cover. */
    private val validDeductAmount: BigDecimal
        get() = if (deductEnabled) clampDeductAmount(deductAmount) else BigDecimal.ZERO

    /**
     * The part left for online pay once the clamped deduction is taken off, never below zero;
     * price 10.50 with a 3 deduction gives 7.50.
     */
    private val onlinePayAmount: BigDecimal
        get() {
            val finalAmount = if (deductEnabled && validDeductAmount > BigDecimal.ZERO) {
                (finalPrice - validDeductAmount).max(BigDecimal.ZERO)
            } else {
                finalPrice
            }
            return finalAmount
        }

    override fun getImplLayoutId(): Int = R.layout.popup_cvm_create

    override fun onCreate() {
        super.onCreate()
        // Binding has to come first, since the handlers and refreshPayViews all read mBinding.
        mBinding = PopupCvmCreateBinding.bind(popupImplView)
        val binding = mBinding
        binding.tvGoodName.text = goodName ?: currCvmState.config?.configName
        binding.tvConfig.text = listOfNotNull(currCvmState.config?.configName, "Android $androidVersion").joinToString(" / ")
        binding.tvDuration.text = currCvmState.selectedItem?.showContent ?: currCvmState.selectedItem?.goodName
        // A count below 1 is raised to 1 and copied into the shared state so prices and coupon
        // requests use it.
        currentCount = initialCount.coerceAtLeast(1)
        currCvmState.count = currentCount
        binding.numberEditor.setMin(1).setMax(Int.MAX_VALUE).setNumber(currentCount)
        binding.numberEditor.setNumberChangeListener { text ->
            val count = text.toIntOrNull() ?: return@setNumberChangeListener
            if (count < 1 || count == currentCount) return@setNumberChangeListener
            currentCount = count
            currCvmState.count = count
            onCountChange?.invoke(count)
            loadCoupons()
        }
        binding.ivClose.setOnClickListener { onCloseClick() }
        binding.llCoupon.setOnClickListener { showCouponPopup() }
        binding.tvThirdPartyTab.setOnClickListener { onThirdPartyTabClick(binding) }
        binding.tvBalanceTab.setOnClickListener { onBalanceTabClick(binding) }
        binding.ivBalance.setOnClickListener { onBalanceClick(binding) }
        binding.ivAlipay.setOnClickListener { onAlipayClick(binding) }
        binding.ivWeixin.setOnClickListener { onWeixinClick(binding) }
        binding.ivDeduct.setOnClickListener { onDeductToggleClick() }
        binding.tvDeductLabel.setOnClickListener { onDeductLabelClick() }
        binding.tvDeductAll.setOnClickListener { onDeductAllClick() }
        // Each edit reparses the deduction, with anything unparsable counting as zero, and redraws
        // the prices; setDeductInputText also passes through here.
        binding.etDeduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                deductAmount = s?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                refreshPayViews()
            }
        })
        binding.tvCharge.setOnClickListener { onChargeClick() }
        binding.ivPlatform.setOnClickListener { onSelectPlatformClick(binding) }
        binding.tvAmount1.setOnClickListener { onPreset1Click(binding) }
        binding.tvAmount2.setOnClickListener { onPreset2Click(binding) }
        binding.tvAmount3.setOnClickListener { onPreset3Click(binding) }
        binding.tvAmount4.setOnClickListener { onPreset4Click(binding) }
        binding.tvPay.setOnClickListener { onPayClick() }
        binding.tvAgreement.text = context.getString(R.string.purchase_agreement_tip)
        binding.ivPlatform.isSelected = agreed

        binding.rvPay.layoutManager = GridLayoutManager(context, 2)
        payMethodAdapter = PayMethodAdapter()
        binding.rvPay.adapter = payMethodAdapter
        chargeDialog = ChargeChooseDialog(activity)
        // The sheet opens on the third-party tab, and the prices are drawn once before any network
        // answer arrives.
        onThirdPartyTabClick(binding)
        refreshPayViews()

        // The methods load in the background; until they arrive the adapter is empty and
        // onPayClick finds no selected position.
        activity.lifecycleScope.launch {
            val response = request(false) { getPaymentMethods() }
            if (response.isOk()) {
                payMethods = response.data
                payMethodAdapter.setList(payMethods)
                // A single method with id 999 means the order is paid from the balance only.
                if (payMethods?.size == 1 && payMethods?.get(0)?.payId == 999) {
                    onBalanceTabClick(binding)
                    binding.tvThirdPartyTab.gone()
                }
                // This always hides the expand button.
                updateExpandButton()
            }
        }
        loadCoupons()
    }

    /** The coupons for this good, duration and count; the server's default one starts selected. */
    private fun loadCoupons() {
        // The previous coupon choice is replaced by whatever this response selects, or cleared on
        // failure, so a count change can drop a coupon.
        activity.lifecycleScope.launch {
            val response = request(false) {
                listPaymentPageCoupons(
                    PaymentPageCouponListReq(
                        businessType = CouponItem.Business.BuyCVM.value,
                        businessObject = 1,
                        goodId = currCvmState.config?.goodId,
                        goodTimeId = currCvmState.selectedItem?.goodTimeId,
                        goodNum = currentCount,
                    )
                )
            }
            if (response?.isOk() == true) {
                couponListResp = response.data
                val defaultId = response.data?.availableId
                // The server's default coupon is preselected only if it is in the list and
                // isConditioned accepts the raw total; otherwise nothing is preselected.
                val coupon = response.data?.couponList?.firstOrNull { it.id == defaultId && it.isConditioned(rawTotalPrice) }
                // Identity comparison marks exactly the chosen object and clears the flag on every
                // other one.
                couponListResp?.couponList?.forEach { it.selected = it === coupon }
                currCvmState.coupon = coupon
            } else {
                currCvmState.coupon = null
            }
            refreshPayViews()
        }
    }

    /**
     * The popup reports its choice through onCouponSelected, or null when none is chosen.
     */
    private fun showCouponPopup() {
        // 传入副本，避免弹窗内的选择直接改动当前列表
        val coupons = couponListResp?.couponList?.map { it.copy() }?.toMutableList()
        XPopup.Builder(context)
            .asCustom(UsableCouponPopup(context, currCvmState, coupons, rawTotalPrice) { item ->
                onCouponSelected(item)
            })
            .show()
    }

    /**
     * Items arrive from the popup's copies, so the match against the kept list is by id; the kept
     * item is flagged and all others cleared, and the shared coupon becomes the first flagged one,
     * or null.
     */
    private fun onCouponSelected(item: CouponItem?) {
        if (item == null) {
            couponListResp?.couponList?.forEach { it.selected = false }
        } else {
            val selected = couponListResp?.couponList?.firstOrNull { it.id == item.id }
            selected?.selected = true
            couponListResp?.couponList?.minus(selected)?.forEach { it?.selected = false }
        }
        currCvmState.coupon = couponListResp?.couponList?.firstOrNull { it.selected }
        refreshPayViews()
    }

    /** Prices, the coupon line and the deduction, redrawn from the current choices. */
    private fun refreshPayViews() {
        // All amounts are shown with two decimals, rounded half up.
        val binding = mBinding
        binding.tvRawPrice.text = "US$ " + (rawTotalPrice ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
        val discount = currCvmState.discount()
        binding.tvCoupon.text = if (discount != null) "- US$ " + discount.setScale(2, RoundingMode.HALF_UP)
        else context.getString(R.string.purchase_no_coupon)
        binding.tvFinalPrice.text = "US$ " + onlinePayAmount.setScale(2, RoundingMode.HALF_UP)
        binding.tvBalance.text = context.getString(R.string.balance_format, currBalance.setScale(2, RoundingMode.HALF_UP).toPlainString())
        // Only on the balance tab is the charge row redrawn, shown whenever the balance is below
        // the final price.
        if (payType == 2) setCharge(currBalance < finalPrice)
    }

    // The private finalPrice property's getter already takes the JVM name getFinalPrice.
    @JvmName("finalPriceValue")
    fun getFinalPrice(): BigDecimal = finalPrice

    private fun onDeductToggleClick() {
        toggleDeduct()
    }

    private fun onDeductLabelClick() {
        toggleDeduct()
    }

    /**
     * The toggle only changes visibility; the typed amount is kept and applies again once
     * deduction is back on.
     */
    private fun toggleDeduct() {
        deductEnabled = !deductEnabled
        mBinding.ivDeduct.isSelected = deductEnabled
        if (deductEnabled) mBinding.llDeductBody.visible() else mBinding.llDeductBody.gone()
        refreshPayViews()
    }

    @JvmName("maxDeductAmountValue")
    private fun getMaxDeductAmount(): BigDecimal = maxDeductAmount

    /**
     * Keeps the typed deduction between zero and maxDeductAmount: 50 against a limit of 9.50 gives
     * 9.50, and -2 gives 0.
     */
    private fun clampDeductAmount(amount: BigDecimal): BigDecimal = amount.max(BigDecimal.ZERO).min(maxDeductAmount)

    private fun setDeductInputText(value: BigDecimal) {
        // Rounds down, so the shown value never rises above the clamped amount: 9.505 shows as
        // 9.50.
        mBinding.etDeduct.setText(value.setScale(2, RoundingMode.DOWN).toPlainString())
    }

    /**
     * compareTo ignores scale, so 10.5 and 10.50 count as equal; this holds only when the balance
     * covers the whole price.
     */
    private fun isFullyDeducted(): Boolean = deductEnabled && validDeductAmount.compareTo(finalPrice) == 0

    /**
     * Turns deduction on if needed, then fills the field with the largest allowed amount; writing
     * the field triggers the text watcher as well.
     */
    private fun onDeductAllClick() {
        if (!deductEnabled) {
            deductEnabled = true
            mBinding.ivDeduct.isSelected = true
            mBinding.llDeductBody.visible()
        }
        deductAmount = clampDeductAmount(getMaxDeductAmount())
        setDeductInputText(deductAmount)
        refreshPayViews()
    }

    private fun onAlipayClick(binding: PopupCvmCreateBinding) {
        binding.ivAlipay.isSelected = true
        binding.ivWeixin.isSelected = false
        payChannel = PayChannel.ALIPAY
    }

    private fun onWeixinClick(binding: PopupCvmCreateBinding) {
        binding.ivAlipay.isSelected = false
        binding.ivWeixin.isSelected = true
        payChannel = PayChannel.WEIXIN
    }

    private fun onBalanceClick(binding: PopupCvmCreateBinding) {
        binding.ivAlipay.isSelected = false
        binding.ivWeixin.isSelected = false
        binding.ivBalance.isSelected = true
        payChannel = PayChannel.BALANCE
    }

    /**
     * Tab 1: resets payType and balancePay, shows the method list and hides the balance row and
     * the charge row.
     */
    private fun onThirdPartyTabClick(binding: PopupCvmCreateBinding) {
        payType = 1
        balancePay = false
        if (payMethods != null) {
            ViewUtils.setVisible(binding.llMenu, true)
        }
        binding.tvThirdPartyTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_selected_text))
        binding.tvThirdPartyTab.setBackgroundResource(R.drawable.bg_pay_tab_selected)
        binding.tvBalanceTab.setBackgroundResource(0)
        binding.tvBalanceTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_normal_text))
        binding.rvPay.visible()
        updateExpandButton()
        binding.llBalance.gone()
        setCharge(false)
    }

    /**
     * Tab 2: selects the balance icon, hides the methods and shows the charge row whenever the
     * balance in cents, divided by 100, is below the final price.
     */
    private fun onBalanceTabClick(binding: PopupCvmCreateBinding) {
        payType = 2
        balancePay = true
        onBalanceClick(binding)
        ViewUtils.setVisible(binding.llMenu, false)
        binding.tvThirdPartyTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_normal_text))
        binding.tvBalanceTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_selected_text))
        binding.tvThirdPartyTab.setBackgroundResource(0)
        binding.tvBalanceTab.setBackgroundResource(R.drawable.bg_pay_tab_selected)
        binding.rvPay.gone()
        binding.tvExpandAll.gone()
        binding.llBalance.visible()
        val bean = UserManager.getUserInfo()
        val balance = BigDecimal.valueOf(bean?.accountBalance ?: 0L)
        // Balance is stored in cents
        if (balance.divide(BigDecimal(100)).compareTo(getFinalPrice()) < 0) {
            setCharge(true)
        } else {
            setCharge(false)
        }
    }

    private fun setCharge(isShow: Boolean) {
        if (isShow) mBinding.llCharge.visible() else mBinding.llCharge.gone()
    }

    private fun updateExpandButton() {
        ViewUtils.setVisible(mBinding.tvExpandAll, false)
    }

    /** The order as it would be paid now: the good, its duration, the count and the final price in cents. */
    private fun getPayReq(method: GetPayMethod? = null, onlineCents: BigDecimal? = null): PayCashReq {
        val config = currCvmState.config
        return PayCashReq(
            goodId = config?.goodId ?: 0,
            goodNum = currentCount,
            goodTimeId = currCvmState.selectedItem?.goodTimeId ?: 0,
            proxyID = null,
            orderPrice = finalPrice.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP),
            payType = method?.payType ?: "0",
            configId = config?.configId,
            proxyId = null,
            androidVersion = androidVersion,
            splitOrder = splitOrder,
            countryCode = countryCode,
        ).apply {
            // Auto-renew reuses the chosen duration's good-time id.
            if (currCvmState.autoRenew) autoRenewGoodId = currCvmState.selectedItem?.goodTimeId
            if (method != null) {
                // The attached order carries the online amount and the clamped deduction, both in
                // cents.
                order = GoChargeReq(
                    onlineCents, method.payId, method.payType, method.payEnum,
                    PayScene.BUY_PHONE.action, null, countryCode,
                    validDeductAmount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP)
                )
            }
        }
    }

    private fun onChargeClick() {
        // With an empty field the wallet dialog opens with a zero amount. Otherwise the text is
        // parsed, and anything but a plain decimal counts as zero.
        if (TextUtils.isEmpty(mBinding.etChargeAmount.text.toString())) {
            XPopup.Builder(context)
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(
                    WalletChargeDialog(
                        activity,
                        BigDecimal(0),
                        PayScene.BUY_PHONE,
                        getPayReq(),
                        countryCode = countryCode
                    )
                )
                .armdevice_as()
            armdevice_u()
        } else {
            XPopup.Builder(context)
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(
                    WalletChargeDialog(
                        activity,
                        mBinding.etChargeAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal(0),
                        PayScene.BUY_PHONE,
                        getPayReq()
                    )
                )
                .armdevice_as()
            armdevice_u()
        }
    }

    private fun onSelectPlatformClick(binding: PopupCvmCreateBinding) {
        // Flips the agreement state that onPayClick requires before paying.
        agreed = !binding.ivPlatform.isSelected
        binding.ivPlatform.isSelected = agreed
    }

    private fun onCloseClick() {
        armdevice_u()
    }

    private fun onPreset1Click(binding: PopupCvmCreateBinding) {
        // The chosen preset's label, minus any "$", fills the charge amount; that preset is
        // highlighted and the other five are reset.
        binding.etChargeAmount.setText(binding.tvAmount1.text.toString().replace("$", ""))
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPreset2Click(binding: PopupCvmCreateBinding) {
        binding.etChargeAmount.setText(binding.tvAmount2.text.toString().replace("$", ""))
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPreset3Click(binding: PopupCvmCreateBinding) {
        binding.etChargeAmount.setText(binding.tvAmount3.text.toString().replace("$", ""))
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPreset4Click(binding: PopupCvmCreateBinding) {
        binding.etChargeAmount.setText(binding.tvAmount4.text.toString().replace("$", ""))
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPayClick() {
        // Checks run in a fixed order: count, agreement, then the in-flight flag. The buy event is
        // reported before the amount checks, so it is sent even when payment does not start.
        if (currentCount <= 0) {
            ToastUtils.showShort(R.string.tip_select_count)
            return
        }
        if (!agreed) {
            ToastUtils.showShort(R.string.purchase_agreement_tip)
            return
        }
        if (payInProgress) return
        Reporter.fire(
            REvent.ON_CLICK_CREATE_GOOD_BUY(
                goodGroupName = currCvmState.config?.configName,
                goodName = currCvmState.selectedItem?.showContent,
                payWay = "${payChannel.value}",
                vmCount = "$currentCount"
            )
        )
        // Third-party tab: a deduction that covers the whole price is charged to the wallet;
        // otherwise the selected adapter method pays the online part.
        if (!balancePay) {
            // 以分为单位校验：抵扣金额 + 在线支付金额必须等于总价
            val total = finalPrice.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val deduct = validDeductAmount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val online = onlinePayAmount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            if (deduct.add(online) != total) {
                Log.e(logTag, "Pay amount mismatch! total=$total deduct=$deduct online=$online")
                ToastUtils.showShort(R.string.purchase_amount_mismatch)
                return
            }
            if (isFullyDeducted()) {
                payWithBalance()
            } else {
                val index = payMethodAdapter.getSelectedPosition()
                // A position outside the loaded list, such as when nothing is selected, shows a
                // prompt instead of paying.
                if (index >= 0 && index < payMethodAdapter.data.size) {
                    payOnline(index, onlinePayAmount)
                } else {
                    ToastUtils.showShort(context.getString(R.string.tip_select_pay_method))
                }
            }
            return
        }
        // Balance tab: the balance in cents, divided by 100, is compared with the final price; a
        // shortfall shows the charge row.
        val balance = BigDecimal.valueOf(UserManager.getUserInfo()?.accountBalance ?: 0)
        if (balance.divide(BigDecimal(100)) < finalPrice) {
            ToastUtils.showShort(R.string.str_balance_not_enough)
            setCharge(true)
        } else {
            payWithBalance()
        }
    }

    /** The server takes the whole price from the wallet balance. */
    private fun payWithBalance() {
        payInProgress = true
        activity.lifecycleScope.launch {
            // The request has no charge order attached, since getPayReq is called without a
            // method.
            val response = request(false) { createMoneyOrder(getPayReq()) }
            payInProgress = false
            if (response.isOk()) {
                onCreated()
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    /** The order is created for the online part, then handed to its checkout. */
    private fun payOnline(index: Int, amount: BigDecimal) {
        val method = payMethodAdapter.data[index]
        // The online amount is converted to cents and sent with the method in the order.
        val payReq = getPayReq(method, amount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP))
        payInProgress = true
        activity.lifecycleScope.launch {
            // Pay id 23 is WeChat's app pay, which PayManager drives.
            if (method.payId == 23) {
                mPayManager.createPayer(PayChannel.WEIXIN).prepayByCash(payReq)
                payInProgress = false
                return@launch
            }
            val response = request(false) { createMoneyOrder(payReq) }
            payInProgress = false
            if (!response.isOk()) {
                ToastUtils.showShort(response.msg)
                return@launch
            }
            // For lanlatia, the order data returned, or an empty string, opens that flow, and
            // success finishes as a created order; the other methods open a payment URL instead.
            if (method.payType == "lanlatia") {
                LanlatiaPayManager.presentPaymentFlow(activity, response.data.orEmpty(), object : PayCallback {
                    override fun onResult(status: PayStatus) {
                        if (status.isSuccess()) onCreated() else ToastUtils.showShort(R.string.km)
                    }
                })
            } else {
                //后台创建订单成功，接着支付
                PaymentUrlNavigator.openPaymentUrl(context, response.data, method)
            }
        }
    }

    /**
     * The shared success path: a toast, the createCvmSuccess event on the bus, then the sheet
     * closes.
     */
    private fun onCreated() {
        ToastUtils.showShort(R.string.purchase_order_submitted)
        EventBusManager.getInstance().getBus().post(EventMessage("createCvmSuccess"))
        dismiss()
    }
}
