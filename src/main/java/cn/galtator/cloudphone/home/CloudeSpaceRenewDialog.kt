/*
 * Shows a bottom sheet that renews a cloud storage plan and takes payment for it. The caller
 * passes the plan and order through setStorageInfo before the sheet is shown. onViewCreated then
 * wires the views and fetches the pay methods from the server; once they arrive, it opens the
 * balance-deduction area. Amounts are BigDecimal values in major units: the price is storageAmount
 * divided by 100, and the balance from UserManager is in hundredths. At confirm the price is split
 * into a deducted part and an online part, paid through an adapter method or the wallet. The
 * PayManager's payState LiveData reports the outcome, and a finished state posts createCvmSuccess,
 * opens MainActivity and closes the sheet.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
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
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayScene
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayType
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.service.vo.StorageDataV2
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.ChargeDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lxj.androidktx.core.armdevice_ac
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.DialogCloudSpaceBuyBinding
import com.galtator.user.UserManager
import com.galtator.utils.PayUtil
import com.galtator.utils.clickable
import com.galtator.utils.ex.formatMoney
import com.galtator.utils.setVisible
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.ability.utils.ContextUtils
import com.britenia.ability.utils.ResUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The no-argument constructor is the one the framework uses when it recreates the fragment. It
 * leaves hasValue false, so such an instance closes itself in onViewCreated.
 */
class CloudeSpaceRenewDialog() : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = CloudeSpaceRenewDialog::class.java.simpleName
    }

    /**
     * Only the secondary constructor can set this to true. When it is false, onViewCreated
     * dismisses the sheet right after creating it.
     */
    private var hasValue: Boolean = false
    internal lateinit var mBindings: DialogCloudSpaceBuyBinding
    /**
     * Set by setStorageInfo; while null, the storage size shows as zero.
     */
    private var storageData: StorageDataV2? = null
    /**
     * goCashPay writes a GoChargeReq with the chosen method and the amount in cents into this
     * order before sending it.
     */
    internal var order: StorageOrder? = null
    /**
     * Price in major units, for example storageAmount 1999 becomes 19.99. It stays null until
     * setStorageInfo runs, and getAmount then reads it as zero, which the first check in
     * onConfirmClick rejects.
     */
    private var amount: BigDecimal? = null
    /**
     * Built on first use because it reads resources, which needs the fragment attached.
     */
    private val agreementText: Spannable by lazy { createAgreementText() }
    /**
     * Set by the two method rows. setupViews clicks the first row and then the second, so payType
     * starts as WEIXIN.
     */
    private var payType = PayType.ALIPAY
    internal val payManager: PayManager by lazy { createPayManager() }
    /**
     * Created in onCreate, which also creates payManager. It routes the WX_PAY_FINISH topic to a
     * WxMessageReceiver bound to that PayManager.
     */
    private val payEventSubscription: EventSubscription by lazy { createPayEventSubscription() }
    /**
     * Shown when a payment starts; handleVerifyResult and the WeChat-channel branch of goCashPay
     * dismiss it.
     */
    internal val loadingPopup: LoadingPopupView by lazy { createLoadingPopup() }
    /**
     * Initialized in setupViews, which onViewCreated runs before loadPayMethods fills the adapter.
     */
    internal lateinit var renewAdapter: PayMethodAdapter
    /**
     * Stays uninitialized until the server returns a non-null list, so every reader checks
     * ::payData.isInitialized first.
     */
    internal lateinit var payData: List<GetPayMethod>
    /**
     * refreshExpandButton hides the expand button while this is false, even with a loaded list.
     */
    internal var payDataValid: Boolean = true
    /**
     * True while balance deduction is ticked. setupDeduct turns it on by default when the balance
     * is positive.
     */
    private var deductEnabled: Boolean = false
    /**
     * When true, the deduction area stays hidden, refreshPayViews returns at once and
     * onConfirmClick pays according to the selected tab.
     */
    private var deductDisabled: Boolean = false
    /**
     * Raw deduction value. It may sit above the current limit until getDeductAmount clamps it or
     * refreshPayViews writes the limit back.
     */
    private var deductAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Guard set around programmatic setText calls. It makes the deduction TextWatcher ignore text
     * the code writes itself, so the watcher does not call itself again.
     */
    private var updatingText = false

    /**
     * 1 means the online pay tab and 2 the balance tab. onConfirmClick reads it only on the
     * deductDisabled path.
     */
    private var payTab = 1
    /**
     * Filter popup for pay methods; it is null if the fragment had no context in onCreateView.
     */
    private var chargeChooseDialog: ChargeChooseDialog? = null

    /**
     * Only this constructor keeps the sheet open, because it can set hasValue to true.
     */
    constructor(isHasValue: Boolean) : this() {
        hasValue = isHasValue
    }

    /**
     * Must be called before the sheet is shown, since setupTexts and the amount helpers read what
     * it stores. It returns this so the calls can be chained.
     */
    fun setStorageInfo(bean: StorageDataV2, orderInfo: StorageOrder): CloudeSpaceRenewDialog {
        this.storageData = bean
        this.order = orderInfo
        // Dividing by 100 always terminates, so divide without a scale cannot throw here; 1999
        // gives 19.99.
        amount = BigDecimal(bean.storageAmount).divide(BigDecimal(100))
        return this
    }

    /**
     * Gives zero when setStorageInfo has not run.
     */
    private fun getAmount(): BigDecimal {
        return amount ?: BigDecimal(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.armdevice_c)
        Log.d(TAG, "onCreate")
        payEventSubscription.subscribe()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val bottomSheetBehavior = dialog.behavior
            // A peek height equal to the screen height, together with skipCollapsed, opens the
            // sheet fully expanded. Dragging it down then hides it instead of stopping at a
            // collapsed height.
            bottomSheetBehavior.peekHeight = ScreenUtils.getScreenHeight()
            bottomSheetBehavior.skipCollapsed = true
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBindings = DialogCloudSpaceBuyBinding.inflate(inflater, container, false)
        // The popup is built once per view and reused by every menu click. Its listener receives
        // the chosen pay-type tag and region tag.
        chargeChooseDialog = context?.let { ChargeChooseDialog(it) }
        chargeChooseDialog?.setOnItemSelectedListener(object :
            ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                Log.d(
                    TAG,
                    "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}"
                )
                // Runs onFilterSelected on the main thread, where it updates views.
                GlobalScope.launch(Dispatchers.Main) {
                    onFilterSelected(payType, region)
                }
            }
        })
        mBindings.llMenu.armdevice_ac { onMenuClick(it) }
        return mBindings.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        payEventSubscription.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The channel's own answer is only a hint: whether the order was paid is read back from the server.
        payManager.resultLiveData().observe(viewLifecycleOwner) { result ->
            if (result == PayResult.Success) lifecycleScope.launch { payManager.checkOrderStatus() }
        }
        // Setup below still runs after dismiss(), because dismiss only schedules the close.
        if (!hasValue) {
            dismiss()
        }
        // The order matters here. setupViews creates renewAdapter before loadPayMethods fills it,
        // and setupTexts ends with refreshPayViews, which replaces the price it has just set.
        observeVerifyStatus()
        setupViews()
        loadPayMethods()
        setupTexts()
    }

    // //////////  VALUES  ////////////
    /**
     * requireActivity() throws if the fragment is not attached. The first access to
     * payManager, direct or through payEventSubscription, must therefore happen
     * while attached; onCreate is the earliest. It starts with a state (Init), so that
     * verifyStatusThen lets the first payment through.
     */
    private fun createPayManager() = PayManager(requireActivity()).apply { payState.value = PayState.Init }

    /**
     * Registers a receiver bound to payManager and subscribes it to the WX_PAY_FINISH topic. It is
     * first evaluated in onCreate.
     */
    private fun createPayEventSubscription(): EventSubscription =
        EventBus.get().register(WxMessageReceiver(payManager)).subscribe("WX_PAY_FINISH")

    /**
     * A single loading popup built from the current context and shared by every payment path.
     */
    private fun createLoadingPopup(): LoadingPopupView =
        XPopup.Builder(context).armdevice_ao(false).asLoading()

    @SuppressLint("StringFormatInvalid")
    private fun setupTexts() {
        mBindings.tvTitle.text = context?.getString(R.string.Rv)
        mBindings.tvDesc.text = context?.getString(R.string.wa)
        // The sheet's layout is shared with the image order: its phone-count and image rows stay hidden here.
        (mBindings.tvDeviceCount.parent as View).setVisible(false)
        (mBindings.tvImageId.parent as View).setVisible(false)
        // The size is in bytes and byte2FitMemorySize shows it with no decimal places; missing
        // data shows as zero.
        mBindings.tvStorageSize.text = ConvertUtils.byte2FitMemorySize(storageData?.storageSize ?: 0L, 0)
        // The duration is the fixed number 30 followed by the R.string.I8 text.
        mBindings.tvDuration.text = "30${context?.getString(R.string.I8)}"
        // Shows the full price first. refreshPayViews on the next line rewrites it as the online
        // part with two decimals.
        mBindings.tvPrice.text = resources.getString(R.string.bd, getAmount())
        refreshPayViews()
    }

    // //////////  EVENTS  ////////////
    private fun observeVerifyStatus() {
        // The owner is the fragment itself, not viewLifecycleOwner, so the observer lives until
        // the fragment is destroyed.
        payManager.payState.observe(this) { paidStatus: PayState? ->
            Log.d(TAG, paidStatus.toString())
            when (paidStatus) {
                // Success, Paid and Completed all count as a finished payment. Only this branch
                // shows the success toast; Closed does not.
                PayState.Success, PayState.Paid, PayState.Completed -> {
                    ToastUtils.showShort(R.string.pm)
                    // The state moves on to Closed, which the next branch handles as a finished
                    // state.
                    payManager.payState.postValue(PayState.Closed)
                    EventBus.get().event.post(EventMessage("createCvmSuccess"))
                    openMainActivity()
                    dismiss()
                }

                PayState.Closed -> {
                    // Closed, reached directly or through the post in the branch above, sends the
                    // same event and navigation without a toast.
                    EventBus.get().event.post(EventMessage("createCvmSuccess"))
                    openMainActivity()
                    dismiss()
                }

                // These states only close the loading popup. The sheet stays open, and
                // verifyStatusThen lets a new attempt through from them.
                PayState.Unconfirmed, PayState.Pending -> {
                    lifecycleScope.launch { handleVerifyResult() }
                }

                else -> {
                }
            }
        }
    }

    private fun onMenuClick(view: View) {
        // Hides the llFilterTip view as soon as the filter menu is opened.
        mBindings.llFilterTip.setVisible(false)
        // Opens the pay-method filter at 80% of the screen height. The selection comes back
        // through the listener set in onCreateView.
        XPopup.Builder(context)
            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(chargeChooseDialog)
            .show()
    }

    // ////////////  PRIVATES  ///////////
    private fun createAgreementText(): Spannable {
        val localizedFullText = resources.getString(R.string.bE)
        val localizedAgreementText = resources.getString(R.string.cE)
        // The span covers the first place where the R.string.cE text appears inside R.string.bE.
        // If it is absent, indexOf returns -1 and setSpan throws for the negative start.
        val buyMeansSpanStart = localizedFullText.indexOf(localizedAgreementText)
        val buyMeansSpan = SpannableString.valueOf(localizedFullText)
        // The span is coloured with R.color.armdevice_p, and tapping it opens the purchase
        // agreement page.
        buyMeansSpan.setSpan(
            ResUtils.getColor(R.color.armdevice_p).clickable(false) { view ->
                openPurchaseAgreement(view)
            },
            buyMeansSpanStart,
            buyMeansSpanStart + localizedAgreementText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return buyMeansSpan
    }

    private fun openPurchaseAgreement(view: View) {
        // Opens the agreement page in WebViewFragment, titled with R.string.HB.
        WebViewFragment.start(
            ContextUtils.getContext(), resources.getString(R.string.HB), "https://cloud.example/tos/purchase.html"
        )
    }

    // 当前设定用于抵扣部分（下限为0，上限为 deductableAmount）。
    private fun getDeductAmount(): BigDecimal {
        // With deduction off, nothing is deducted whatever deductAmount holds. For example, a
        // deductAmount of 25 with a limit of 19.99 gives 19.99, and a negative value gives 0.
        if (!deductEnabled) return BigDecimal.ZERO
        // 超出上限时按上限计算
        return deductAmount
            .min(getDeductableAmount())
            .max(BigDecimal.ZERO)
    }

    /**
     * True when the clamped deduction reaches the whole price, for example 19.99 against a price
     * of 19.99. No online pay method is needed then.
     */
    private val isFullDeduct: Boolean
        get() = deductEnabled && getDeductAmount() >= getAmount()

    // 净抵扣后在线支付部分（下限为0）
    private fun getOnlinePayAmount(): BigDecimal {
        // For example, a price of 19.99 and a deduction of 5.00 give 14.99. With no positive
        // deduction, the full price is returned.
        if (deductEnabled && getDeductAmount() > BigDecimal.ZERO) {
            return (getAmount() - getDeductAmount()).max(BigDecimal.ZERO)
        }
        return getAmount()
    }

    // 刷新底部金额与支付方式区域；全额抵扣时显示总金额并隐藏支付方式相关
    private fun refreshPayViews() {
        // With deduction disabled, the price and method views are left as they are.
        if (deductDisabled) return

        // 确保抵扣金额不超过可抵扣上限
        if (deductEnabled) {
            // The limit is recomputed from the current balance on every refresh. A stored value
            // above it is rounded down and written back to the input, so 25 becomes 19.99 against
            // a 19.99 limit.
            val maxDed = getDeductableAmount()
            if (deductAmount > maxDed) {
                deductAmount = roundDown(maxDed)
                setDeductInput(deductAmount)
            }
        }
        // 在线支付金额
        val online = getOnlinePayAmount()
        val isFull = isFullDeduct
        // A full deduction shows the whole price and hides the method list, the expand button and
        // the filter menu, since nothing is paid online.
        if (isFull) {
            mBindings.tvPrice.text = resources.getString(R.string.bd, getAmount())
            mBindings.rvPay.gone()
            mBindings.tvExpandAll.gone()
            mBindings.llMenu.setVisible(false)
        } else {
            // Otherwise the online part is shown with two decimals, rounded half up, and the
            // method list and filter menu come back.
            mBindings.tvPrice.text = resources.getString(R.string.bd, online.setScale(2, RoundingMode.HALF_UP))
            mBindings.rvPay.visible()
            mBindings.llMenu.setVisible(true)
        }
        // The expand button depends on isFullDeduct, so it is refreshed after every amount change.
        refreshExpandButton()
    }

    // 刷新展开/收起按钮的显示状态
    private fun refreshExpandButton() {
        // The button shows only when a valid list is loaded, the list has hidden methods, and an
        // online payment is still needed.
        if (::payData.isInitialized && payDataValid) {
            val show = PayUtil.hasHiddenMethods(payData) && !deductDisabled && !isFullDeduct
            mBindings.tvExpandAll.setVisible(show)
        } else {
            mBindings.tvExpandAll.setVisible(false)
        }
    }

    /**
     * Truncates to cents and never rounds up: 18.999 becomes 18.99, so a rounded deduction never
     * rises above its limit.
     */
    private fun roundDown(n: BigDecimal) = n.setScale(2, RoundingMode.DOWN)

    /**
     * true shows the top-up area and labels the confirm button with R.string.Sd; false hides the
     * area and uses R.string.lm.
     */
    private fun updateChargeSection(needCharge: Boolean) {
        if (needCharge) {
            mBindings.llCharge.visible()
            mBindings.llChargeItem.visible()
            mBindings.rlCharge.visible()
            mBindings.btnConfirm.text = resources.getString(R.string.Sd)
            val amount = getAmount()
            // The balance comes from UserManager.userInfo() in hundredths; missing info counts as
            // zero.
            val balance = UserManager.userInfo()?.accountBalance ?: 0L
            val balanceInYuan = balance.toBigDecimal().divide(BigDecimal(100)) // 转换为元
            // Shortfall to top up: a price of 19.99 and a balance of 12.00 give 7.99. The only
            // caller passing true does so when the balance is below the price, so the shortfall is
            // positive.
            val needToCharge = amount - balanceInYuan
            updateChargeOptions(needToCharge)
        } else {
            mBindings.llCharge.gone()
            mBindings.llChargeItem.gone()
            mBindings.rlCharge.gone()
            mBindings.btnConfirm.text = resources.getString(R.string.lm)
        }
    }

    // 仅输入框回填
    private fun setDeductInput(value: BigDecimal) {
        // The flag stays set for the whole write, so onTextChanged returns early for it.
        updatingText = true
        // Zero or less empties the field instead of showing 0.
        if (value <= BigDecimal.ZERO) {
            mBindings.etDeduct.setText("")
        } else {
            mBindings.etDeduct.setText(value.toPlainString())
            // Moves the cursor to the end of the replaced text.
            mBindings.etDeduct.setSelection(mBindings.etDeduct.text.length)
        }
        updatingText = false
    }

    /**
     * Chooses the preset step from the shortfall: under 10 uses 5, 10 to under 50 uses 10, 50 to
     * under 150 uses 20, and 150 or more uses 30. tv1 shows the exact shortfall in every case
     * except one.
     */
    private fun updateChargeOptions(needToCharge: BigDecimal) {
        // The exception: a shortfall of 5 or less shows $5 in tv1. For example, 7.99 shows $7.99
        // and 3.20 shows $5.
        if (needToCharge < BigDecimal(10)) {
            if (needToCharge <= BigDecimal(5)) {
                mBindings.tv1.text = "\$5"
            } else {
                mBindings.tv1.text = "\$${needToCharge}"
            }
            setRechargeOptions(5, needToCharge)
        } else if (needToCharge >= BigDecimal(10) && needToCharge < BigDecimal(50)) {
            mBindings.tv1.text = "\$${needToCharge}"
            setRechargeOptions(10, needToCharge)
        } else if (needToCharge >= BigDecimal(50) && needToCharge < BigDecimal(150)) {
            mBindings.tv1.text = "\$${needToCharge}"
            setRechargeOptions(20, needToCharge)
        } else if (needToCharge >= BigDecimal(150)) {
            mBindings.tv1.text = "\$${needToCharge}"
            setRechargeOptions(30, needToCharge)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRechargeOptions(step: Int, needToCharge: BigDecimal) {
        // A shortfall of 5 or less gets the fixed ladder $10, $15, $20, $25 and $30 after the $5
        // in tv1.
        if (needToCharge <= BigDecimal(5)) {
            mBindings.tv2.text = "\$${BigDecimal(5) + BigDecimal(5)}"
            mBindings.tv3.text = "\$${BigDecimal(5) + (BigDecimal(5) * BigDecimal(2))}"
            mBindings.tv4.text = "\$${BigDecimal(5) + (BigDecimal(5) * BigDecimal(3))}"
            mBindings.tv5.text = "\$${BigDecimal(5) + (BigDecimal(5) * BigDecimal(4))}"
            mBindings.tv6.text = "\$${BigDecimal(5) + (BigDecimal(5) * BigDecimal(5))}"
        } else {
            // Otherwise tv2 starts at the shortfall rounded up, and each later preset adds one
            // step. For example, 63.20 with step 20 rounds to 70, giving 70, 90, 110, 130 and 150;
            // 7.99 with step 5 gives 10, 15, 20, 25 and 30.
            val base = roundUpAmount(needToCharge)
            mBindings.tv2.text = "\$${base}"
            mBindings.tv3.text = "\$${base + (BigDecimal(step) * BigDecimal(1))}"
            mBindings.tv4.text = "\$${base + (BigDecimal(step) * BigDecimal(2))}"
            mBindings.tv5.text = "\$${base + (BigDecimal(step) * BigDecimal(3))}"
            mBindings.tv6.text = "\$${base + (BigDecimal(step) * BigDecimal(4))}"
        }
    }

    // 按数量级对应的步长向上取整
    fun roundUpAmount(value: BigDecimal): BigDecimal {
        // For example, 7.99 has step 10 and rounds up to 10, 120 has step 100 and gives 200, and
        // an exact multiple such as 70 stays 70.
        val roundToNearest = getRoundStep(value)
        // The quotient keeps no decimals and rounds toward positive infinity, so the product is a
        // whole multiple of the step.
        return value.divide(BigDecimal(roundToNearest), 0, RoundingMode.CEILING).multiply(BigDecimal(roundToNearest))
    }

    /**
     * The step grows with magnitude: below 100 it is 10, below 1000 it is 100, below 10000 it is
     * 1000, and anything larger gets 10000.
     */
    fun getRoundStep(value: BigDecimal) = if (value < BigDecimal(100)) {
        10
    } else if (value < BigDecimal(1000)) {
        100
    } else if (value < BigDecimal(10000)) {
        1000
    } else {
        10000
    }

    private fun setupAgreementText(textView: TextView?) {
        // LinkMovementMethod is what lets the TextView pass taps to the clickable span.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.setHintTextColor(ResUtils.getColor(R.color.z0))
        // Reading agreementText here builds it on first use.
        textView?.text = agreementText
    }

    // 显示抵扣区
    private fun setupDeduct() {
        // Runs only after the pay methods load successfully; with deduction disabled the area
        // stays hidden.
        if (deductDisabled) {
            mBindings.llBalanceDeduct.gone()
            return
        }
        val balance = getAccountBalance()
        // With no positive balance there is nothing to deduct, so the area is hidden and the
        // deduction state reset.
        if (balance <= BigDecimal.ZERO) {
            mBindings.llBalanceDeduct.gone()
            deductEnabled = false
            deductAmount = BigDecimal.ZERO
            return
        }
        mBindings.llBalanceDeduct.visible()
        // The balance is shown truncated to cents, so 12345 hundredths shows as US$123.45.
        mBindings.tvDeductBalance.text = "US$" + balance.setScale(2, RoundingMode.DOWN)
        // Deduction starts ticked at the largest allowed amount, so the balance is used first by
        // default.
        deductEnabled = true
        deductAmount = roundDown(getDeductableAmount())
        mBindings.ivDeductCheck.isSelected = true
        mBindings.llDeductBody.visible()
        setDeductInput(deductAmount)

        // Listeners are attached only here, after a positive balance is found, so with no balance
        // the deduction controls have no handlers.
        mBindings.ivDeductCheck.armdevice_ac { onDeductCheckClick(it) }
        mBindings.tvDeductTitle.armdevice_ac { onDeductTitleClick(it) }
        mBindings.tvFullDeduct.armdevice_ac { onFullDeductClick(it) }
        mBindings.etDeduct.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Ignores changes made by setDeductInput or by the truncation below.
                if (updatingText) return
                val raw = s?.toString().orEmpty()
                val text = if (raw.contains(".")) {
                    // Keeps at most two digits after the point. "12.345" has 4 characters from the
                    // point onward, so it is cut to "12.34".
                    if (raw.length - raw.indexOf(".") > 3) {
                        updatingText = true
                        val sub = raw.substring(0, raw.indexOf(".") + 3)
                        mBindings.etDeduct.setText(sub)
                        mBindings.etDeduct.setSelection(sub.length)
                        updatingText = false
                        sub
                    } else {
                        raw
                    }
                } else {
                    raw
                }
                // Text that does not parse, such as an empty field or a lone point, counts as
                // zero.
                val input = text.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val maxDed = getDeductableAmount()
                // Input above the limit is replaced with the rounded-down limit, so typing 30
                // against a limit of 19.99 shows 19.99.
                if (input > maxDed) {
                    deductAmount = roundDown(maxDed)
                    setDeductInput(deductAmount) // 超限自动回填上限
                } else {
                    deductAmount = input
                }
                refreshPayViews() // 立即刷新金额与UI
            }
        })
        // 初始刷新
        refreshPayViews()
    }

    private fun onDeductCheckClick(view: View?) {
        toggleDeduct()
    }

    private fun onDeductTitleClick(view: View?) {
        toggleDeduct()
    }

    /**
     * Unlike toggleDeduct, this never turns deduction off. It ticks deduction if needed and then
     * sets the maximum.
     */
    private fun onFullDeductClick(view: View?) {
        if (!deductEnabled) {
            // 勾选并展开
            deductEnabled = true
            mBindings.ivDeductCheck.isSelected = true
            mBindings.llDeductBody.visible()
        }
        // 一键设为最大可抵额
        deductAmount = roundDown(getDeductableAmount())
        setDeductInput(deductAmount)
        refreshPayViews()
    }

    private fun toggleDeduct() {
        // Turning deduction on fills in the maximum. Turning it off clears both the value and the
        // field, so no old amount is left behind.
        deductEnabled = !deductEnabled
        mBindings.ivDeductCheck.isSelected = deductEnabled
        mBindings.llDeductBody.setVisible(deductEnabled)
        if (deductEnabled) {
            deductAmount = roundDown(getDeductableAmount())
            setDeductInput(deductAmount)
        } else {
            deductAmount = BigDecimal.ZERO
            setDeductInput(BigDecimal.ZERO)
        }
        refreshPayViews()
    }

    // 可抵扣金额 = min(账户余额, 购买金额)，保证勾选抵扣后实付≥0
    private fun getDeductableAmount(): BigDecimal {
        val balance = getAccountBalance()
        val purchase = getAmount()
        // 如果余额小于1，则保留至少1元的支付金额，最多只能抵扣到purchase-1
        if (balance < BigDecimal.ONE) {
            return (purchase - BigDecimal.ONE).max(BigDecimal.ZERO)
        }
        // For example, a balance of 5.00 against a price of 19.99 allows 5.00, and a balance of
        // 30.00 allows 19.99, the whole price.
        return balance.min(purchase)
    }

    // 账户余额（元），两位小数向下取整
    private fun getAccountBalance(): BigDecimal {
        // Division at scale 2 with DOWN truncates to cents: 12399 gives 123.99, and missing info
        // gives 0.00.
        return (UserManager.userInfo()?.accountBalance ?: 0L)
            .toBigDecimal()
            .divide(BigDecimal(100), 2, RoundingMode.DOWN)
    }

    // 各种点击事件
    private fun setupViews() {
        renewAdapter = PayMethodAdapter()
        mBindings.rvPay.adapter = renewAdapter
        // Lays the pay methods out two per row.
        mBindings.rvPay.layoutManager = GridLayoutManager(context, 2)
        mBindings.etCharge.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // The two tabs switch between paying online through a method and paying from the balance.
        mBindings.tvOnlinePay.setOnClickListener {
            onAlipayOrTabOne()
        }
        mBindings.tvBalancePay.setOnClickListener {
            onWeixinOrTabTwo()
        }
        // Each of the six preset boxes copies its amount into the top-up field.
        mBindings.tv1.armdevice_ac { onPresetOneClick(it) }
        mBindings.tv2.armdevice_ac { onPresetTwoClick(it) }
        mBindings.tv3.armdevice_ac { onPresetThreeClick(it) }
        mBindings.tv4.armdevice_ac { onPresetFourClick(it) }
        mBindings.tv5.armdevice_ac { onPresetFiveClick(it) }
        mBindings.tv6.armdevice_ac { onPresetSixClick(it) }
        mBindings.llAlipay.setOnClickListener { onChargeClick(it) }
        mBindings.ivTip.setOnClickListener { onBubbleTipClick(it) }
        mBindings.llWeixin.setOnClickListener { onWeixinClick(it) }

        // Clicking both rows in this order leaves WeChat checked and payType as WEIXIN, because
        // the later click overrides the first.
        mBindings.llAlipay.callOnClick()
        mBindings.llWeixin.callOnClick()

        setupAgreementText(mBindings.tvAgreement)

        // A missing cached user info or balance shows as zero.
        mBindings.tvBalance.text = resources.getString(
            R.string.t,
            "\$${(UserManager.cachedUserInfo()?.accountBalance ?: 0L).toBigDecimal().formatMoney()}"
        )

        mBindings.ivBalanceCheck.isSelected = true

        // Opening the top-up from this hint replaces the sheet, because onBalanceHintClick
        // dismisses it.
        mBindings.tvRecharge.setOnClickListener { onBalanceHintClick(it) }

        // 购买按钮
        mBindings.btnConfirm.armdevice_ac(3000L) { onConfirmClick(it) }
    }

    private fun onAlipayOrTabOne() {
        // The filter menu appears only once there are pay methods to filter.
        payTab = 1
        if (::payData.isInitialized) {
            mBindings.llMenu.setVisible(true)
        }
        mBindings.tvOnlinePay.setTextColor(ColorUtils.getColor(R.color.armdevice_q))
        mBindings.tvOnlinePay.setBackgroundResource(R.drawable.Nb)
        mBindings.tvBalancePay.setBackgroundResource(0)
        mBindings.tvBalancePay.setTextColor(ColorUtils.getColor(R.color.armdevice_m))
        mBindings.rvPay.visible()
        refreshExpandButton()
        mBindings.llBalance.gone()
        // The online tab never shows the top-up area.
        updateChargeSection(false)
    }

    private fun onWeixinOrTabTwo() {
        // The balance tab hides the method list and offers a top-up only when the balance is below
        // the price.
        payTab = 2
        mBindings.llMenu.setVisible(false)
        mBindings.tvOnlinePay.setTextColor(ColorUtils.getColor(R.color.armdevice_m))
        mBindings.tvBalancePay.setTextColor(ColorUtils.getColor(R.color.armdevice_q))
        mBindings.tvOnlinePay.setBackgroundResource(0)
        mBindings.tvBalancePay.setBackgroundResource(R.drawable.Nb)
        mBindings.rvPay.gone()
        mBindings.tvExpandAll.gone()
        mBindings.llBalance.visible()
        android.util.Log.d(
            TAG,
            "setupUI: ${(UserManager.userInfo()?.accountBalance ?: 0L).toBigDecimal().divide(BigDecimal(100))}"
        )
        // For example, a balance of 1200 hundredths is 12, so a price of 19.99 shows the top-up
        // area with a shortfall of 7.99.
        if ((UserManager.userInfo()?.accountBalance ?: 0L).toBigDecimal().divide(BigDecimal(100)) < getAmount()) {
            updateChargeSection(true)
        } else {
            updateChargeSection(false)
        }
    }

    private fun onPresetOneClick(view: View?) {
        fillPreset(mBindings.tv1)
    }

    private fun onPresetTwoClick(view: View?) {
        fillPreset(mBindings.tv2)
    }

    private fun onPresetThreeClick(view: View?) {
        fillPreset(mBindings.tv3)
    }

    private fun onPresetFourClick(view: View?) {
        fillPreset(mBindings.tv4)
    }

    private fun onPresetFiveClick(view: View?) {
        fillPreset(mBindings.tv5)
    }

    private fun onPresetSixClick(view: View?) {
        fillPreset(mBindings.tv6)
    }

    // 填入预设金额并高亮所选项
    private fun fillPreset(selected: TextView) {
        // The "$" prefix is stripped so the field holds a plain number, so "$15" becomes "15".
        mBindings.etCharge.setText(selected.text.toString().replace("$", ""))
        for (option in arrayOf(
            mBindings.tv1, mBindings.tv2, mBindings.tv3, mBindings.tv4, mBindings.tv5, mBindings.tv6
        )) {
            // Exactly one preset is drawn as selected; the identity comparison picks the view that
            // was tapped.
            option.setBackgroundResource(if (option === selected) R.drawable.i9 else R.drawable.o0)
        }
    }

    private fun onChargeClick(view: View?) {
        mBindings.ivAlipayCheck.isSelected = true
        mBindings.ivWeixinCheck.isSelected = false
        payType = PayType.ALIPAY
    }

    private fun onWeixinClick(view: View?) {
        mBindings.ivAlipayCheck.isSelected = false
        mBindings.ivWeixinCheck.isSelected = true
        payType = PayType.WEIXIN
    }

    /**
     * Shows the R.string.x4 text in a bubble anchored to the tip icon.
     */
    private fun onBubbleTipClick(view: View?) {
        XPopup.Builder(context)
            .atView(mBindings.ivTip)
            .armdeviceInfo_a(true)
            .asCustom(RedBubbleTipPopup(requireContext(), resources.getString(R.string.x4)))
            .show()
    }

    private fun onBalanceHintClick(view: View?) {
        XPopup.Builder(requireContext())
            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(ChargeDialog(requireActivity()))
            .show()
        // Closes this sheet once the top-up dialog is shown.
        dismiss()
    }

    // 点击确定
    private fun onConfirmClick(view: View?) {
        // While deduction is available, the price is split into deducted and online parts here.
        // The tab-based path below runs only when deductDisabled is set.
        if (!deductDisabled) {
            val charge = getAmount()
            // A missing or zero price stops here with a toast.
            if (charge <= BigDecimal.ZERO) {
                ToastUtils.showShort(resources.getString(R.string.op))
                return
            }

            // 整数分校验
            val chargeCents = charge.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val deductCents = getDeductAmount().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val onlineCents = getOnlinePayAmount().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
            val expectedCents = chargeCents
            val calculatedCents = deductCents + onlineCents

            // The two parts in cents must add up to the price in cents, for example 500 + 1499 =
            // 1999. A mismatch stops the payment before anything is sent.
            if (calculatedCents != expectedCents) {
                Log.e(TAG, "Pay amount mismatch! total=$chargeCents deduct=$deductCents online=$onlineCents")
                ToastUtils.showShort("支付金额计算异常，请刷新重试")
                return
            }

            // A full deduction needs no pay method and goes straight to the balance renewal.
            if (isFullDeduct) {
                launchFullPayment()
            } else {
                // Otherwise a method in range must be selected in the adapter, and only the online
                // part is charged to it.
                val selectedPosition = renewAdapter.selectedPosition
                if (selectedPosition < 0 || selectedPosition >= renewAdapter.data.size) {
                    ToastUtils.showShort(this.context?.getString(R.string.pu))
                    return
                }
                goCashPay(selectedPosition, getOnlinePayAmount().toString())
            }
            return
        }

        // Tab 1 charges the whole price to the selected method.
        if (payTab == 1) {
            val selectedPosition = renewAdapter.selectedPosition
            if (selectedPosition < 0 || selectedPosition >= renewAdapter.data.size) {
                ToastUtils.showShort(this.context?.getString(R.string.pu))
                return
            }
            goCashPay(selectedPosition, getAmount().toString())
        } else {
            val accountBalance =
                (UserManager.userInfo()?.accountBalance ?: 0L).toBigDecimal().divide(BigDecimal(100))
            // If the balance is below the price, a WalletChargeDialog opens with the typed top-up
            // amount, or 0 when the field is empty, and this sheet closes.
            if (accountBalance < getAmount()) {
                // isAdded is checked first because requireActivity inside the builder throws when
                // the fragment is detached.
                if (isAdded) {
                    val payText = if (TextUtils.isEmpty(mBindings.etCharge.text.toString())) {
                        ""
                    } else {
                        mBindings.etCharge.text.toString()
                    }
                    XPopup.Builder(context)
                        .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                        .armdevice_ap(false)
                        .armdeviceCollect_a(false)
                        .armdevice_ai(false)
                        .asCustom(
                            WalletChargeDialog(
                                requireActivity(),
                                (payText.ifEmpty { "0" }).toBigDecimal(),
                                PayScene.BUY_PROXY,
                                order,
                            )
                        )
                        .show()
                    dismiss()
                }
            } else {
                // With enough balance, the wallet payment starts unless a payment is already in
                // progress.
                verifyStatusThen { launchWalletPayment() }
            }
        }
    }

    private fun launchFullPayment() {
        verifyStatusThen { startFullDeductPayment() }
    }

    private fun startFullDeductPayment() {
        // handleVerifyResult dismisses the loading popup once payState reaches Unconfirmed or
        // Pending.
        loadingPopup.show()
        // The renewal runs on Dispatchers.IO, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) { handleFullDeductResult() }
    }

    private fun launchWalletPayment() {
        loadingPopup.show()
        lifecycleScope.launch(Dispatchers.IO) { handleWalletResult() }
    }

    /**
     * Runs block only when payState is non-null and not one of the busy states Loading, Paying,
     * Creating or Querying. A null state runs nothing, and a busy state only logs a warning, so a
     * repeated tap during a payment is ignored.
     */
    private fun verifyStatusThen(block: () -> Unit) {
        val status = payManager.payState.value
        if (status != null) {
            Log.d(TAG, "verifyStatus $status")
            when (status) {
                PayState.Loading, PayState.Paying, PayState.Creating, PayState.Querying -> {
                    Log.w(TAG, "do not repeat the operation")
                }

                else -> {
                    block()
                }
            }
        }
    }

    private fun onFilterSelected(payTag: PayFilterTag, regionTag: PayFilterTag) {
        // Without loaded pay methods there is nothing to filter.
        if (::payData.isInitialized) filterPayMethods(payTag, regionTag)
        // Refreshes the amount views and the expand button after each filter choice, whether or
        // not anything was filtered.
        refreshPayViews()
    }

    private fun loadPayMethods() {
        // Runs in the fragment's lifecycleScope; results are applied on the main thread.
        lifecycleScope.launch {
            try {
                val res = ApiClient.call(false) { getPayMethods() }
                val methods = res.data
                // A null list leaves payData uninitialized, so the expand button and the filter
                // menu stay inactive.
                if (methods != null) {
                    payData = methods
                    withContext(Dispatchers.Main) {
                        renewAdapter.setList(payData)
                        // setupDeduct runs only on a successful load, so a failed or empty
                        // response leaves the deduction area as the layout defines it.
                        setupDeduct()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        refreshExpandButton()
                    }
                }
            } catch (e: Exception) {
                // A failed request is only logged, and the method list stays empty.
                withContext(Dispatchers.Main) {
                    Log.w(TAG, "Warning: " + e.stackTraceToString())
                }
            }
        }
    }

    /**
     * Reached for the Unconfirmed and Pending states; it only closes the loading popup on the main
     * thread.
     */
    private suspend fun handleVerifyResult() {
        withContext(Dispatchers.Main) {
            loadingPopup.dismiss()
        }
    }

    /**
     * type is the adapter position of the chosen method, and providedAmount is the amount to
     * charge in major units.
     */
    private fun goCashPay(type: Int, providedAmount: String) {
        val orderData = order
        loadingPopup.show()
        orderData?.let { storageOrder ->
            val data = renewAdapter.data
            // The amount is sent in cents: "14.99" times 100 is 1499. setScale(0) without a
            // rounding mode throws ArithmeticException if a nonzero digit remains after the point,
            // so providedAmount must have at most two decimals.
            storageOrder.order = GoChargeReq(
                (providedAmount.toBigDecimal() * BigDecimal(100)).setScale(0),
                data[type].payId,
                data[type].payType,
                data[type].payEnum
            )
            lifecycleScope.launch {
                val methods = renewAdapter.data
                // payId 为 23 时走微信支付渠道下单
                if (methods[type].payId == 23) {
                    try {
                        val payType = PayType.WEIXIN
                        // This channel renews through a PayManager payer instead of the
                        // renewStorageGoods request. It closes the loading popup itself when the
                        // call returns.
                        val payment = payManager.createPayer(payType)
                        payment.renewStorage(storageOrder)

                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                        }
                    } catch (e: Exception) {
                        val message = "Failed to " + ThrowableUtils.getFullStackTrace(e)
                        Log.w("Utils", "Warning: $message")
                    }
                } else {
                    try {
                        // Other methods create the order on the server. The response goes to
                        // goCashPayPayment when isOk, or otherwise to goCashPayFailure, both on
                        // the main thread.
                        val method = ApiClient.call(false) { renewStorageGoods(storageOrder) }
                        if (method.isOk) {
                            withContext(Dispatchers.Main) {
                                goCashPayPayment(storageOrder, method, methods, type)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                goCashPayFailure(this, method)
                            }
                        }
                    } catch (e: Exception) {
                        // An exception from either request is only logged.
                        val message = "Failed to " + ThrowableUtils.getFullStackTrace(e)
                        Log.w("Utils", "Warning: $message")
                    }
                }
            }
        }
    }

    /** The balance covers the price: the renewal is paid from the wallet. */
    private suspend fun handleFullDeductResult() {
        renewStorage(this)
    }

    /**
     * The wallet payment from the balance tab uses the same renewStorage call as a full deduction.
     */
    private suspend fun handleWalletResult() {
        renewStorage(this)
    }

    private fun openMainActivity() {
        // Starts MainActivity from the activity ActivityUtils reports as the top one.
        MainActivity.start(ActivityUtils.getTopActivity(), 0)
    }

}
