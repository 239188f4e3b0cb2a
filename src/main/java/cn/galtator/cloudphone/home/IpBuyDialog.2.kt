/*
 * Shows a bottom-sheet payment page for buying or renewing a proxy order and sends the payment. A
 * caller fills in the order with setBuyInfo or setRenewInfo before the view is created.
 * onViewCreated then wires the views, loads the payment methods and binds the summary. The user
 * picks cash or wallet and may deduct part of the account balance; deductEnabled, deductAmount and
 * settingText are shared by the deduct input watcher, the toggles and updatePaySummary.
 * onConfirmPay routes to a cash order, a wallet charge, a wallet payment or a full-deduction
 * payment, and the payState observer publishes createCvmSuccess, opens the main page and dismisses
 * the sheet.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.dialog.RedBubbleTipPopup
import cn.galtator.cloudphone.helper.message.receiver.WxMessageReceiver
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.renew.PayResultChecker
import cn.galtator.cloudphone.home.renew.RenewPayHelper
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayScene
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.CreatProxyOrderReq
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PadConfigProxyRenewReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.ChargeDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lxj.androidktx.core.armdevice_ac
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.DialogIpBuyBinding
import com.galtator.user.UserManager
import com.galtator.utils.createClickableSpan
import com.galtator.utils.ex.formatCents
import com.galtator.utils.visibleOrGone
import com.britenia.ability.foundation.message.eventbus.BusMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.Subscription
import com.britenia.ability.utils.ContextUtil
import com.britenia.ability.utils.ResourceUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
购买或续费后付款页面
 */
class IpBuyDialog() : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; every view access below assumes the view has already been created.
     */
    internal lateinit var mBindings: DialogIpBuyBinding
    /**
     * Buy request, read only when payMode is 2; goCashPay writes its order field before sending
     * it.
     */
    var orderReq: CreatProxyOrderReq? = null
    /**
     * Renew request, read only when payMode is 1; goRenewPay writes its order field before sending
     * it.
     */
    var renewReq: PadConfigProxyRenewReq? = null
    /**
     * Order total; getTotalAmount treats null as zero, which makes onConfirmPay refuse to pay on
     * the path without the lock.
     */
    var price: BigDecimal? = null
    var goodTime: String? = null
    var region: String? = null
    var shopName: String? = null
    var count: String? = null
    var country: String? = null
    /**
     * Created in setupUI; its selectedPosition and data pick the payment method passed to
     * goRenewPay and goCashPay, so setupUI must run before any confirm.
     */
    internal lateinit var payAdapter: PayMethodAdapter
    /**
     * Null until loadPayMethods gets data; the cash tab and the filter menu click both check it
     * before showing the menu.
     */
    internal var payMethods: List<GetPayMethod>? = null
    internal var chargeChooseDialog: ChargeChooseDialog? = null
    /**
     * True while the balance deduction is switched on; getDeductibleAmount returns zero whenever
     * it is false.
     */
    private var deductEnabled = false
    /**
     * Raised while the code itself writes into etDeductAmount, so the deduct watcher ignores that
     * write instead of parsing and clamping it again.
     */
    private var settingText = false
    /**
     * When true, updatePaySummary does nothing, setupDeduct leaves the deduct row off, and
     * onConfirmPay pays by selectedPayWay instead of by the deduction split.
     */
    internal var deductLocked = false

    /** Coupon data of the payment page. */
    private var couponResp: PaymentPageCouponListResp? = null

    /**
     * Set only by the secondary constructor; when false, onViewCreated dismisses the sheet.
     */
    private var isHasValue = false

    /**
     * The no-argument constructor leaves isHasValue false, so only this constructor gives a sheet
     * that stays open.
     */
    constructor(isHasValue: Boolean) : this() {
        this.isHasValue = isHasValue
    }

    /**
     * Returns the total minus the deductible part, floored at zero. Example: a total of 20 with
     * deduction on and 12.34 deductible gives 7.66; with deduction off, or nothing deductible, the
     * full total is returned.
     */
    private fun getOnlinePayAmount(): BigDecimal {
        if (deductEnabled) {
            val deductible = getDeductibleAmount()
            if (deductible > BigDecimal.ZERO) {
                return getTotalAmount().subtract(getDeductibleAmount())
                    .max(BigDecimal.ZERO)
            }
        }

        return getTotalAmount()
    }

    private fun loadPayMethods() {
        // Runs in the fragment's lifecycle scope, so the request is cancelled together with the
        // fragment.
        lifecycleScope.launch {
            try {
                val resp = request(false) {
                    getPayMethodList()
                }
                // Null data leaves payMethods as it was and only refreshes the expand button; a
                // thrown error is just logged.
                if (resp.data != null) {
                    payMethods = resp.data
                    withContext(Dispatchers.Main) {
                        showPayMethods(resp.data)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        updateExpandButton()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Log.w(TAG, "loadPayMethods: ${e.message}")
                }
            }
        }
    }

    /** Tip text with a clickable purchase agreement span, no underline. */
    private val tipText: Spannable by lazy { buildTipText() }

    /**
     * The clickable span covers the first occurrence of the R.string.cE text inside the
     * R.string.bE text, and a tap on it opens the purchase agreement.
     */
    private fun buildTipText(): Spannable = resources.getString(R.string.bE).let { tipFull ->
        val highlight = resources.getString(R.string.cE)
        val start = tipFull.indexOf(highlight)
        SpannableString.valueOf(tipFull).apply {
            setSpan(
                createClickableSpan(ResourceUtil.getColor(R.color.armdevice_p), false) {
                    openPurchaseAgreement()
                },
                start,
                start + highlight.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    /** Opens the purchase agreement webview page. */
    private fun openPurchaseAgreement() {
        // Opens the agreement page with the R.string.HB title and a fixed page address.
        WebViewFragment.start(
            ContextUtil.getContext(),
            resources.getString(R.string.HB),
            "https://www.app.example/tos/purchase.html"
        )
    }

    /** Deductible amount: the entered deduct amount, capped by getDeductCap(). */
    private fun getDeductibleAmount(): BigDecimal = if (!deductEnabled) BigDecimal.ZERO else {
        // Example: an entered 50 with a cap of 20 gives 20, and a negative entry gives zero.
        deductAmount.min(getDeductCap()).max(BigDecimal.ZERO)
    }

    /** Max possible deduction. */
    private fun getDeductCap(): BigDecimal {
        val balance = getBalanceAmount()
        val total = getTotalAmount()
        // Example: a balance of 0.50 and a total of 20 give a cap of 19; a balance of 30 and a
        // total of 20 give 20; a balance of 8 and a total of 20 give 8.
        return if (balance < BigDecimal.ONE) {
            // 余额 < 1 USD 时，上限为支付金额 - 1
            total.subtract(BigDecimal.ONE).max(BigDecimal.ZERO)
        } else {
            // 抵扣上限 = min(余额, 支付金额)
            balance.min(total)
        }
    }

    /** Rounds the amount up to a multiple of getAmountUnit(). */
    fun roundUpAmount(value: BigDecimal): BigDecimal {
        // Example: 37 has unit 10, and 37/10 rounded up is 4, giving 40; 150 has unit 100 and
        // gives 200; an exact multiple such as 100 stays 100.
        val unit = getAmountUnit(value)
        return value.divide(BigDecimal(unit), 0, RoundingMode.CEILING).multiply(BigDecimal(unit))
    }

    /**
     * Boundary values move to the larger unit, so 100 uses 100 and not 10, and 1000 uses 1000.
     */
    fun getAmountUnit(value: BigDecimal): Int = when {
        value < 100.toBigDecimal() -> 10
        value < 1000.toBigDecimal() -> 100
        value < 10000.toBigDecimal() -> 1000
        else -> 10000
    }

    /** Resolved payment channel: ALIPAY or WEIXIN, defaults to ALIPAY. */
    var payChannel: PayChannel = PayChannel.ALIPAY

    /** 支付模式：1=续费，2=购买 */
    var payMode: Int = 1

    /** Loading dialog. */
    internal val loadingPopup: LoadingPopupView by lazy {
        // Created lazily on first use with the dialog's context and then reused, so every show and
        // dismiss acts on the same popup.
        XPopup.Builder(context).armdevice_ao(false).asLoading()
    }

    private fun getLoadingDialog(): LoadingPopupView = loadingPopup

    /**
     * Built from requireActivity on first access, so it must not be touched before the fragment is
     * attached; its payManager holds payState and creates the payers.
     */
    internal val renewVm: RenewPayHelper by lazy {
        RenewPayHelper(requireActivity())
    }

    /**
     * Started in onViewCreated and stopped in onDestroyView.
     */
    private val payVm: PayResultChecker by lazy {
        PayResultChecker(renewVm)
    }

    /**
     * Built on first access in onCreate with a receiver bound to the same payManager, and listens
     * for WX_PAY_FINISH; onDestroyView unsubscribes it.
     */
    private val wxPayReceiver: Subscription by lazy {
        MessageBus.getInstance().register(
            WxMessageReceiver(
                renewVm.payManager
            )
        ).on("WX_PAY_FINISH")
    }

    /**
     * Fills the buy fields and sets payMode to 2; it returns this so the call can be chained
     * before the sheet is shown.
     */
    fun setBuyInfo(
        orderReq: CreatProxyOrderReq,
        price: BigDecimal,
        goodTime: String?,
        shopName: String?
    ): IpBuyDialog {
        this.orderReq = orderReq
        this.price = price
        this.goodTime = goodTime
        this.shopName = shopName
        payMode = 2
        return this
    }

    /**
     * Fills the renew fields and sets payMode to 1; it returns this for chaining.
     */
    fun setRenewInfo(
        renewReq: PadConfigProxyRenewReq,
        price: BigDecimal,
        goodTime: String?,
        shopName: String?,
        count: String?,
        country: String?
    ): IpBuyDialog {
        this.renewReq = renewReq
        this.country = country
        this.price = price
        this.goodTime = goodTime
        this.shopName = shopName
        payMode = 1
        this.count = count
        return this
    }

    /**
     * Renew mode shows country, or a fixed placeholder when it is empty, and count; buy mode reads
     * the address and quantity from orderReq. updatePaySummary overwrites the amount set here
     * right away, unless deductLocked makes it return early.
     */
    private fun bindOrderInfo() {
        mBindings.tvShopName.text = shopName
        if (payMode == 1) {
            if (!country.isNullOrEmpty()) {
                mBindings.tvRegion.text = country
            } else {
                mBindings.tvRegion.text = "无"
            }
            mBindings.tvCount.text = count
        } else {
            mBindings.tvRegion.text = orderReq?.proxyAddress
            mBindings.tvCount.text = orderReq?.num.toString()
        }
        mBindings.tvGoodTime.text = goodTime

        mBindings.tvPayAmount.text = resources.getString(R.string.bd, getTotalAmount())
        updatePaySummary()
    }

    /**
     * Creates the adapter, then wires the cash and wallet tabs, the charge amount labels, the
     * channel options, the fee tip, the charge entry and the confirm button.
     */
    private fun setupUI() {
        payAdapter = PayMethodAdapter()
        mBindings.rvPay.adapter = payAdapter
        mBindings.rvPay.layoutManager = GridLayoutManager(context, 2)
        // This watcher does nothing; onConfirmPay reads etChargeAmount directly and selectTip
        // writes it.
        mBindings.etChargeAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Cash tab: selectedPayWay becomes 1, the filter menu appears only once payMethods has
        // loaded, and the charge section is turned off.
        mBindings.tvCash.setOnClickListener {
            Reporter.fireV2(REvent.vmos_static_ip("static_ip_select_payment_method", payMode.toString(), "cash"))
            selectedPayWay = 1
            if (payMethods != null) {
                mBindings.llMenu.visibleOrGone(true)
            }
            mBindings.tvCash.setTextColor(ColorUtils.getColor(R.color.armdevice_q))
            mBindings.tvCash.setBackgroundResource(R.drawable.Nb)
            mBindings.tvWallet.setBackgroundResource(0)
            mBindings.tvWallet.setTextColor(ColorUtils.getColor(R.color.armdevice_m))
            mBindings.rvPay.armdeviceInfo_d()
            updateExpandButton()
            mBindings.llBalance.armdevice_ap()
            updateChargeSection(false)
        }
        // Wallet tab: selectedPayWay becomes 2, and the charge section appears only when the
        // balance is below the total, for example a balance of 12.34 against a total of 20.
        mBindings.tvWallet.setOnClickListener {
            Reporter.fireV2(REvent.vmos_static_ip("static_ip_select_payment_method", payMode.toString(), "wallet"))
            selectedPayWay = 2
            mBindings.llMenu.visibleOrGone(false)
            mBindings.tvCash.setTextColor(ColorUtils.getColor(R.color.armdevice_m))
            mBindings.tvWallet.setTextColor(ColorUtils.getColor(R.color.armdevice_q))
            mBindings.tvCash.setBackgroundResource(0)
            mBindings.tvWallet.setBackgroundResource(R.drawable.Nb)
            mBindings.rvPay.armdevice_ap()
            mBindings.tvExpandAll.armdevice_ap()
            mBindings.llBalance.armdeviceInfo_d()
            android.util.Log.d(
                TAG,
                "setupUI: ${BigDecimal.valueOf(UserManager.getUserInfo()?.accountBalance ?: 0L).divide(BigDecimal(100))}"
            )
            // 钱包金额小于所需要支付的金额
            if (getBalanceAmount() < getTotalAmount()) {
                updateChargeSection(true)
            } else {
                updateChargeSection(false)
            }
        }
        // A click on a label copies its amount into etChargeAmount and marks that label as the
        // chosen one.
        mBindings.tv1.armdevice_ad { selectTip(mBindings.tv1, R.drawable.i9) }
        mBindings.tv2.armdevice_ad { selectTip(mBindings.tv2, R.drawable.i9) }
        mBindings.tv3.armdevice_ad { selectTip(mBindings.tv3, R.drawable.i9) }
        mBindings.tv4.armdevice_ad { selectTip(mBindings.tv4, R.drawable.i9) }
        mBindings.tv5.armdevice_ad { selectTip(mBindings.tv5, R.drawable.i9) }
        mBindings.tv6.armdevice_ad { selectTip(mBindings.tv6, R.drawable.i9) }

        // Alipay / WeChat option selection

        mBindings.llAlipay.setOnClickListener {
            mBindings.ivAlipayCheck.isSelected = true
            mBindings.ivWechatCheck.isSelected = false
            payChannel = PayChannel.ALIPAY
        }
        mBindings.ivFeeTip.setOnClickListener {
            XPopup.Builder(context).atView(mBindings.ivFeeTip).armdeviceInfo_a(true)
                .asCustom(
                    RedBubbleTipPopup(
                        requireContext(), resources.getString(R.string.x4)
                    )
                )
                .armdevice_as()
        }
        mBindings.llWechat.setOnClickListener {
            mBindings.ivAlipayCheck.isSelected = false
            mBindings.ivWechatCheck.isSelected = true
            payChannel = PayChannel.WEIXIN
        }
        // Both options are clicked in turn, so after setup payChannel is WEIXIN and only the
        // WeChat check is selected.
        mBindings.llAlipay.callOnClick()
        mBindings.llWechat.callOnClick()

        setupTipView(mBindings.tvAgreement)

        // 钱包余额
        mBindings.tvWalletBalance.text = resources.getString(
            R.string.t,
            "$" + BigDecimal.valueOf(UserManager.getCachedUserInfo()?.accountBalance ?: 0L).formatCents()
        )

        mBindings.ivWalletCheck.isSelected = true
        // Opens ChargeDialog at 80% of the screen height, then closes this sheet.
        mBindings.tvCharge.setOnClickListener {
            XPopup.Builder(requireContext())
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt()).armdevice_ap(false)
                .armdeviceCollect_a(false).armdevice_ai(false)
                .asCustom(
                    ChargeDialog(requireActivity())
                ).armdevice_as()
            dismiss()
        }
        mBindings.btnConfirm.armdevice_ac(3000L) { onConfirmPay() }
    }

    /**
     * Creates the filter dialog once per view, and picking an item only dismisses it. The menu
     * click returns early while payMethods is null, and otherwise hides the filter tip before
     * showing the dialog at 80% of the screen height.
     */
    fun setupPayMenu() {
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        val dialog = context?.let { ChargeChooseDialog(it) }
        // Kept in a field so the listener dismisses the same instance that the menu shows.
        chargeChooseDialog = dialog
        dialog?.setOnItemSelectedListener(object : ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                lifecycleScope.launch {
                    chargeChooseDialog?.dismiss()
                }
            }
        })
        mBindings.llMenu.armdevice_ad {
            if (payMethods == null) return@armdevice_ad
            mBindings.llFilterTip.visibleOrGone(false)
            XPopup.Builder(context).armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false).armdeviceCollect_a(false).armdevice_ai(false)
                .asCustom(chargeChooseDialog)
                .armdevice_as()
        }
    }

    /**
     * Turns deduction on at its cap when the balance is positive, then wires the deduct controls.
     * With deductLocked it only hides the row; with a zero balance it also clears deductEnabled
     * and deductAmount. Example: a balance of 12.34 and a total of 20 start at 12.34.
     */
    internal fun setupDeduct() {
        if (deductLocked) {
            mBindings.llBalanceDeduct.armdevice_ap()
            return
        }
        val balance = getBalanceAmount()
        if (balance <= BigDecimal.ZERO) {
            mBindings.llBalanceDeduct.armdevice_ap()
            deductEnabled = false
            deductAmount = BigDecimal.ZERO
            return
        }
        mBindings.llBalanceDeduct.armdeviceInfo_d()
        mBindings.tvDeductBalance.text = "US$" + balance.setScale(2, RoundingMode.DOWN)
        deductEnabled = true
        // The cap is cut to cents before it is written back, so the field never shows more than
        // two decimals.
        deductAmount = getDeductCap().truncateCents()
        mBindings.ivDeductCheck.isSelected = true
        mBindings.llDeductBody.armdeviceInfo_d()
        setInputAmount(deductAmount)
        mBindings.ivDeductCheck.armdevice_ad { toggleDeduct() }
        mBindings.tvDeductTitle.armdevice_ad { toggleDeduct() }
        // Full deduct switches deduction on if needed and resets the amount to the cap, whatever
        // was typed.
        mBindings.tvFullDeduct.armdevice_ad {
            if (!deductEnabled) {
                deductEnabled = true
                mBindings.ivDeductCheck.isSelected = true
                mBindings.llDeductBody.armdeviceInfo_d()
            }
            // 用户点击"全额抵扣"按钮 → 按抵扣上限抵扣
            deductAmount = getDeductCap().truncateCents()
            setInputAmount(deductAmount)
            updatePaySummary()
        }
        mBindings.etDeductAmount.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Skips edits made by setInputAmount or by the trimming below.
                if (settingText) return
                var input = sequence?.toString() ?: ""

                // 限制最多两位小数
                if (input.contains(".") && input.length - input.indexOf(".") > 3) {
                    settingText = true
                    input = input.substring(0, input.indexOf(".") + 3)
                    mBindings.etDeductAmount.setText(input)
                    mBindings.etDeductAmount.setSelection(input.length)
                    settingText = false
                }

                // An empty or unparsable field counts as zero.
                deductAmount = input.toBigDecimalOrNull() ?: BigDecimal.ZERO

                // 输入超过抵扣上限时，自动截断
                val cap = getDeductCap()
                // Example: typing 50 with a cap of 20 rewrites the field to that cap cut to cents.
                if (deductAmount > cap) {
                    deductAmount = cap.truncateCents()
                    setInputAmount(deductAmount)
                }

                updatePaySummary()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        updatePaySummary()
    }

    /**
     * Flips deduction: on sets the amount to the cap cut to cents, off sets it to zero and empties
     * the field.
     */
    private fun toggleDeduct() {
        deductEnabled = !deductEnabled
        mBindings.ivDeductCheck.isSelected = deductEnabled
        mBindings.llDeductBody.visibleOrGone(deductEnabled)
        deductAmount = when {
            deductEnabled -> getDeductCap().truncateCents()
            else -> BigDecimal.ZERO
        }
        setInputAmount(deductAmount)
        updatePaySummary()
    }

    /** 截断到分，保留两位小数。 */
    private fun BigDecimal.truncateCents(): BigDecimal = this.setScale(2, RoundingMode.DOWN)

    /** 是否已抵扣全额（无需单独支付）。 */
    private fun isFullyDeducted(): Boolean {
        // For a positive total this can be true only when the balance is at least 1, since below 1
        // the cap stays at total minus 1.
        return deductEnabled && getDeductibleAmount() >= getTotalAmount()
    }

    /**
     * Clamps the amount again, because the cap follows the current balance and total. It then
     * shows the total when fully deducted, and otherwise the online remainder rounded half up to
     * cents. Example: a total of 20 and a deduction of 12.34 show 7.66.
     */
    private fun updatePaySummary() {
        if (deductLocked) return

        // 抵扣金额超出抵扣上限时自动截断
        if (deductEnabled) {
            val cap = getDeductCap()
            if (deductAmount > cap) {
                deductAmount = cap.truncateCents()
                setInputAmount(deductAmount)
            }
        }

        val onlineAmount = getOnlinePayAmount()
        val fullyDeducted = isFullyDeducted()

        if (fullyDeducted) {
            // 全额抵扣：显示商品总价，隐藏支付方式面板
            mBindings.tvPayAmount.text = resources.getString(R.string.bd, getTotalAmount())
            mBindings.rvPay.armdevice_ap()
            mBindings.tvExpandAll.armdevice_ap()
            mBindings.llMenu.visibleOrGone(false)
        } else {
            // 部分抵扣或未抵扣：显示剩余需线上支付金额
            mBindings.tvPayAmount.text =
                resources.getString(R.string.bd, onlineAmount.setScale(2, RoundingMode.HALF_UP))
            mBindings.rvPay.armdeviceInfo_d()
            mBindings.llMenu.visibleOrGone(true)
        }

        updateExpandButton()
    }

    internal fun updateExpandButton() {
        // The expand button needs payDataReady and loaded data with more than one method, no lock,
        // and some amount left to pay online.
        val hasMultiple = payMethods?.let { payDataReady && it.size > 1 } ?: false
        mBindings.tvExpandAll.visibleOrGone(hasMultiple && !deductLocked && !isFullyDeducted())
    }

    /**
     * Defaults to true; updateExpandButton reads it together with payMethods.
     */
    internal var payDataReady = true

    /**
     * settingText stays raised for the whole write so the watcher skips it; zero or less empties
     * the field instead of showing 0.
     */
    private fun setInputAmount(value: BigDecimal) {
        settingText = true
        if (value <= BigDecimal.ZERO) {
            mBindings.etDeductAmount.setText("")
        } else {
            mBindings.etDeductAmount.setText(value.toPlainString())
            mBindings.etDeductAmount.setSelection(mBindings.etDeductAmount.text.length)
        }
        settingText = false
    }

    /** 当前选中的支付方式：1=现金，2=钱包 */
    private var selectedPayWay = 1

    /** 用户输入的抵扣金额 */
    private var deductAmount: BigDecimal = BigDecimal.ZERO

    /**
     * With isCharge, shows the charge rows, switches the button text and fills the labels with the
     * shortfall, which is the total minus the balance in currency units. Example: a total of 20
     * and a balance of 1234 cents give 7.66.
     */
    private fun updateChargeSection(isCharge: Boolean) {
        if (isCharge) {
            mBindings.llCharge.armdeviceInfo_d()
            mBindings.llChargeItem.armdeviceInfo_d()
            mBindings.rlCharge.armdeviceInfo_d()
            mBindings.btnConfirm.text = resources.getString(R.string.Sd)
            val balance = BigDecimal.valueOf(UserManager.getUserInfo()?.accountBalance ?: 0L)
            setChargeOptions(getTotalAmount().subtract(balance.divide(BigDecimal(100))))
        } else {
            mBindings.llCharge.armdevice_ap()
            mBindings.llChargeItem.armdevice_ap()
            mBindings.rlCharge.armdevice_ap()
            mBindings.btnConfirm.text = resources.getString(R.string.lm)
        }
    }

    /** Set the charge tip labels from the amount still needed. */
    @SuppressLint("SetTextI18n")
    private fun setTipLabels(step: Int, needToCharge: BigDecimal) {
        // At or below 5 the labels are fixed at $10, $15, $20, $25 and $30, and step is ignored.
        // Otherwise tv2 starts at the rounded-up amount and each label adds step. For 37 with
        // step 10 that gives 40, 50, 60, 70 and 80.
        if (needToCharge <= BigDecimal(5)) {
            mBindings.tv2.text = "$" + BigDecimal(5).add(BigDecimal(5))
            mBindings.tv3.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(2)))
            mBindings.tv4.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(3)))
            mBindings.tv5.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(4)))
            mBindings.tv6.text = "$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(5)))
        } else {
            val base = roundUpAmount(needToCharge)
            mBindings.tv2.text = "$" + base
            mBindings.tv3.text = "$" + base.add(BigDecimal(step).multiply(BigDecimal(1)))
            mBindings.tv4.text = "$" + base.add(BigDecimal(step).multiply(BigDecimal(2)))
            mBindings.tv5.text = "$" + base.add(BigDecimal(step).multiply(BigDecimal(3)))
            mBindings.tv6.text = "$" + base.add(BigDecimal(step).multiply(BigDecimal(4)))
        }
    }

    /**
     * Picks the step from the shortfall: below 10 it is 5, from 10 to under 50 it is 10, from 50
     * to under 150 it is 20, and 150 or more gives 30. tv1 shows the exact shortfall, except at 5
     * or less, where it shows $5. Example: for 60, tv1 shows $60 and the other labels show 60, 80,
     * 100, 120 and 140.
     */
    private fun setChargeOptions(needToCharge: BigDecimal) {
        if (needToCharge < BigDecimal(10)) {
            if (needToCharge <= BigDecimal(5)) {
                mBindings.tv1.text = "$5"
            } else {
                mBindings.tv1.text = "$" + needToCharge
            }
            setTipLabels(5, needToCharge)
        } else if (needToCharge >= BigDecimal(10) && needToCharge < BigDecimal(50)) {
            mBindings.tv1.text = "$" + needToCharge
            setTipLabels(10, needToCharge)
        } else if (needToCharge >= BigDecimal(50) && needToCharge < BigDecimal(150)) {
            mBindings.tv1.text = "$" + needToCharge
            setTipLabels(20, needToCharge)
        } else if (needToCharge >= BigDecimal(150)) {
            mBindings.tv1.text = "$" + needToCharge
            setTipLabels(30, needToCharge)
        }
    }

    /** Select the tip label: all others → o0, selected → boxBgRes, amount → input. */
    private fun selectTip(chosen: TextView, boxBgRes: Int) {
        // The chosen amount goes into etChargeAmount without the dollar sign, for onConfirmPay to
        // read later.
        mBindings.etChargeAmount.setText(
            chosen.text.toString().replace("$", "")
        )
        // Resets every other label to R.drawable.o0, so only one label is highlighted.
        listOf(mBindings.tv1, mBindings.tv2, mBindings.tv3, mBindings.tv4, mBindings.tv5, mBindings.tv6).forEach {
            val isChosen = it == chosen
            it.setBackgroundResource(if (isChosen) boxBgRes else R.drawable.o0)
        }
    }

    /** Set the tip view's movement method, hint color, and formatted text. */
    private fun setupTipView(textView: TextView?) {
        // LinkMovementMethod is needed for the clickable span in tipText to react to taps.
        textView?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setHintTextColor(ResourceUtil.getColor(R.color.z0))
            text = tipText
        }
    }

    /**
     * Converts the account balance from cents and truncates to two decimals: 1234 becomes 12.34,
     * and a missing user gives 0.00.
     */
    private fun getBalanceAmount(): BigDecimal {
        val userInfo = UserManager.getUserInfo()
        return BigDecimal.valueOf(userInfo?.accountBalance ?: 0L).divide(BigDecimal(100), 2, RoundingMode.DOWN)
    }

    private fun getTotalAmount(): BigDecimal {
        return price ?: BigDecimal(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.armdevice_c)
        Log.d(TAG, "onCreate")
        // The first access here builds the subscription; this subscribe is paired with the
        // unsubscribe in onDestroyView.
        wxPayReceiver.subscribe()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A peek height of the full screen height together with skipCollapsed opens the sheet
        // expanded and skips the collapsed state when it is hidden.
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.peekHeight = ScreenUtils.getScreenHeight()
            behavior.skipCollapsed = true
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBindings = DialogIpBuyBinding.inflate(inflater, container, false)
        return mBindings.root
    }

    /**
     * Stops payVm and unsubscribes the WeChat receiver when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        payVm.stop()
        wxPayReceiver.unsubscribe()
    }

    /**
     * Order matters: setupUI creates payAdapter and the listeners before loadPayMethods starts,
     * and bindOrderInfo runs last so updatePaySummary finds the views ready. Setup still runs when
     * the sheet is being dismissed for lacking isHasValue.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        payVm.start()
        if (!isHasValue) {
            dismiss()
        }
        observeVerifyStatus()
        setupUI()
        setupPayMenu()
        loadPayMethods()
        bindOrderInfo()
    }

    private fun observeVerifyStatus() {
        // Observed with the fragment as owner, so updates stop once the fragment is destroyed.
        renewVm.payManager.payState.observe(this) { state ->
            Log.d(TAG, state.toString())
            when (state) {
                PayState.PaySuccess, PayState.WalletPaySuccess, PayState.DeductPaySuccess -> {
                    ToastUtils.showShort(R.string.pm)
                    // Observers are removed before Completed is posted, so this observer does not
                    // also run the Completed branch and publish createCvmSuccess a second time.
                    renewVm.payManager.payState.removeObservers(this)
                    renewVm.payManager.payState.postValue(PayState.Completed)
                    MessageBus.getInstance().publisher().publish(BusMessage("createCvmSuccess"))
                    openMainPage()
                    dismiss()
                }

                is PayState.OrderCreated, PayState.Completed, PayState.Closed -> {
                    // An order created, completed or closed state also publishes createCvmSuccess
                    // and goes to the main page, but without the success toast.
                    MessageBus.getInstance().publisher().publish(BusMessage("createCvmSuccess"))
                    openMainPage()
                    dismiss()
                }

                // Query states only hide the loading dialog, and the sheet stays open.
                PayState.NeedQuery, PayState.NeedRetryQuery -> {
                    lifecycleScope.launch {
                        getLoadingDialog().dismiss()
                    }
                }

                else -> {}
            }
        }
    }

    /** 点击确认按钮 → 支付，先判断是不是全额抵扣 */
    private fun onConfirmPay() {
        // With deductLocked, payment follows the selected tab: cash pays the full total through
        // the chosen method, while wallet either opens a charge dialog or pays from the balance.
        if (deductLocked) {

            if (selectedPayWay == 1) {
                Reporter.fireV2(REvent.vmos_static_ip("static_ip_pay_redirect", payMode.toString()))
                val selected = payAdapter.selectedPosition
                // An out-of-range selection, including -1, stops with a toast before any request
                // is sent.
                if (selected < 0 || selected >= payAdapter.data.size) {
                    ToastUtils.showShort(context?.getString(R.string.pu))
                    return
                }
                // The total is passed as text, and goRenewPay or goCashPay turns it into cents.
                val money = getTotalAmount().toString()
                if (payMode == 1) {
                    goRenewPay(selected, money)
                } else {
                    goCashPay(selected, money)
                }
            } else {
                Reporter.fireV2(REvent.vmos_static_ip("static_ip_click_pay_now", payMode.toString()))
                val userInfo = UserManager.getUserInfo()
                val amount =
                    BigDecimal.valueOf(userInfo?.accountBalance ?: 0L).divide(BigDecimal(100))
                // If the balance cannot cover the total, the wallet charge dialog opens with the
                // typed amount, or 0 when the field is empty or does not hold a number.
                if (amount < getTotalAmount()) {
                    // The charge dialog gets the renew request and scene in renew mode, and the
                    // buy ones otherwise.
                    var req: Any? = orderReq
                    var payScene = PayScene.BUY_PROXY
                    if (payMode == 1) {
                        payScene = PayScene.RENEW_PROXY
                        req = renewReq
                    }
                    // isAdded guards requireActivity, which throws once the fragment is detached.
                    if (isAdded) {
                        if (TextUtils.isEmpty(mBindings.etChargeAmount.text.toString())) {
                            XPopup.Builder(context)
                                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt()).armdevice_ap(false)
                                .armdeviceCollect_a(false).armdevice_ai(false)
                                .asCustom(
                                    WalletChargeDialog(requireActivity(), BigDecimal(0), payScene, req)
                                )
                                .armdevice_as()
                            dismiss()
                        } else {
                            XPopup.Builder(context)
                                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt()).armdevice_ap(false)
                                .armdeviceCollect_a(false).armdevice_ai(false)
                                .asCustom(
                                    WalletChargeDialog(
                                        requireActivity(),
                                        mBindings.etChargeAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal(0),
                                        payScene,
                                        req
                                    )
                                )
                                .armdevice_as()
                            dismiss()
                        }
                    }
                } else {
                    payWithWallet()
                }
            }
        } else {
            // Without the lock, the deduction split decides the flow and selectedPayWay is not
            // read.
            val totalAmount = getTotalAmount()
            if (totalAmount <= BigDecimal.ZERO) {
                ToastUtils.showShort(resources.getString(R.string.op))
                return
            }

            // 校验：总额 == 抵扣额 + 在线支付额（元转分）
            val totalCent = totalAmount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val deductCent = getDeductibleAmount().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val onlineCent = getOnlinePayAmount().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            if (deductCent + onlineCent != totalCent) {
                Log.e(TAG, "Pay amount mismatch! total=$totalCent deduct=$deductCent online=$onlineCent")
                ToastUtils.showShort("支付金额计算异常，请刷新重试")
                return
            }

            Reporter.fireV2(REvent.vmos_static_ip("static_ip_click_pay_now", payMode.toString()))
            // 总价全部被抵扣时，不再拉起支付方式，直接走抵扣支付
            if (isFullyDeducted()) {
                startPaymentFlow()
                return
            }
            val selected = payAdapter.selectedPosition
            if (selected < 0 || selected >= payAdapter.data.size) {
                ToastUtils.showShort(context?.getString(R.string.pu))
                return
            }
            // Only the online remainder is charged to the selected method.
            val money = getOnlinePayAmount().toString()
            if (payMode == 1) {
                goRenewPay(selected, money)
            } else {
                // 购买订单
                goCashPay(selected, money)
            }
        }
    }

    private fun openMainPage() {
        // Starts MainActivity from whichever activity is on top, passing 0 as its argument.
        MainActivity.start(ActivityUtils.getTopActivity(), 0)
    }

    /**
     * Runs startChargeFlow only when verifyBefore finds no payment in progress.
     */
    private fun payWithWallet() = verifyBefore {
        startChargeFlow()
    }

    /** 钱包支付流程 */
    private fun startChargeFlow() {
        // In renew mode a failure also hides the loading dialog; in buy mode a failure is only
        // logged.
        getLoadingDialog().armdevice_as()
        if (payMode == 1) {
            // This runs on the IO dispatcher; a failure is logged and the loading dialog hidden.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // A null request ends the coroutine without any call.
                    val req = renewReq ?: return@launch
                    request(false) { createRenewProxyOrder(req) }
                } catch (e: Exception) {
                    Log.w(TAG, "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                    withContext(Dispatchers.Main) {
                        getLoadingDialog().dismiss()
                    }
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val req = orderReq ?: return@launch
                    request(false) { createProxyOrder(req) }
                } catch (e: Exception) {
                    Log.w(TAG, "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                }
            }
        }
    }

    /**
     * Full-deduction payment, guarded by verifyBefore in the same way as the wallet flow.
     */
    private fun startPaymentFlow() = verifyBefore {
        requestPayment()
    }

    /** 全额抵扣支付 */
    private fun requestPayment() {
        // Uses the payer for payChannel with whichever request matches payMode.
        getLoadingDialog().armdevice_as()
        if (payMode == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val req = renewReq ?: return@launch
                    renewVm.payManager.createPayer(payChannel).renewProxy(req)
                } catch (e: Exception) {
                    Log.w(TAG, "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val req = orderReq ?: return@launch
                    renewVm.payManager.createPayer(payChannel).buyProxy(req)
                } catch (e: Exception) {
                    Log.w(TAG, "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                }
            }
        }
    }

    /**
     * Runs block only when payState has a value that is not Paying, Querying, Creating or
     * Verifying. A null state runs nothing, and a state in progress is only logged.
     */
    private fun verifyBefore(block: () -> Unit) {
        val verifyStatus = renewVm.payManager.payState.value
        verifyStatus?.let {
            Log.d(TAG, "verifyStatus $verifyStatus")
            val inProgress =
                verifyStatus == PayState.Paying || verifyStatus == PayState.Querying || verifyStatus == PayState.Creating || verifyStatus == PayState.Verifying
            if (inProgress) {
                Log.w(TAG, "do not repeat the operation")
            } else {
                block()
            }
        }
    }

    /** 获取当前选中的优惠券 */
    fun getCouponSelected(): CouponItem? =
        couponResp?.couponList?.firstOrNull { it.selected == true }

    /**
     * Shows the loading dialog, then writes the order into renewReq. The amount string becomes
     * whole cents with setScale(0), so 7.66 gives 766, and it goes in with the chosen method's
     * payId, payType and payEnum.
     */
    fun goRenewPay(pos: Int, totalAmount: String) {
        getLoadingDialog().armdevice_as()
        val req = renewReq ?: return
        val wayId = payAdapter.data[pos].payId
        val wayType = payAdapter.data[pos].payType
        val payEnum = payAdapter.data[pos].payEnum
        req.order =
            GoChargeReq(
                BigDecimal(totalAmount)
                    .multiply(BigDecimal(100))
                    .setScale(0),
                wayId,
                wayType,
                payEnum
            )
        lifecycleScope.launch {
            // 根据支付方式是否为微信分别调用
            val method = payAdapter.data[pos]
            // A payId of 23 goes through the WEIXIN payer, whatever payChannel holds; any other id
            // creates the renew order through request.
            if (method.payId == 23) {
                // 微信支付
                try {
                    renewVm.payManager.createPayer(PayChannel.WEIXIN).renewProxy(req)
                    withContext(Dispatchers.Main) {
                        getLoadingDialog().dismiss()
                    }
                } catch (e: Exception) {
                    Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                }
            } else {
                // 现金支付
                try {
                    val resp = request(false) { createRenewProxyOrder(req) }
                    // Both an ok and a failed response hide the loading dialog here.
                    if (resp.isOk()) {
                        withContext(Dispatchers.Main) {
                            getLoadingDialog().dismiss()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            getLoadingDialog().dismiss()
                        }
                    }
                } catch (e: Exception) {
                    Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                    withContext(Dispatchers.Main) {
                        getLoadingDialog().dismiss()
                    }
                }
            }
        }
    }

    /**
     * Works like goRenewPay, but fills orderReq and calls buyProxy or createProxyOrder.
     */
    private fun goCashPay(pos: Int, totalAmount: String) {
        getLoadingDialog().armdevice_as()
        val req = orderReq ?: return
        val wayId = payAdapter.data[pos].payId
        val wayType = payAdapter.data[pos].payType
        val payEnum = payAdapter.data[pos].payEnum
        req.order =
            GoChargeReq(
                BigDecimal(totalAmount)
                    .multiply(BigDecimal(100))
                    .setScale(0),
                wayId,
                wayType,
                payEnum
            )
        lifecycleScope.launch {
            // 根据支付方式是否为微信分别调用
            val method = payAdapter.data[pos]
            // A payId of 23 uses the WEIXIN payer; other methods create the proxy order through
            // request.
            if (method.payId == 23) {
                // 微信支付
                try {
                    renewVm.payManager.createPayer(PayChannel.WEIXIN).buyProxy(req)
                    withContext(Dispatchers.Main) {
                        getLoadingDialog().dismiss()
                    }
                } catch (e: Exception) {
                    Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                }
            } else {
                try {
                    val resp = request(false) { createProxyOrder(req) }
                    if (resp.isOk()) {
                        withContext(Dispatchers.Main) {
                            getLoadingDialog().dismiss()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            getLoadingDialog().dismiss()
                        }
                    }
                } catch (e: Exception) {
                    Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                    withContext(Dispatchers.Main) {
                        getLoadingDialog().dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The simple class name, used as the log tag throughout.
         */
        internal val TAG: String = IpBuyDialog::class.java.simpleName

        /** Shared log tag for all inner classes. */
        fun getLogTag(): String = TAG
    }
}
