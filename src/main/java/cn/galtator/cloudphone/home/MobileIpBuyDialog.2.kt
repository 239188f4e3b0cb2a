/*
 * Presents a bottom sheet for buying a dynamic proxy order, showing its count, time and price and
 * collecting payment either through a chosen online method or from the account balance.
 * setOrderInfo supplies the order, price and time before the sheet is shown. onViewCreated then
 * wires the views and fetches the payment methods, and that fetch ends by setting up the balance
 * deduction. Deduction state (deductChecked, deductAmount) feeds getDeductAmount and
 * getOnlinePayAmount, which drive both the price text and the confirm path. Every payment route
 * reports through renewViewModel.payManager.payStatus, and observePayStatus reacts to it by
 * closing the sheet and opening MainActivity.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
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
import cn.galtator.cloudphone.pay.PayAction
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.service.ServiceCall
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.ChargeDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.galtator.utils.ClickSpans
import com.galtator.utils.PayUtil
import com.galtator.utils.ex.toDollarText
import com.galtator.utils.showIf
import com.britenia.ability.foundation.message.eventbus.BusMessage
import com.britenia.ability.foundation.message.eventbus.BusSubscription
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.utils.ContextHolder
import com.britenia.ability.utils.ResourceUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The no-argument constructor leaves hasValue false, so an instance built that way is dismissed in
 * onViewCreated.
 */
class MobileIpBuyDialog() : BottomSheetDialogFragment() {
    companion object {
        val TAG: String = MobileIpBuyDialog::class.java.simpleName
    }

    /**
     * Only this constructor sets hasValue; pass true for the sheet to stay open after its view is
     * created.
     */
    constructor(isHasValue: Boolean) : this() {
        hasValue = isHasValue
    }

    /**
     * The order, price and goodTime fields stay null until setOrderInfo runs; a null price makes
     * getPayAmount return zero.
     */
    private var order: DynamicProxyOrder? = null
    private var price: BigDecimal? = null
    private var goodTime: String? = null
    private var hasValue: Boolean = false

    // region Lazy vals
    internal val loadingPopup: LoadingPopupView by lazy {
        // Built lazily from the fragment context, so it must first be touched while the fragment
        // is attached.
        XPopup.Builder(context)
            .armdevice_ao(false)
            .asLoading()
    }
    /**
     * Holds the payManager whose payStatus LiveData is shared by the message receiver, the result
     * checker, the observer and the pay methods below.
     */
    private val renewViewModel: RenewPayHelper by lazy { RenewPayHelper(requireActivity()) }
    private val tipSpannable: Spannable by lazy {
        val fulltext = resources.getString(R.string.bE)
        val link = resources.getString(R.string.cE)
        // The link text must occur inside fulltext; if it does not, indexOf returns -1 and setSpan
        // receives an invalid range.
        val startIndex = fulltext.indexOf(link)
        val spannable = SpannableString.valueOf(fulltext)
        spannable.setSpan(
            ClickSpans.create(
                ResourceUtils.color(R.color.armdevice_p), false
            ) { _ ->
                // open the purchase terms page
                val title = resources.getString(R.string.HB)
                val url = "https://www.phone-service.example/tos/purchase.html"
                WebViewFragment.start(ContextHolder.getContext(), title, url)
            },
            startIndex, startIndex + link.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The span covers only the link substring, so only that part of the tip is clickable.
        spannable
    }

    /**
     * Routes bus messages matching the "WX_PAY_FINISH" filter to a receiver bound to the same
     * payManager, so a finished payment updates the shared payStatus.
     */
    private val eventSubscriber: BusSubscription by lazy {
        MessageBus.getDefault()
            .register(WxMessageReceiver(renewViewModel.payManager))
            .filter("WX_PAY_FINISH")
    }
    /**
     * Started in onViewCreated and stopped in onDestroyView, so it is active only while a view
     * exists.
     */
    private val stateHelper: PayResultChecker by lazy {
        PayResultChecker(renewViewModel)
    }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.armdevice_c)
        Log.d(TAG, "onCreate")
        // Registration happens here, once per fragment instance, while unsubscribing happens in
        // onDestroyView.
        eventSubscriber.subscribe()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.let { bsd ->
            val behavior = bsd.behavior
            // A peek height equal to the screen height, together with skipCollapsed, makes the
            // sheet open fully expanded and close without stopping at a collapsed height.
            behavior.peekHeight = ScreenUtils.getScreenHeight()
            behavior.skipCollapsed = true
        }

        return dialog
    }

    internal lateinit var mBindings: DialogIpBuyBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBindings = DialogIpBuyBinding.inflate(inflater, container, false)
        // A chooser is built for each view, and onDestroyView releases it; it stays null if no
        // context is available.
        chargeChooser = context?.let { ChargeChooseDialog(it) }
        chargeChooser?.setOnItemSelectedListener(object : ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                Log.d(
                    TAG,
                    "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}"
                )
                // Filters the cached payMethods. Nothing happens if they are not loaded, were
                // cleared, or the view is gone.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { applyPayFilter(payType, region) }
            }
        })
        // onMenuClick does nothing until payMethods has loaded.
        mBindings.llMenu.armdevice_ad { onMenuClick(it) }
        return mBindings.root
    }

    override fun onDestroyView() {
        // Clearing payMethods first turns any pending filter or menu callback into a no-op once
        // the view is gone.
        payMethods = null
        // The listener is detached before the chooser is dismissed, so dismissing cannot trigger a
        // filter on a destroyed view.
        chargeChooser?.setOnItemSelectedListener(null)
        chargeChooser?.takeIf { it.isShow }?.dismiss()
        chargeChooser = null
        super.onDestroyView()
        // The checker is stopped and the bus subscription dropped only after super.onDestroyView.
        stateHelper.stop()
        eventSubscriber.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checker starts before the hasValue check, so it runs even when the sheet is about to
        // be dismissed; onDestroyView stops it again.
        stateHelper.start()
        if (!hasValue)  dismiss()
        // Setup order matters: setupViews creates renewAdapter, which loadPayMethods and
        // onConfirmClick use, and bindViews reads the price that setOrderInfo stored.
        observePayStatus()
        setupViews()
        loadPayMethods()
        bindViews()
    }

    // region Orders/Payments
    private var payMode: Int = 1 // 1 = online payment, 2 = wallet balance
    private var payChannel: PayChannel = PayChannel.ALIPAY

    /**
     * With isCharge true, works out how much must be topped up: the price minus the balance, where
     * the balance is stored in cents. Example: price 12.00 and accountBalance 450 give 12.00 -
     * 4.50 = 7.50. Otherwise restores the plain confirm text.
     */
    private fun updateBalanceRow(isCharge: Boolean) {
        if (isCharge) {
            mBindings.llCharge.armdeviceInfo_d()
            mBindings.llChargeItem.armdeviceInfo_d()
            mBindings.rlCharge.armdeviceInfo_d()
            mBindings.btnConfirm.text = getResources().getString(R.string.Sd)
            val payAmount = getPayAmount()
            val account = BigDecimal.valueOf(UserManager.userInfo?.accountBalance ?: 0L)
            val needChargeAmount = payAmount.subtract(account.divide(BigDecimal(100)))
            updateChargeSuggestions(needChargeAmount)
        } else {
            mBindings.llCharge.armdevice_ap()
            mBindings.llChargeItem.armdevice_ap()
            mBindings.rlCharge.armdevice_ap()
            mBindings.btnConfirm.text = getResources().getString(R.string.lm)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateChargeButtons(i: Int, needChargeAmount: BigDecimal) {
        // Presets are five steps of size i above a base. When the shortfall is at most 5 the base
        // is fixed at 5 and the step is 5, so the presets read $10, $15, $20, $25 and $30.
        val index = needChargeAmount.compareTo(BigDecimal(5))
        if (index <= 0) {
            mBindings.tv2.setText("$" + BigDecimal(5).add(BigDecimal(5)))
            mBindings.tv3.setText("$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(2))))
            mBindings.tv4.setText("$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(3))))
            mBindings.tv5.setText("$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(4))))
            mBindings.tv6.setText("$" + BigDecimal(5).add(BigDecimal(5).multiply(BigDecimal(5))))
        } else {
            // Otherwise the base is the shortfall rounded up by roundUpToStep. Example: need 7.50
            // with i = 5 gives a base of 10 and presets of $10, $15, $20, $25 and $30. Need 60
            // with i = 20 gives $60, $80, $100, $120 and $140.
            val amount = roundUpToStep(needChargeAmount)
            mBindings.tv2.setText("$" + amount)
            mBindings.tv3.setText("$" + amount.add(BigDecimal(i).multiply(BigDecimal(1))))
            mBindings.tv4.setText("$" + amount.add(BigDecimal(i).multiply(BigDecimal(2))))
            mBindings.tv5.setText("$" + amount.add(BigDecimal(i).multiply(BigDecimal(3))))
            mBindings.tv6.setText("$" + amount.add(BigDecimal(i).multiply(BigDecimal(4))))
        }
    }

    // region Charge-related helpers
    private fun updateChargeSuggestions(needChargeAmount: BigDecimal) {
        // Chooses the preset step from the shortfall: under 10 the step is 5, 10 to under 50 it is
        // 10, 50 to under 150 it is 20, and 150 or more it is 30. tv1 shows the exact shortfall,
        // but never less than $5.
        val index = needChargeAmount.compareTo(BigDecimal(10))
        if (index < 0) {
            // A shortfall of 5 or less, including zero or a negative one, shows the $5 minimum on
            // tv1.
            if (needChargeAmount.compareTo(BigDecimal(5)) <= 0 ) {
                mBindings.tv1.setText("$5")
            } else {
                // The shortfall is printed as is, without rounding, so 7.5 shows as "$7.5".
                mBindings.tv1.setText("$" + needChargeAmount)
            }
            updateChargeButtons(5, needChargeAmount)
        }
        else if (needChargeAmount.compareTo(BigDecimal(10)) >= 0 && needChargeAmount.compareTo(BigDecimal(50)) < 0) {
            mBindings.tv1.setText("$" + needChargeAmount)
            updateChargeButtons(10, needChargeAmount)
        }
        else if (needChargeAmount.compareTo(BigDecimal(50)) >= 0 && needChargeAmount.compareTo(BigDecimal(150)) < 0) {
            mBindings.tv1.setText("$" + needChargeAmount)
            updateChargeButtons(20, needChargeAmount)
        }
        else if (needChargeAmount.compareTo(BigDecimal(150)) >= 0) {
            mBindings.tv1.setText("$" + needChargeAmount)
            updateChargeButtons(30, needChargeAmount)
        }
    }
    // endregion

    private fun setupViews() {
        val binding = mBindings
        // Creates renewAdapter, which onConfirmClick, submitPay and loadPayMethods read; this must
        // run before them.
        renewAdapter = PayMethodAdapter()
        binding.rvPay.adapter = renewAdapter
        binding.rvPay.layoutManager = GridLayoutManager(context, 2)
        binding.etChargeAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field removes the highlight from every preset, because the field no
                // longer matches any of them.
                if (s.isNullOrEmpty()) {
                    listOf(binding.tv1, binding.tv2, binding.tv3, binding.tv4, binding.tv5, binding.tv6)
                        .forEach { it.setBackgroundResource(R.drawable.o0) }
                }
            }
        })
        binding.tvOnlinePay.setOnClickListener { onOnlinePayClick(binding) }
        binding.tvWalletPay.setOnClickListener { onWalletPayClick(binding) }
        binding.tv1.armdevice_ad { selectChargeOption(binding, binding.tv1) }
        binding.tv2.armdevice_ad { selectChargeOption(binding, binding.tv2) }
        binding.tv3.armdevice_ad { selectChargeOption(binding, binding.tv3) }
        binding.tv4.armdevice_ad { selectChargeOption(binding, binding.tv4) }
        binding.tv5.armdevice_ad { selectChargeOption(binding, binding.tv5) }
        binding.tv6.armdevice_ad { selectChargeOption(binding, binding.tv6) }
        binding.rlAlipay.setOnClickListener { onAlipayClick(binding) }
        binding.ivTip.setOnClickListener { onTipIconClick(binding) }
        binding.rlWeixin.setOnClickListener { onWeixinClick(binding) }
        // Both clicks run in sequence and the second one wins, so the sheet opens with
        // ivWeixinCheck selected and payChannel set to WEIXIN.
        binding.rlAlipay.callOnClick()
        binding.rlWeixin.callOnClick()
        setupTipText(binding.tvTip)
        // Reads cachedUserInfo here, while the deduction and charge logic read
        // UserManager.userInfo.
        val accountBalance = UserManager.cachedUserInfo?.accountBalance
        // A missing cachedUserInfo shows a zero balance.
        val balance = BigDecimal.valueOf(accountBalance ?: 0L)
        val display = "$" + balance.toDollarText()
        binding.tvBalance.setText(resources.getString(R.string.t, display))
        // the balance row is selected by default
        binding.ivBalanceCheck.setSelected(true)
        binding.tvCharge.setOnClickListener { onChargeClick(it) }
        // The 3000 ms argument is passed to the confirm click helper together with the handler.
        binding.btnConfirm.armdevice_ac(3000L) { onConfirmClick(it) }
    }

    // Puts the tapped preset amount into the charge field and highlights only that preset
    private fun selectChargeOption(binding: DialogIpBuyBinding, selected: TextView) {
        // The preset labels begin with "$", which is stripped so that onConfirmClick can parse the
        // field as a number.
        binding.etChargeAmount.setText(selected.text.toString().replace("$", ""))
        listOf(binding.tv1, binding.tv2, binding.tv3, binding.tv4, binding.tv5, binding.tv6).forEach {
            // Reference equality picks the tapped view, so exactly one preset gets the selected
            // background.
            it.setBackgroundResource(if (it === selected) R.drawable.i9 else R.drawable.o0)
        }
    }

    private fun setupTipText(tvTip: TextView?) {
        // LinkMovementMethod is what lets the click span inside tipSpannable receive taps.
        tvTip?.movementMethod = LinkMovementMethod.getInstance()
        tvTip?.setHintTextColor(ResourceUtils.color(R.color.z0))
        tvTip?.text = tipSpannable
    }

    // region UI updates
    @SuppressLint("StringFormatInvalid")
    private fun bindViews() {
        // The area and spec sections do not apply to this purchase, so they are always hidden
        // here.
        mBindings.layoutArea.visibility = View.GONE
        mBindings.layoutSpec.visibility = View.GONE
        // This sheet's pay-way tabs; tv_cash / tv_wallet are the static-IP sheet's.
        mBindings.tvCash.visibility = View.GONE
        mBindings.tvWallet.visibility = View.GONE
        mBindings.tvOnlinePay.visibility = View.VISIBLE
        mBindings.tvWalletPay.visibility = View.VISIBLE
        mBindings.tvCountLabel.text = getResources().getString(R.string.sr)
        // Shows the literal text "null" when the order or its goodNum is missing.
        mBindings.tvCount.text = order?.goodNum?.toString() ?: "null"
        mBindings.tvTimeLabel.text = getResources().getString(R.string.lr)
        mBindings.tvTime.text = goodTime
        // This first price text is the full amount; refreshPayUi replaces it straight away when a
        // deduction applies.
        mBindings.tvPrice.text = getResources().getString(R.string.bd, getPayAmount())
        refreshPayUi()
    }

    /**
     * Cleared for good by the Show all button in loadPayMethods, which keeps the expand button
     * hidden afterwards.
     */
    internal var tipEnabled: Boolean = true

    private fun refreshExpandButton() {
        // The button is shown only when more than one method is loaded, it has not been used yet,
        // walletOnly is false and the balance does not cover the whole price.
        val hasPayMethods = tipEnabled && payMethods?.let { it.size > 1 } == true
        mBindings.tvExpandAll.showIf(hasPayMethods && !walletOnly && !isFullyDeducted())
    }

    /**
     * Central redraw after any change to the deduction. It first clamps deductAmount to the
     * current cap, then shows either the full price, when the balance covers it, or the remaining
     * online amount rounded HALF_UP to cents.
     */
    private fun refreshPayUi() {
        if (walletOnly) return
        if (deductChecked) {
            val maxDeduct = getMaxDeductableAmount()
            // Re-clamps the deduction in case the cap has changed since the amount was entered.
            if (deductAmount > maxDeduct) {
                deductAmount = truncateToCents(maxDeduct)
                setAmountText(deductAmount)
            }
        }
        val onlinePayAmount = getOnlinePayAmount()
        // A fully deducted order needs no online method, so the method grid, the expand button and
        // the filter menu are all taken away.
        if (isFullyDeducted()) {
            mBindings.tvPrice.text = resources.getString(R.string.bd, getPayAmount())
            mBindings.rvPay.armdevice_ap()
            mBindings.tvExpandAll.armdevice_ap()
            mBindings.llMenu.showIf(false)
        } else {
            mBindings.tvPrice.text = resources.getString(R.string.bd, onlinePayAmount.setScale(2, RoundingMode.HALF_UP))
            mBindings.rvPay.armdeviceInfo_d()
            // The filter menu appears only after the methods have loaded.
            mBindings.llMenu.showIf(payMethods != null)
        }
        refreshExpandButton()
    }

    private fun onMenuClick(v: View?) {
        // The chooser has no data to filter until loadPayMethods succeeds.
        if (payMethods == null) return
        // The filter tip is taken away once the user opens the menu.
        mBindings.llFilterTip.showIf(false)
        XPopup.Builder(context)
            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(chargeChooser)
            .show()
    }

    /**
     * deductChecked turns the balance offset on or off, and deductAmount is the value in currency
     * units, kept to at most two decimal places.
     */
    private var deductChecked: Boolean = false
    private var deductAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Re-entrancy guard: it is true while the code itself writes etDeductAmount, so the watcher
     * below skips its own edits.
     */
    private var updatingText = false

    /**
     * Runs once after the payment-method fetch ends, whether it returned data, returned nothing or
     * failed. A positive balance turns the deduction on at its cap by default; a zero balance
     * resets the deduction to off and zero.
     */
    private fun refreshDeductUi() {
        if (walletOnly) { mBindings.llBalanceDeduct.armdevice_ap(); return }
        val balance = getAccountBalance()
        if (balance <= BigDecimal.ZERO) {
            mBindings.llBalanceDeduct.armdevice_ap(); deductChecked = false; deductAmount = BigDecimal.ZERO; return
        }
        mBindings.llBalanceDeduct.armdeviceInfo_d()
        // Shows the balance truncated toward zero, so 12.349 becomes US$12.34.
        mBindings.tvDeductBalance.text = "US$" + balance.setScale(2, RoundingMode.DOWN)
        deductChecked = true
        deductAmount = truncateToCents(getMaxDeductableAmount())
        mBindings.ivDeductCheck.isSelected = true
        mBindings.llDeductBody.armdeviceInfo_d()
        setAmountText(deductAmount)
        mBindings.ivDeductCheck.armdevice_ad { toggleDeduct() }
        mBindings.tvDeductTitle.armdevice_ad { toggleDeduct() }
        mBindings.tvFullDeduct.armdevice_ad { onFullDeductClick(it) }
        // A listener is added each time this method runs, and loadPayMethods calls it once per
        // view.
        mBindings.etDeductAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (updatingText) return
                var raw = s?.toString().orEmpty()
                // keep at most two decimal places
                if (raw.contains(".") && raw.length - raw.indexOf(".") > 3) {
                    updatingText = true
                    raw = raw.substring(0, raw.indexOf(".") + 3)
                    mBindings.etDeductAmount.setText(raw); mBindings.etDeductAmount.setSelection(raw.length); updatingText = false
                }
                // Empty or non-numeric text counts as a deduction of zero.
                val value = raw.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val maxDeduct = getMaxDeductableAmount()
                // An entry above the cap is replaced by the cap truncated to cents, and the field
                // is rewritten to show it.
                if (value > maxDeduct) {
                    val truncated = truncateToCents(maxDeduct)
                    deductAmount = truncated; setAmountText(truncated)
                } else deductAmount = value
                refreshPayUi()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        refreshPayUi()
    }
    /**
     * Zero or a negative amount empties the field instead of showing "0". The caret is moved to
     * the end after each rewrite.
     */
    private fun setAmountText(amount: BigDecimal) {
        updatingText = true
        if (amount.compareTo(BigDecimal.ZERO) <= 0) mBindings.etDeductAmount.setText("") else {
            mBindings.etDeductAmount.setText(amount.toPlainString())
            mBindings.etDeductAmount.setSelection(mBindings.etDeductAmount.text.length)
        }
        updatingText = false
    }

    private fun truncateToCents(value: BigDecimal): BigDecimal = value.setScale(2, RoundingMode.DOWN)

    /**
     * Turning the deduction on fills in the full cap; turning it off sets zero. Either way
     * refreshPayUi then redraws the price.
     */
    private fun toggleDeduct() {
        deductChecked = !deductChecked
        mBindings.ivDeductCheck.isSelected = deductChecked
        mBindings.llDeductBody.showIf(deductChecked)
        if (deductChecked) {
            val maxDeduct = getMaxDeductableAmount()
            deductAmount = truncateToCents(maxDeduct)
            setAmountText(deductAmount)
        } else {
            deductAmount = BigDecimal.ZERO
            setAmountText(deductAmount)
        }
        refreshPayUi()
    }

    private fun initData() {}

//state
    private fun getPayAmount(): BigDecimal {
        return price ?: BigDecimal(0)
    }

    /**
     * Returns zero when the deduction is off, and otherwise clamps deductAmount between 0 and the
     * current cap.
     */
    private fun getDeductAmount(): BigDecimal = if (!deductChecked) BigDecimal.ZERO else deductAmount.min(getMaxDeductableAmount()).max(BigDecimal.ZERO)

    /**
     * Remaining amount to pay online, never below zero. Example: price 12.50 with 5.00 deducted
     * leaves 7.50.
     */
    private fun getOnlinePayAmount(): BigDecimal = if (deductChecked && getDeductAmount() > BigDecimal.ZERO) (getPayAmount() - getDeductAmount()).max(BigDecimal.ZERO) else getPayAmount()

    /**
     * True when the clamped deduction reaches the price, which sends confirm to payByBalance
     * instead of an online method.
     */
    private fun isFullyDeducted(): Boolean = deductChecked && getDeductAmount() >= getPayAmount()

    /**
     * When the balance is at least 1, the cap is the smaller of balance and price. Example:
     * balance 30.00 and price 12.50 give 12.50, a full deduction. When the balance is below 1, the
     * cap is the price minus 1, never below zero.
     */
    private fun getMaxDeductableAmount(): BigDecimal {
        val balanceYuan = getAccountBalance()
        val payYuan = getPayAmount()
        return if (balanceYuan < BigDecimal.ONE) (payYuan - BigDecimal.ONE).max(BigDecimal.ZERO) else balanceYuan.min(payYuan)
    }

    private fun getAccountBalance(): BigDecimal {
        val accountBalance = BigDecimal.valueOf(UserManager.userInfo?.accountBalance ?: 0L)
        // accountBalance is held in cents; dividing with scale 2 and RoundingMode.DOWN turns 12345
        // into 123.45, and a missing userInfo gives 0.00.
        return accountBalance.divide(BigDecimal(100), 2, RoundingMode.DOWN)
    }

//endregion

//region Event Handlers
    private fun onFullDeductClick(v: View?) {
        // Pressing full deduct while the deduction is off also turns it on before filling in the
        // cap.
        if (!deductChecked) {
            deductChecked = true
            mBindings.ivDeductCheck.isSelected = true
            mBindings.llDeductBody.armdeviceInfo_d()
        }
        deductAmount = truncateToCents(getMaxDeductableAmount())
        setAmountText(deductAmount)
        refreshPayUi()
    }

    private fun onAlipayClick(b: DialogIpBuyBinding) {
        b.ivAlipayCheck.isSelected = true
        b.ivWeixinCheck.isSelected = false
        payChannel = PayChannel.ALIPAY
    }

    private fun onWeixinClick(b: DialogIpBuyBinding) {
        b.ivAlipayCheck.isSelected = false
        b.ivWeixinCheck.isSelected = true
        payChannel = PayChannel.WEIXIN
    }

    private fun onTipIconClick(b: DialogIpBuyBinding) {
        // Anchors a bubble popup carrying the R.string.x4 text to the tip icon.
        XPopup.Builder(context).armdevice_ag(b.ivTip).armdeviceInfo_a(true)
            .asCustom(RedBubbleTipPopup(requireContext(), resources.getString(R.string.x4)))
            .show()
    }

    /**
     * Switching to online payment brings back the method grid and, once methods are loaded, the
     * filter menu. It also takes away the wallet rows.
     */
    private fun onOnlinePayClick(b: DialogIpBuyBinding) {
        payMode = 1
        if (payMethods != null) b.llMenu.showIf(true)
        b.tvOnlinePay.setTextColor(ColorUtils.getColor(R.color.armdevice_q))
        b.tvOnlinePay.setBackgroundResource(R.drawable.Nb)
        b.tvWalletPay.setBackgroundResource(0)
        b.tvWalletPay.setTextColor(ColorUtils.getColor(R.color.armdevice_m))
        b.rvPay.armdeviceInfo_d()
        refreshExpandButton()
        b.llBalance.armdevice_ap()
        updateBalanceRow(false)
    }

    /**
     * Switching to wallet payment takes away every online-method control. The charge rows are
     * shown only when the balance in cents, divided by 100, is below the price.
     */
    private fun onWalletPayClick(b: DialogIpBuyBinding) {
        payMode = 2
        b.llMenu.showIf(false)
        b.tvOnlinePay.setTextColor(ColorUtils.getColor(R.color.armdevice_m))
        b.tvWalletPay.setTextColor(ColorUtils.getColor(R.color.armdevice_q))
        b.tvOnlinePay.setBackgroundResource(0)
        b.tvWalletPay.setBackgroundResource(R.drawable.Nb)
        b.rvPay.armdevice_ap()
        b.tvExpandAll.armdevice_ap()
        b.llBalance.armdeviceInfo_d()
        android.util.Log.d(TAG, "setupUI: ${BigDecimal.valueOf(UserManager.userInfo?.accountBalance ?: 0L).divide(BigDecimal(100)).toString()}")
        // The balance is divided by 100 without a scale, which is exact for a whole number of
        // cents.
        if (
            BigDecimal.valueOf(UserManager.userInfo?.accountBalance ?: 0L)
                .divide(BigDecimal(100)) < getPayAmount()
        ) {
            updateBalanceRow(true)
        } else {
            updateBalanceRow(false)
        }
    }

    private fun onChargeClick(v: View?) {
        XPopup.Builder(requireContext())
            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(ChargeDialog(requireActivity()))
            .show()
        // The sheet is dismissed at once, leaving the charge dialog as the only one on screen.
        dismiss()
    }

    private fun onConfirmClick(v: View?) {
        // The event is reported before any validation, so it fires even when confirm is then
        // rejected.
        Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_payment_redirect"))
        if (!walletOnly) {
            val payAmount = getPayAmount()
            // A zero price, such as when setOrderInfo was never called, is rejected with a toast.
            if (payAmount.compareTo(BigDecimal.ZERO) <= 0) {
                ToastUtils.showShort(resources.getString(R.string.op))
                return
            }
            // the deducted and online parts must add up to the total, compared in cents
            val totalCents = payAmount.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val deductCents = getDeductAmount().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val onlineCents = getOnlinePayAmount().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            if (deductCents.add(onlineCents) != totalCents) {
                Log.e(TAG, "Pay amount mismatch! total=$totalCents deduct=$deductCents online=$onlineCents")
                ToastUtils.showShort("\u652f\u4ed8\u91d1\u989d\u8ba1\u7b97\u5f02\u5e38\uff0c\u8bf7\u5237\u65b0\u91cd\u8bd5")
                return
            }
            if (isFullyDeducted()) {
                payByBalance()
            } else {
                // selectedPosition must point inside the adapter list; a negative or stale index
                // shows a toast instead of paying.
                val index = renewAdapter.selectedPosition
                if (index >= 0 && index < renewAdapter.data.size) {
                    submitPay(getOnlinePayAmount().toString(), index)
                } else {
                    ToastUtils.showShort(context?.getString(R.string.pu))
                }
            }
            return
        }
        if (payMode == 1) {
            val index = renewAdapter.selectedPosition
            if (index >= 0 && index < renewAdapter.data.size) {
                submitPay(getPayAmount().toString(), index)
            } else {
                ToastUtils.showShort(context?.getString(R.string.pu))
            }
        } else {
            val balance = BigDecimal.valueOf(UserManager.userInfo?.accountBalance ?: 0L)
            // A shortfall hands the order to WalletChargeDialog together with the amount in the
            // charge field, then closes this sheet.
            if (balance.divide(BigDecimal(100)) < getPayAmount()) {
                val proxyOrder = order
                val scene = PayAction.BUY_PROXY
                if (isAdded) {
                    // The field holds a preset with "$" stripped or typed text; empty or
                    // non-numeric text counts as 0.
                    val chargeAmount = mBindings.etChargeAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal(0)
                    XPopup.Builder(context)
                        .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                        .armdevice_ap(false)
                        .armdeviceCollect_a(false)
                        .armdevice_ai(false)
                        .asCustom(WalletChargeDialog(requireActivity(), chargeAmount, scene, proxyOrder))
                        .show()
                    dismiss()
                }
            } else {
                // A sufficient balance pays straight from the wallet, but only when payStatus
                // allows a new attempt.
                verifyThenCharge { payByWallet() }
            }
        }
    }

    private fun payByBalance() {
        // The order is bought directly with no method attached. Success is reported only by
        // posting PayStatus.Success, which observePayStatus then handles.
        verifyThenCharge {
            loadingPopup.show()
            lifecycleScope.launch(Dispatchers.IO) {
                // With no order set, the coroutine just ends.
                val proxyOrder = order ?: return@launch
                try {
                    val response = ServiceCall.request(false) { buyDynamicProxy(proxyOrder) }
                    // The popup must be dismissed on the main thread. A failed response or an
                    // exception only closes the popup and changes no status.
                    withContext(Dispatchers.Main) {
                        loadingPopup.dismiss()
                        if (response.isOk()) renewViewModel.payManager.payStatus.postValue(PayStatus.Success)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) { loadingPopup.dismiss() }
                }
            }
        }
    }

    /**
     * Does the same work as the inner part of payByBalance, but without the payStatus check;
     * callers go through verifyThenCharge first.
     */
    private fun payByWallet() {
        loadingPopup.show()
        lifecycleScope.launch(Dispatchers.IO) {
            val proxyOrder = order ?: return@launch
            try {
                val response = ServiceCall.request(false) { buyDynamicProxy(proxyOrder) }
                withContext(Dispatchers.Main) {
                    loadingPopup.dismiss()
                    if (response.isOk()) renewViewModel.payManager.payStatus.postValue(PayStatus.Success)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { loadingPopup.dismiss() }
            }
        }
    }

    /**
     * Runs block only when payStatus holds a value outside Creating, Paying, Verifying and
     * Waiting. While a payment is in progress, or when there is no status at all, nothing runs.
     */
    private fun verifyThenCharge(block: () -> Unit) {
        val value = renewViewModel.payManager.payStatus.value
        if (value != null) {
            Log.d(TAG, "verifyStatus $value")
            if (value != PayStatus.Creating && value != PayStatus.Paying
                && value != PayStatus.Verifying && value != PayStatus.Waiting
            ) {
                block()
            } else {
                Log.w(TAG, "do not repeat the operation")
            }
        }
    }

    /**
     * money is a decimal amount such as "7.50". It becomes 750 cents with setScale(0), which
     * throws ArithmeticException if a fraction of a cent remains.
     */
    private fun submitPay(money: String, payIndex: Int) {
        loadingPopup.show()
        val order = order ?: return
        val methods = renewAdapter.data
        // The charge request goes onto the order itself, so both request paths below send the
        // chosen method and amount.
        order.order = (
            GoChargeReq(
                BigDecimal(money).multiply(BigDecimal(100)).setScale(0),
                methods[payIndex].payId,
                methods[payIndex].payType,
                methods[payIndex].payEnum
            )
        )

        lifecycleScope.launch {
            val payMethodList = renewAdapter.data
            val payId = payMethodList[payIndex].payId
            // A payId of 23 goes through payManager.createPayer with PayChannel.WEIXIN; every
            // other method is sent as buyDynamicProxy. In both cases the popup is only closed, and
            // the result arrives through payStatus.
            if (payId != 23) {
                try {
                    val response = ServiceCall.request(false) { buyDynamicProxy(order) }
                    if (response.isOk()) {
                        withContext(Dispatchers.Main) { loadingPopup.dismiss() }
                    } else {
                        withContext(Dispatchers.Main) { loadingPopup.dismiss() }
                    }
                } catch (e: Exception) {
                    // Failures are logged with their full stack trace and otherwise ignored, apart
                    // from closing the popup.
                    Log.w("Utils", "Warning: Failed to " + ThrowableUtils.getFullStackTrace(e))
                    withContext(Dispatchers.Main) { loadingPopup.dismiss() }
                }
            } else {
                try {
                    val payClient = renewViewModel.payManager.createPayer(PayChannel.WEIXIN)
                    payClient.pay(order)
                    withContext(Dispatchers.Main) { loadingPopup.dismiss() }
                } catch (e: Exception) {
                    Log.w("Utils", "Warning: Failed to " + ThrowableUtils.getFullStackTrace(e))
                    withContext(Dispatchers.Main) { loadingPopup.dismiss() }
                }
            }
        }
    }

    private fun openMainActivity() {
        MainActivity.start(ActivityUtils.getTopActivity(), 0)
    }

//endregion

    internal var payMethods: List<GetPayMethod>? = null
    internal lateinit var renewAdapter: PayMethodAdapter
    private var chargeChooser: ChargeChooseDialog? = null

    private fun observePayStatus() {
        // Observes with the fragment as owner, so updates stop once the fragment is destroyed.
        renewViewModel.payManager.payStatus.observe(this) { status ->
            Log.d(TAG, status.toString())
            // A first success shows a toast, removes this observer so it cannot run twice, and
            // posts Completed for any other observers. It then announces "createCvmSuccess", opens
            // MainActivity and closes the sheet.
            if (status == PayStatus.Paid || status == PayStatus.Confirmed || status == PayStatus.Success) {
                ToastUtils.showShort(R.string.pm)
                renewViewModel.payManager.payStatus.removeObservers(this)
                renewViewModel.payManager.payStatus.postValue(PayStatus.Completed)
                MessageBus.getDefault().sender().post(BusMessage("createCvmSuccess"))
                openMainActivity()
                dismiss()
            } else if (status is PayStatus.Delivered || status == PayStatus.Completed || status == PayStatus.Closed) {
                MessageBus.getDefault().sender().post(BusMessage("createCvmSuccess"))
                openMainActivity()
                dismiss()
            } else if (status == PayStatus.Pending || status == PayStatus.Querying) {
                // States still waiting on a result only close the loading popup and keep the sheet
                // open.
                lifecycleScope.launch {
                    loadingPopup.dismiss()
                }
            }
        }
    }

    private fun loadPayMethods() {
        // Tied to the view lifecycle, so leaving the view cancels the fetch.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val payMethodsResult = ServiceCall.request(false) {
                    getPayMethodList()
                }
                val methods = payMethodsResult.data
                if (methods != null) {
                    // Caching the full list is what enables the filter menu, onMenuClick and
                    // refreshExpandButton.
                    payMethods = methods
                    withContext(Dispatchers.Main) {
                        // The filter tags are built from the full list before the adapter receives
                        // its shortened one.
                        chargeChooser?.regionTagList = PayUtil.buildFilterTags(methods).toMutableList()
                        // Starts with the folded list; Show all lists every method.
                        renewAdapter.setList(PayUtil.filterMethods(methods))
                        // Show all swaps in the unfiltered list and clears tipEnabled, so the
                        // expand button does not come back.
                        mBindings.tvExpandAll.armdevice_ad {
                            tipEnabled = false
                            renewAdapter.setList(methods)
                            refreshExpandButton()
                        }
                        refreshDeductUi()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        refreshDeductUi()
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Log.e(TAG, "getPayMethod: " + e.message)
                    refreshDeductUi()
                }
            }
        }
    }

    /**
     * Must be called before the sheet is shown: bindViews, the price checks and every payment path
     * read these values. Returns this so it can be chained at the call site.
     */
    fun setOrderInfo(
        orderReq: DynamicProxyOrder,
        price: BigDecimal,
        goodTime: String?
    ): MobileIpBuyDialog = apply {
        this.order = orderReq
        this.price = price
        this.goodTime = goodTime
    }


    /**
     * Starts false and is only read in this class. While it is false, refreshPayUi,
     * refreshDeductUi and onConfirmClick take their deduction-aware paths.
     */
    private var walletOnly: Boolean = false

    /**
     * Step by size: under 100 gives 10, 100 to 999 gives 100, 1000 to 9999 gives 1000, and 10000
     * or more gives 10000.
     */
    fun getStepSize(value: BigDecimal): Int {
        var stepSize = 100
        if (value.compareTo(BigDecimal(100)) < 0) {
            stepSize = 10
        } else if (value.compareTo(BigDecimal(1000)) >= 0) {
            stepSize = 10000
            if (value.compareTo(BigDecimal(10000)) < 0) {
                stepSize = 1000
            }
        }
        return stepSize
    }

    /**
     * Rounds up to the next multiple of the step. Example: 23.4 has step 10, and CEILING of 2.34
     * is 3, so the result is 30; 250 has step 100 and rounds up to 300; an exact multiple such as
     * 60 stays 60.
     */
    fun roundUpToStep(value: BigDecimal): BigDecimal {
        val stepSize = getStepSize(value)
        val divided = value.divide(BigDecimal(stepSize), 0, RoundingMode.CEILING)
        return divided.multiply(BigDecimal(stepSize))
    }

}
