/*
 * Runs the checkout bottom sheet for one storage package. The caller passes the goods and the
 * order through setStorageAndOrder. On view creation the sheet loads the payment methods, shows
 * the order summary and lets the user split the price between an account-balance deduction and an
 * online payment. Confirming either pays entirely from balance through WalletPay, or sends the
 * online share and the chosen method to the server and hands the returned data to startPay. The
 * fields useBalance, deductAmount and payPrice feed the amount getters, and refreshPayUi redraws
 * the amounts after each change. payManager's payState blocks repeated taps while a payment is in
 * progress and closes the sheet once a success state arrives.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.set
import androidx.core.text.toSpannable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.dialog.RedBubbleTipPopup
import cn.galtator.cloudphone.helper.PaymentUrlNavigator
import cn.galtator.cloudphone.helper.message.receiver.WxMessageReceiver
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayScene
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.LanlatiaPayManager
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.ResultReceiver
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.service.vo.StorageGoods
import cn.galtator.cloudphone.service.vo.StorageOrder
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.ChargeDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.TimeUtils
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.MessageEvent
import com.britenia.ability.utils.ContextHolder
import com.britenia.ability.utils.resColor
import com.britenia.baseview.MessageAlertDialog
import com.britenia.baseview.setMessage
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.setPositiveButton
import com.galtator.R
import com.galtator.databinding.DialogCloudSpaceBuyBinding
import com.galtator.user.UserStateHelper
import com.galtator.utils.PayUtil
import com.galtator.utils.clickableSpan
import com.galtator.utils.ex.toMoneyString
import com.galtator.utils.setVisibleOrGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ac
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdevice_b
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom sheet that sells one storage package. It must be built with the Boolean constructor set
 * to true and given its data through setStorageAndOrder before it is shown; otherwise
 * onViewCreated dismisses it, and getPayPrice stays at zero.
 */
class CloudeSpaceBuyDialog() : BottomSheetDialogFragment() {
    /**
     * View binding, assigned in onCreateView and read by every UI helper below.
     */
    private lateinit var mBindings: DialogCloudSpaceBuyBinding

    /**
     * Goods and order passed in by setStorageAndOrder. storageOrder is the request body for both
     * online and wallet purchases, and its order field is overwritten for each attempt.
     */
    private var storageGoods: StorageGoods? = null
    private var storageOrder: StorageOrder? = null

    /**
     * Full list of payment methods from the server. It is assigned only when the load returns
     * data, so readers check isInitialized first.
     */
    private lateinit var payData: List<GetPayMethod>

    /**
     * Price in whole currency units, derived from the goods' cent price. It is null until
     * setStorageAndOrder runs, and getPayPrice turns null into zero.
     */
    private var payPrice: BigDecimal? = null

    /**
     * Adapter for the method grid. Its data is the possibly filtered list, and its
     * selectedPosition picks the method that is sent to the server.
     */
    private lateinit var renewAdapter: PayMethodAdapter

    /**
     * Filter popup created once per view. Its selection narrows renewAdapter by pay type.
     */
    private var chargeChooseDialog: ChargeChooseDialog? = null

    /** 是否已选余额抵扣 */
    private var useBalance = false

    /** 程序更新输入框文本时置为 true，避免 onTextChanged 递归处理 */
    private var isUpdating = false

    /** 钱包支付模式，不使用余额抵扣 */
    private var isWalletOnly = false

    /** Starts with a state (Init), so that verifyStatusThen lets the first payment through. */
    private val payManager: PayManager by lazy {
        PayManager(requireActivity()).apply { payState.value = PayState.Init }
    }
    /**
     * setStyle runs here, before the dialog is built, so that the theme applies. The receiver is
     * registered here so that WX_PAY_FINISH messages reach payManager until onDestroyView
     * unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        Log.d(TAG, "onCreate")
        eventReceiver.register()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            if (this is BottomSheetDialog) {
                behavior.apply {
                    // A peek height equal to the screen height opens the sheet at full height.
                    // skipCollapsed makes a downward drag hide the sheet without stopping at a
                    // collapsed state.
                    peekHeight = ScreenUtils.getScreenHeight()
                    skipCollapsed = true
                }
            }
        }
    }

    /**
     * Builds the binding and the filter popup only; views are wired later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBindings = DialogCloudSpaceBuyBinding.inflate(inflater, container, false)

        // context is null only when the fragment is detached, and then no filter popup or listener
        // is set up.
        chargeChooseDialog = context?.let { ChargeChooseDialog(it) }
        chargeChooseDialog?.setOnItemSelectedListener(object : ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                Log.d(TAG, "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}")
                // Each choice filters again from the full payData, so a wider choice brings back
                // methods that an earlier choice hid. An empty typeCode keeps every method.
                GlobalScope.launch(Dispatchers.Main) {
                    // Only payType filters the list.
                    if (::payData.isInitialized) renewAdapter.setList(payData.filter { payType.typeCode == "" || it.payTypeCode?.toString() == payType.typeCode })
                    updateExpandAllVisibility()
                }
            }
        })
        // Tapping the filter menu hides the filter tip and opens the chooser popup, passing 80
        // percent of the screen height to the builder.
        mBindings.llMenu.armdevice_ad {
            mBindings.llFilterTip.setVisibleOrGone(false)

            XPopup.Builder(context)
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(chargeChooseDialog)
                .armdevice_as()
        }
        return mBindings.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreate.
        eventReceiver.unregister()
    }

    /**
     * Built lazily on first use in onCreate. It wraps this sheet's own payManager, so a
     * WX_PAY_FINISH message is handled by the same PayManager whose state the sheet observes.
     */
    private val eventReceiver by lazy {
        MessageBus.getInstance()
            .subscriber(WxMessageReceiver(payManager))
            .action("WX_PAY_FINISH")
    }

    /**
     * Order matters here: initViews creates renewAdapter and the text watchers before
     * loadPayMethods fills the adapter asynchronously, and before bindOrderInfo redraws the
     * amounts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The channel's own answer is only a hint: whether the order was paid is read back from the server.
        payManager.resultLiveData().observe(viewLifecycleOwner) { result ->
            if (result == PayResult.Success) lifecycleScope.launch { payManager.checkOrderStatus() }
        }
        // isHasValue is false unless the Boolean constructor set it. A fragment recreated by the
        // system through the no-argument constructor also ends up here and closes, since its goods
        // and order were not kept.
        if (!isHasValue) dismiss()
        observeVerifyStatus()
        initViews()
        loadPayMethods()
        bindOrderInfo()
    }
    /**
     * Set only by the secondary constructor.
     */
    private var isHasValue = false

    constructor(isHasValue: Boolean) : this() {
        this.isHasValue = isHasValue
    }

    /**Loading*/
    private val loadingPopup by lazy {
        // Shared loading popup. It is shown before each server call and closed when a call answers
        // or fails, and when payState reports a failure.
        XPopup.Builder(context)
            .armdevice_ao(false)
            .asLoading()
    }

    companion object {
        val TAG: String = CloudeSpaceBuyDialog::class.java.simpleName
    }

    /**
     * Set by the llAlipay and llWeixin rows. initViews clicks both rows in that order, so the
     * sheet starts on WEIXIN.
     */
    private var payChannel = PayChannel.ALIPAY

    /**
     * Must be called before the sheet is shown, and returns this so that it chains onto
     * construction. The cent price becomes whole units by exact division: payPrice 1999 gives
     * 19.99.
     */
    fun setStorageAndOrder(bean: StorageGoods, orderInfo: StorageOrder): CloudeSpaceBuyDialog {
        this.storageGoods = bean
        this.storageOrder = orderInfo
        // 将 payPrice（分）转成 BigDecimal（元）
        this.payPrice = BigDecimal(bean.payPrice).divide(BigDecimal(100))

        return this
    }

    /**
     * Starts true and turns false only when the method request throws, which keeps the expand-all
     * link hidden.
     */
    private var payDataLoaded = true

    /**
     * 加载支付方式
     */
    private fun loadPayMethods() {
        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            try {
                val response = apiCall(false) { getPaymentMethods() }
                // A response without data switches the sheet to wallet-only mode. The deduct row
                // is then hidden, refreshPayUi stops redrawing and onConfirmClick takes its
                // wallet-only path.
                if (response.data != null) {
                    payData = response.data
                    withContext(Dispatchers.Main) {
                        renewAdapter.setList(payData)
                        updateExpandAllVisibility()
                        setupBalanceDeduct()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        isWalletOnly = true
                        setupBalanceDeduct()
                        updateExpandAllVisibility()
                    }
                }
            } catch (e: Exception) {
                // On failure payData stays uninitialized, so the grid stays empty and the filter
                // callback does nothing.
                withContext(Dispatchers.Main) {
                    Log.e(TAG, "getPayMethod: $e")
                    payDataLoaded = false
                    updateExpandAllVisibility()
                }
            }
        }
    }

    /**
     * 绑定订单信息
     */
    @SuppressLint("StringFormatInvalid")
    private fun bindOrderInfo() {
        mBindings.tvTitle.text = context?.getString(R.string.cloud_space_title)
        mBindings.tvSubtitle.text = context?.getString(R.string.cloud_space_subtitle)
        // The sheet's layout is shared with the image order: its phone-count and image rows stay hidden here.
        (mBindings.tvDeviceCount.parent as View).setVisibleOrGone(false)
        (mBindings.tvImageId.parent as View).setVisibleOrGone(false)

        mBindings.tvStorageName.text = storageGoods?.storageName
        // useTime is treated as minutes: 1440 gives 86,400,000 ms, which shows an expiry one day
        // from now. Missing goods give zero, which shows the current time.
        val duration = (storageGoods?.useTime ?: 0) * 60000L
        mBindings.tvExpireTime.text = TimeUtils.date2String(Date(System.currentTimeMillis() + duration))

        // refreshPayUi, called right after, overwrites this with the online amount at two
        // decimals, unless the sheet is already wallet-only.
        mBindings.tvPayAmount.text = resources.getString(R.string.pay_amount_format, getPayPrice())

        refreshPayUi()
    }

    /**
     * Lazy, so resources are read only once the fragment is attached. The first occurrence of the
     * link keyword in the agreement text becomes clickable, and the keyword must occur in the text
     * for the span range to be valid.
     */
    private val agreementSpannable: Spannable by lazy {
        val fullText = resources.getString(R.string.purchase_agreement)
        val keyword = resources.getString(R.string.purchase_agreement_link)
        val start = fullText.indexOf(keyword)
        fullText.toSpannable().apply {
            this[start, start + keyword.length] = clickableSpan(
                resColor(R.color.agreement_link),
                false,
            ) { openPurchaseAgreement(it) }
        }
    }

    private fun openPurchaseAgreement(widget: View) {
        val context = ContextHolder.getContext()
        // Opens the purchase agreement page in WebViewFragment, using the app-wide context from
        // ContextHolder.
        WebViewFragment.start(
            context,
            resources.getString(R.string.purchase_agreement_title),
            "https://www.shop.example/tos/purchase.html",
        )
    }

    /** 在线支付 tab */
    private fun onBalanceTabClick(binding: DialogCloudSpaceBuyBinding, view: View) {
        // ========= 切换页面 =========
        payTabIndex = 1

        // Selects the online tab (payTabIndex 1). The filter menu appears only once payment
        // methods have loaded.
        if (::payData.isInitialized) binding.llMenu.setVisibleOrGone(true)

        binding.tvTabCash.setTextColor(ColorUtils.getColor(R.color.tab_text_selected))
        binding.tvTabCash.setBackgroundResource(R.drawable.bg_tab_selected)

        // ========= 停用右侧（余额） =========
        binding.tvTabWallet.setBackgroundResource(0)
        binding.tvTabWallet.setTextColor(ColorUtils.getColor(R.color.tab_text_normal))
        binding.rvPay.armdeviceInfo_d()
        updateExpandAllVisibility()
        binding.llBalance.armdevice_ap()

        // The online tab never offers a top-up, so the charge rows are switched off and the button
        // reads confirm_pay.
        updateChargeRows(false)
    }

    /** 余额支付 tab */
    private fun onOtherTabClick(binding: DialogCloudSpaceBuyBinding, view: View) {
        // ========= 切换页面 =========
        payTabIndex = 2

        // The wallet tab hides the filter menu, and the method grid and expand link go through
        // armdevice_ap.
        binding.llMenu.setVisibleOrGone(false)
        binding.tvTabCash.setTextColor(ColorUtils.getColor(R.color.tab_text_normal))
        binding.tvTabWallet.setTextColor(ColorUtils.getColor(R.color.tab_text_selected))
        binding.tvTabCash.setBackgroundResource(0)
        binding.tvTabWallet.setBackgroundResource(R.drawable.bg_tab_selected)
        binding.rvPay.armdevice_ap()
        binding.tvExpandAll.armdevice_ap()
        binding.llBalance.armdeviceInfo_d()

        val balance = BigDecimal.valueOf((UserStateHelper.getUserInfo()?.accountBalance ?: 0L))
        android.util.Log.d(TAG, "setupUI: ${balance.divide(BigDecimal(100))}")
        // The charge rows appear only when the balance in whole units is below the price. For
        // example, 1000 cents is 10.00, which against a 19.99 price shows the rows with a 9.99
        // shortfall.
        updateChargeRows(BigDecimal.valueOf((UserStateHelper.getUserInfo()?.accountBalance ?: 0L)).divide(BigDecimal(100)) < getPayPrice())
    }

    private fun initViews() {
        // A two-column GridLayoutManager lays out the methods two per row.
        renewAdapter = PayMethodAdapter()
        mBindings.rvPay.adapter = renewAdapter
        mBindings.rvPay.layoutManager = GridLayoutManager(context, 2)

        mBindings.etChargeAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        mBindings.tvTabCash.setOnClickListener { onBalanceTabClick(mBindings, it) }
        mBindings.tvTabWallet.setOnClickListener { onOtherTabClick(mBindings, it) }
        // Each preset copies its label, minus the dollar sign, into etChargeAmount and highlights
        // itself. updateChargeAmount writes these labels.
        mBindings.tv1.armdevice_ad { onPreset1Click(mBindings, it) }
        mBindings.tv2.armdevice_ad { onPreset2Click(mBindings, it) }
        mBindings.tv3.armdevice_ad { onPreset3Click(mBindings, it) }
        mBindings.tv4.armdevice_ad { onPreset4Click(mBindings, it) }
        mBindings.tv5.armdevice_ad { onPreset5Click(mBindings, it) }
        mBindings.tv6.armdevice_ad { onPreset6Click(mBindings, it) }
        mBindings.llAlipay.setOnClickListener { onAlipaySelected(mBindings, it) }
        mBindings.ivDeductHelp.setOnClickListener { onDeductHelpClick(it) }
        mBindings.llWeixin.setOnClickListener { onWeixinSelected(mBindings, it) }
        // Both rows are clicked from code, so the row clicked last, llWeixin, ends up selected by
        // default.
        mBindings.llAlipay.callOnClick()
        mBindings.llWeixin.callOnClick()

        // ========= 协议 =========
        mBindings.tvAgreement.setupAgreementText()

        // ========= 余额显示 =========
        val balance = BigDecimal.valueOf(UserStateHelper.getCachedUserInfo()?.accountBalance ?: 0L)
        mBindings.tvWalletBalance.text = resources.getString(
            R.string.wallet_balance_format,
            "$" + balance.toMoneyString(),
        )
        mBindings.ivWalletCheck.isSelected = true

        // Recharge opens the top-up popup and closes this sheet.
        mBindings.tvRecharge.setOnClickListener { onChargeClick(it) }

        // ========= 确认支付 =========
        mBindings.btnConfirm.armdevice_ac(3000L) { onConfirmClick(it) }
    }

    private fun onAlipaySelected(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.ivAlipay.isSelected = true
        binding.ivWeixin.isSelected = false
        payChannel = PayChannel.ALIPAY
    }

    private fun onWeixinSelected(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.ivAlipay.isSelected = false
        binding.ivWeixin.isSelected = true
        payChannel = PayChannel.WEIXIN
    }

    /** 1=在线支付，2=余额支付 */
    private var payTabIndex = 1

    private fun onPreset1Click(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.etChargeAmount.setText(binding.tv1.text.toString().replace("$", ""))
        selectPreset(binding, 1)
    }

    private fun onPreset2Click(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.etChargeAmount.setText(binding.tv2.text.toString().replace("$", ""))
        selectPreset(binding, 2)
    }

    private fun onPreset3Click(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.etChargeAmount.setText(binding.tv3.text.toString().replace("$", ""))
        selectPreset(binding, 3)
    }

    private fun onPreset4Click(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.etChargeAmount.setText(binding.tv4.text.toString().replace("$", ""))
        selectPreset(binding, 4)
    }

    private fun onPreset5Click(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.etChargeAmount.setText(binding.tv5.text.toString().replace("$", ""))
        selectPreset(binding, 5)
    }

    private fun onPreset6Click(binding: DialogCloudSpaceBuyBinding, view: View) {
        binding.etChargeAmount.setText(binding.tv6.text.toString().replace("$", ""))
        selectPreset(binding, 6)
    }

    /**
     * index is 1-based, so tv1 matches 1. Every other preset is reset to the normal background.
     */
    private fun selectPreset(binding: DialogCloudSpaceBuyBinding, index: Int) {
        val all = listOf(
            binding.tv1,
            binding.tv2,
            binding.tv3,
            binding.tv4,
            binding.tv5,
            binding.tv6,
        )
        for (i in all.indices) {
            all[i].setBackgroundResource(if (i + 1 == index) R.drawable.bg_amount_selected else R.drawable.bg_amount_normal)
        }
    }

    /**
     * Shows balance_deduct_tip in a bubble anchored to the help icon.
     */
    private fun onDeductHelpClick(view: View) {
        XPopup.Builder(this@CloudeSpaceBuyDialog.context)
            .armdevice_ag(mBindings.ivDeductHelp)
            .armdeviceInfo_a(true)
            .asCustom(
                RedBubbleTipPopup(
                    requireContext(),
                    resources.getString(R.string.balance_deduct_tip),
                ),
            ).armdevice_as()
    }

    /**
     * Opens the top-up popup on the activity and closes this sheet right away.
     */
    private fun onChargeClick(view: View) {
        XPopup.Builder(requireContext())
            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(
                ChargeDialog(requireActivity()),
            )
            .armdevice_as()
        dismiss()
    }

    /**
     * Confirm has two paths. In wallet-only mode the tab decides: the online tab pays the whole
     * price with the selected method, and the wallet tab pays from balance or, when the balance is
     * short, opens a top-up popup. Otherwise the price is split into deduction and online share,
     * which are checked before paying.
     */
    private fun onConfirmClick(view: View) {
        if (isWalletOnly) {
            if (payTabIndex == 1) {
                val position = renewAdapter.selectedPosition
                if (position >= 0 && position < renewAdapter.data.size) {
                    goCashPay(position, getPayPrice().toString())
                } else {
                    ToastUtils.showShort(context?.getString(R.string.select_pay_method))
                }
            } else {
                val balance = BigDecimal.valueOf((UserStateHelper.getUserInfo()?.accountBalance ?: 0L))
                // The balance in cents is divided by 100 before comparing. For example, 1500 cents
                // is 15.00 against a 19.99 price, which takes the top-up branch.
                if (balance.divide(BigDecimal(100)) < getPayPrice()) {
                    val order = storageOrder
                    // isAdded guards requireActivity, which throws when the fragment is detached.
                    // The typed charge amount is passed on, or zero if it does not parse.
                    if (this@CloudeSpaceBuyDialog.isAdded) {
                        XPopup.Builder(context)
                            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                            .armdevice_ap(false)
                            .armdeviceCollect_a(false)
                            .armdevice_ai(false)
                            .asCustom(
                                WalletChargeDialog(
                                    requireActivity(),
                                    mBindings.etChargeAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal(0),
                                    PayScene.BUY_PROXY,
                                    order,
                                ),
                            ).armdevice_as()
                        // The sheet closes once the top-up popup is up; the order object goes
                        // along to that popup.
                        dismiss()
                    }
                } else {
                    // verifyStatusThen ignores the tap while a payment is in progress.
                    verifyStatusThen {
                        loadingPopup.armdevice_as()
                        lifecycleScope.launch(Dispatchers.IO) {
                            WalletPay(this@CloudeSpaceBuyDialog).run()
                        }
                    }
                }
            }
            return
        }

        // A zero price, for example when setStorageAndOrder was never called, stops here with a
        // toast.
        val price = getPayPrice()
        if (price <= BigDecimal.ZERO) {
            ToastUtils.showShort(resources.getString(R.string.invalid_pay_amount))
            return
        }

        // ===== 完整性验证：确保抵扣+支付=总价 =====
        val totalCents = price.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
        // All three amounts are turned into whole cents with HALF_UP before comparing, so
        // differences in scale do not matter. For example, a 19.99 total, 5.00 deduction and 14.99
        // online share give 1999 = 500 + 1499.
        val deductCents = getEffectiveDeduct().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
        val onlineCents = getOnlinePayAmount().multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toBigInteger()
        if (deductCents + onlineCents != totalCents) {
            Log.e(TAG, "Pay amount mismatch! total=$totalCents deduct=$deductCents online=$onlineCents")
            ToastUtils.showShort("支付金额计算异常，请刷新重试")
            return
        }

        // Full cover pays from balance alone. Otherwise only the online share goes to the method
        // selected in the grid.
        if (isBalanceCoversAll()) {
            verifyAndPay()
        } else {
            val position = renewAdapter.selectedPosition
            if (position >= 0 && position < renewAdapter.data.size) {
                goCashPay(position, getOnlinePayAmount().toString())
            } else {
                ToastUtils.showShort(context?.getString(R.string.select_pay_method))
            }
        }
    }

    /**
     * position indexes renewAdapter.data, which may be filtered, so the chosen method is always
     * read from the adapter and never from payData.
     */
    private fun goCashPay(position: Int, money: String) {
        val order = storageOrder
        loadingPopup.armdevice_as()
        if (order != null) {
            val availableNow = renewAdapter.data
            // The amount becomes cents through setScale(0) with no rounding mode. money must
            // therefore have at most two decimals, or BigDecimal throws ArithmeticException;
            // "14.99" gives 1499.
            order.order = GoChargeReq(
                BigDecimal(money)
                    .multiply(BigDecimal(100))
                    .setScale(0),
                availableNow[position].payId,
                availableNow[position].payType,
                availableNow[position].payEnum,
            )

            // Every method except payId 23 first creates the order on the server with
            // buyStorageGoods. When the response is isOk, the returned data goes to startPay;
            // otherwise the server message is shown.
            lifecycleScope.launch {
                val payDataType = renewAdapter.data
                // payId 23 走微信支付通道
                if (payDataType[position].payId == 23) {
                    // The loading popup closes whether pay returns or throws; errors are only
                    // logged.
                    try {
                        payManager.createPayer(PayChannel.WEIXIN).pay(order)
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                        }
                    } catch (e: Exception) {
                        Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                        }
                    }
                } else {
                    try {
                        val response = apiCall(false) { buyStorageGoods(order) }
                        if (response.isOk) {
                            withContext(Dispatchers.Main) {
                                loadingPopup.dismiss()
                                // The loading popup is closed before checkout starts, so it does
                                // not sit over the payment screen.
                                startPay(response, payDataType[position])
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                loadingPopup.dismiss()
                                ToastUtils.showShort(response.msg)
                            }
                        }
                    } catch (e: Exception) {
                        Log.w("Utils", "Warning: Failed to ${ThrowableUtils.getFullStackTrace(e)}")
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                        }
                    }
                }
            }
        }
    }

    /** 获取商品总价 */
    private fun getPayPrice(): BigDecimal = payPrice ?: BigDecimal(0)

    /** 用户账户余额（元） */
    fun getAccountBalance(): BigDecimal {
        // Converts cents to whole units, truncated to two decimals: 12345 becomes 123.45. A
        // missing user counts as zero.
        val balance = BigDecimal.valueOf((UserStateHelper.getUserInfo()?.accountBalance ?: 0L))
        return balance.divide(BigDecimal(100), 2, RoundingMode.DOWN)
    }

    /** 可抵扣最大金额 */
    fun getMaxDeductAmount(): BigDecimal {
        // A balance below 1 gives the price minus 1, floored at zero; for example, a 0.50 balance
        // and a 19.99 price give 18.99. Otherwise the result is the smaller of balance and price,
        // so 5.00 against 19.99 gives 5.00.
        val balance = getAccountBalance()
        val price = getPayPrice()
        // 余额不足 1 时按总价减 1 计算，否则取余额与总价中较小者
        return if (balance < BigDecimal.ONE) {
            (price - BigDecimal.ONE).max(BigDecimal.ZERO)
        } else {
            balance.min(price)
        }
    }

    /** 需在线支付的金额 */
    fun getOnlinePayAmount(): BigDecimal {
        // The online share is the price minus the effective deduction, floored at zero: 19.99
        // minus 5.00 is 14.99. With deduction off, it is the full price.
        return if (useBalance && getEffectiveDeduct() > BigDecimal.ZERO) {
            (getPayPrice() - getEffectiveDeduct()).max(BigDecimal.ZERO)
        } else {
            getPayPrice()
        }
    }

    /** 余额抵扣实际使用的金额 */
    private var deductAmount: BigDecimal = BigDecimal.ZERO

    /** 获取生效的抵扣金额 */
    fun getEffectiveDeduct(): BigDecimal {
        // The typed amount is clamped to the range from zero to getMaxDeductAmount(), so a stale
        // or oversized value never counts beyond the current limit.
        if (!useBalance) return BigDecimal.ZERO
        return deductAmount.min(getMaxDeductAmount()).max(BigDecimal.ZERO)
    }

    /** 余额是否完全抵扣（生效抵扣金额 >= 总价） */
    private fun isBalanceCoversAll(): Boolean = useBalance && getEffectiveDeduct() >= getPayPrice()

    /** 设置抵扣输入框文本，期间置 isUpdating 防止递归 */
    fun updateBalanceDeductAmount(value: BigDecimal) {
        // isUpdating is raised around setText so that the deduct watcher skips the change this
        // causes. Zero or less clears the field; otherwise the cursor moves to the end.
        isUpdating = true
        if (value <= BigDecimal.ZERO) {
            mBindings.etDeduct.setText("")
        } else {
            mBindings.etDeduct.setText(value.toPlainString())
            mBindings.etDeduct.setSelection(mBindings.etDeduct.text.length)
        }
        isUpdating = false
    }

    /** 金额取整单位 */
    fun getRoundingUnit(value: BigDecimal): Int = when {
        // The unit grows tenfold with the amount: 37 gives 10, 250 gives 100, 4000 gives 1000, and
        // 10000 or more gives 10000.
        value < BigDecimal(100) -> 10
        value < BigDecimal(1000) -> 100
        value < BigDecimal(10000) -> 1000
        else -> 10000
    }

    /** 支付处理中时不重复执行 */
    private fun verifyStatusThen(block: () -> Unit) {
        // Runs block only when payState holds a value outside the four in-progress states. A null
        // state runs nothing, which is why payManager starts at Init.
        payManager.payState.value?.let { status ->
            Log.d(TAG, "verifyStatus $status")
            val isVerifying = status == PayState.Paying ||
                status == PayState.Verifying ||
                status == PayState.Querying ||
                status == PayState.Creating
            if (!isVerifying) {
                block()
            } else {
                Log.w(TAG, "do not repeat the operation")
            }
        }
    }

    /** 按取整单位向上取整 */
    fun roundUpToUnit(value: BigDecimal): BigDecimal {
        val unit = getRoundingUnit(value)
        // Divides by the unit, rounding up to a whole number, then multiplies back. So 37 becomes
        // 4 tens, which is 40; 250 becomes 3 hundreds, which is 300; an exact 40 stays 40.
        return value.divide(BigDecimal(unit), 0, RoundingMode.CEILING).multiply(BigDecimal(unit))
    }

    /** 刷新应付金额与支付方式区域 */
    private fun refreshPayUi() {
        // Wallet-only mode keeps whatever amount bindOrderInfo wrote.
        if (isWalletOnly) return

        // 抵扣金额不超过可抵扣上限
        if (useBalance) {
            // The limit can fall below the typed deduction, so the deduction is clamped, truncated
            // to cents and written back to the field.
            val maxDeduct = getMaxDeductAmount()
            if (deductAmount > maxDeduct) {
                deductAmount = maxDeduct.roundDownToCent()
                updateBalanceDeductAmount(deductAmount)
            }
        }

        val onlinePay = getOnlinePayAmount()
        val sufficient = isBalanceCoversAll()
        // When the balance covers everything, the total is shown and the grid, expand link and
        // filter menu are put away. Otherwise the online share, at two decimals with HALF_UP, is
        // shown along with the grid.
        if (sufficient) {
            mBindings.tvPayAmount.text = resources.getString(R.string.pay_amount_format, getPayPrice())
            mBindings.rvPay.armdevice_ap()
            mBindings.tvExpandAll.armdevice_ap()
            mBindings.llMenu.setVisibleOrGone(false)
        } else {
            mBindings.tvPayAmount.text = resources.getString(R.string.pay_amount_format, onlinePay.setScale(2, RoundingMode.HALF_UP))
            mBindings.rvPay.armdeviceInfo_d()
            mBindings.llMenu.setVisibleOrGone(true)
        }
        updateExpandAllVisibility()
    }

    private fun updateExpandAllVisibility() {
        // The expand-all link needs loaded methods that PayUtil reports as having hidden ones, a
        // sheet that is not wallet-only, and a balance that does not cover the whole price.
        val hasPayMethod = ::payData.isInitialized && payDataLoaded && PayUtil.hasHiddenMethods(payData)
        mBindings.tvExpandAll.setVisibleOrGone(
            hasPayMethod &&
                !isWalletOnly &&
                !isBalanceCoversAll(),
        )
    }

    /**
     * Truncates to cents, so 18.999 becomes 18.99 and a clamped deduction never rounds above its
     * limit.
     */
    private fun BigDecimal.roundDownToCent(): BigDecimal = this.setScale(2, RoundingMode.DOWN)

    /** 切换充值区域显示 */
    private fun updateChargeRows(isCharge: Boolean) {
        // The shortfall is the price minus the balance in whole units (19.99 - 10.00 = 9.99), and
        // it labels the preset buttons.
        if (isCharge) {
            mBindings.llCharge.armdeviceInfo_d()
            mBindings.llChargeItem.armdeviceInfo_d()
            mBindings.rlCharge.armdeviceInfo_d()
            mBindings.btnConfirm.text = resources.getString(R.string.charge_and_pay)
            val shortfall =
                getPayPrice() - (BigDecimal.valueOf((UserStateHelper.getUserInfo()?.accountBalance ?: 0L)).divide(BigDecimal(100)))

            updateChargeAmount(shortfall)
        } else {
            mBindings.llCharge.armdevice_ap()
            mBindings.llChargeItem.armdevice_ap()
            mBindings.rlCharge.armdevice_ap()
            mBindings.btnConfirm.text = resources.getString(R.string.confirm_pay)
        }
    }

    /** 更新充值金额按钮文本 */
    @SuppressLint("SetTextI18n")
    private fun updatePriceButtons(step: Int, needToCharge: BigDecimal) {
        when {
            // When 5 or less is needed, tv2 to tv6 are fixed at 10, 15, 20, 25 and 30, and step is
            // not used in this branch.
            needToCharge <= BigDecimal(5) -> {
                mBindings.tv2.text = "$" + (BigDecimal(5) + BigDecimal(5))
                mBindings.tv3.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(2)))
                mBindings.tv4.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(3)))
                mBindings.tv5.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(4)))
                mBindings.tv6.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(5)))
            }
            else -> {
                // Above 5, tv2 shows the need rounded up by roundUpToUnit, and tv3 to tv6 add one
                // to four steps. A need of 37 with step 10 gives 40, 50, 60, 70, 80.
                val base = roundUpToUnit(needToCharge)
                mBindings.tv2.text = "$" + base
                mBindings.tv3.text = "$" + (base + (BigDecimal(step) * BigDecimal(1)))
                mBindings.tv4.text = "$" + (base + (BigDecimal(step) * BigDecimal(2)))
                mBindings.tv5.text = "$" + (base + (BigDecimal(step) * BigDecimal(3)))
                mBindings.tv6.text = "$" + (base + (BigDecimal(step) * BigDecimal(4)))
            }
        }
    }

    /** 根据需充值金额设置首个按钮并选择步长 */
    private fun updateChargeAmount(needToCharge: BigDecimal) {
        // Picks tv1 and a step from the need: below 10 the step is 5 and tv1 is at least 5; from
        // 10 to under 50 the step is 10; from 50 to under 150 it is 20; from 150 up it is 30. A
        // need of 120 shows $120, then 200, 220, 240, 260, 280. A negative need falls into the
        // first case and shows $5.
        when {
            (needToCharge < BigDecimal(10)) -> {
                if (needToCharge <= BigDecimal(5)) {
                    mBindings.tv1.text = "$5"
                } else {
                    mBindings.tv1.text = "$" + (needToCharge)
                }
                updatePriceButtons(5, needToCharge)
            }

            needToCharge >= BigDecimal(10) && needToCharge < BigDecimal(50) -> {
                mBindings.tv1.text = "$" + (needToCharge)
                updatePriceButtons(10, needToCharge)
            }

            needToCharge >= BigDecimal(50) && needToCharge < BigDecimal(150) -> {
                mBindings.tv1.text = "$" + (needToCharge)
                updatePriceButtons(20, needToCharge)
            }

            needToCharge >= BigDecimal(150) -> {
                mBindings.tv1.text = "$" + (needToCharge)
                updatePriceButtons(30, needToCharge)
            }
        }
    }

    /** 购买协议文本，关键字可点击 */
    private fun TextView?.setupAgreementText() {
        // LinkMovementMethod lets the clickable span in agreementSpannable receive taps. A null
        // view is skipped.
        this?.movementMethod = LinkMovementMethod.getInstance()
        this?.setHintTextColor(resColor(R.color.agreement_hint))
        this?.text = agreementSpannable
    }

    /** 初始化余额抵扣区域 */
    private fun setupBalanceDeduct() {
        // Wallet-only mode hides the deduct row without touching useBalance.
        if (isWalletOnly) {
            mBindings.llBalanceDeduct.armdevice_ap()
            return
        }

        // With a positive balance, deduction starts switched on at the full allowed amount; for
        // example, a 5.00 balance against a 19.99 price fills in 5.00.
        val balance = getAccountBalance()
        if (balance <= BigDecimal.ZERO) {
            mBindings.llBalanceDeduct.armdevice_ap()
            useBalance = false
            deductAmount = BigDecimal.ZERO
            return
        }
        mBindings.llBalanceDeduct.armdeviceInfo_d()
        // The balance is shown truncated to two decimals after a US$ prefix.
        mBindings.tvDeductBalance.text = "US$${balance.setScale(2, RoundingMode.DOWN)}"
        useBalance = true
        deductAmount = getMaxDeductAmount().roundDownToCent()
        mBindings.ivDeductCheck.isSelected = true
        mBindings.llDeductBody.armdeviceInfo_d()
        updateBalanceDeductAmount(deductAmount)

        // 余额抵扣交互
        mBindings.ivDeductCheck.armdevice_ad { toggleDeduct() }
        // The title toggles deduction just like the check icon does.
        mBindings.tvDeductTitle.armdevice_ad { toggleDeduct() }
        // Full deduct switches deduction on if needed and fills in the whole limit again.
        mBindings.tvFullDeduct.armdevice_ad {
            if (!useBalance) {
                useBalance = true
                mBindings.ivDeductCheck.isSelected = true
                mBindings.llDeductBody.armdeviceInfo_d()
            }
            deductAmount = getMaxDeductAmount().roundDownToCent()
            updateBalanceDeductAmount(deductAmount)
            refreshPayUi()
        }
        // Each user edit updates deductAmount and the displayed amounts. Text written by the code
        // itself is skipped through isUpdating.
        mBindings.etDeduct.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (isUpdating) return
                    var s = text?.toString().orEmpty()
                    // 最多保留两位小数
                    if (s.contains(".") && s.length - s.indexOf(".") > 3) {
                        // Input is cut to two decimals. In "12.345" the point is at index 2 and
                        // the length minus that index is 4, so the text becomes "12.34". The
                        // rewrite runs under isUpdating, so this watcher does not react to it.
                        isUpdating = true
                        s = s.substring(0, s.indexOf(".") + 3)
                        mBindings.etDeduct.setText(s)
                        mBindings.etDeduct.setSelection(s.length)
                        isUpdating = false
                    }
                    // Empty or unparsable text counts as zero. More than the limit is replaced by
                    // the limit truncated to cents, so 25 against a 19.99 limit becomes 19.99.
                    val entered = s.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val max = getMaxDeductAmount()
                    if (entered > max) {
                        val rounded = max.roundDownToCent()
                        deductAmount = rounded
                        updateBalanceDeductAmount(rounded)
                    } else {
                        deductAmount = entered
                    }
                    refreshPayUi()
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )
        // Redraws the amounts with the default deduction set above.
        refreshPayUi()
    }

    /**
     * Switching on restores the full allowed deduction rather than the last typed amount.
     * Switching off clears both the field and deductAmount.
     */
    private fun toggleDeduct() {
        useBalance = !useBalance
        mBindings.ivDeductCheck.isSelected = useBalance
        mBindings.llDeductBody.setVisibleOrGone(useBalance)
        if (useBalance) {
            deductAmount = getMaxDeductAmount().roundDownToCent()
            updateBalanceDeductAmount(deductAmount)
        } else {
            deductAmount = BigDecimal.ZERO
            updateBalanceDeductAmount(BigDecimal.ZERO)
        }
        refreshPayUi()
    }

    /**
     * Observed with the fragment as owner, not viewLifecycleOwner, so this observer follows the
     * fragment's lifecycle.
     */
    private fun observeVerifyStatus() {
        payManager.payState.observe(this) { status ->
            Log.d(TAG, status.toString())
            // Success states show a toast, stop observing, set the state to Completed, post
            // createCvmSuccess, start the main screen and close the sheet. Observers tied to this
            // fragment are removed before Completed is posted, so this observer does not see that
            // value.
            if (status == PayState.PaySuccess ||
                status == PayState.Success ||
                status == PayState.Paid
            ) {
                ToastUtils.showShort(R.string.pay_success)
                payManager.payState.removeObservers(this)
                payManager.payState.postValue(PayState.Completed)
                MessageBus.getInstance().publisher().post(MessageEvent("createCvmSuccess"))
                navigateToMain()
                dismiss()
            } else if (status == PayState.Completed) {
                MessageBus.getInstance().publisher().post(MessageEvent("createCvmSuccess"))
                navigateToMain()
                dismiss()
            } else if (status == PayState.Failed || status is PayState.Error || status == PayState.Unconfirmed) {
                // Failure states only close the loading popup. The sheet stays open, and
                // verifyStatusThen lets a new attempt through because these are not in-progress
                // states.
                lifecycleScope.launch {
                    loadingPopup.dismiss()
                }
            }
        }
    }

    /** The server created the order ([response] data): it goes to the checkout of [method]. */
    private fun startPay(response: BaseResponseV2<String?>, method: GetPayMethod) {
        // The "lanlatia" type runs an in-app payment flow with the returned data. On success,
        // payManager checks that order; any other status posts Cancel. All other types open the
        // returned data through PaymentUrlNavigator.
        if (method.payType == "lanlatia") {
            LanlatiaPayManager.presentPaymentFlow(requireActivity(), response.data.orEmpty(), object : PayCallback {
                override fun onResult(status: PayStatus) {
                    if (status.isSuccess()) lifecycleScope.launch { payManager.checkOrderStatus(response.data) }
                    else payManager.payState.postValue(PayState.Cancel)
                }
            })
        } else {
            PaymentUrlNavigator.openPaymentUrl(requireContext(), response.data, method)
        }
    }

    /**
     * Starts MainActivity from the activity currently on top.
     */
    private fun navigateToMain() {
        val activity = ActivityUtils.getTopActivity()
        MainActivity.start(activity, 0)
    }

    /**
     * Pays fully from balance, using the same guarded wallet purchase as the wallet-only confirm
     * path, on the IO dispatcher.
     */
    fun verifyAndPay() {
        this.verifyStatusThen {
            loadingPopup.armdevice_as()
            lifecycleScope.launch(Dispatchers.IO) {
                WalletPay(this@CloudeSpaceBuyDialog).run()
            }
        }
    }

    /**
     * Runs a balance-only storage purchase for the dialog and reports the result on the main
     * thread. It reads the dialog's private order and loading popup.
     */
    class WalletPay(private val dialog: CloudeSpaceBuyDialog) {
        suspend fun run() {
            // Without an order there is nothing to buy, so it returns at once.
            val storageOrder = dialog.storageOrder ?: return
            // Clearing order drops any GoChargeReq that goCashPay attached, so the request sent
            // carries no online amount or method.
            storageOrder.order = null
            // buyStorageAndCollect sets up the request and its error handler on the receiver. A
            // null result returns here without further UI work.
            vmosHttpRequest {
                buyStorageAndCollect(storageOrder, dialog, this)
            }.let {
                it ?: return
                withContext(Dispatchers.Main) {
                    dialog.loadingPopup.dismiss()
                    // On success, a non-cancelable alert offers two buttons that both close the
                    // alert and finish the host activity. On failure, the server message is passed
                    // to armdevice_b.
                    if (it.isOk) {
                        val alertDialog = MessageAlertDialog(dialog.requireContext())
                        alertDialog
                            .setTitle(dialog.resources.getString(R.string.ch))
                            .setMessage(dialog.resources.getString(R.string.m1) + "!")
                            .setPositiveButton(
                                dialog.resources.getString(R.string.z1),
                                { alert, _ ->
                                    alert.dismiss()
                                    dialog.activity?.finish()
                                })
                            .setNegativeButton(
                                dialog.resources.getString(R.string.G6),
                                { alert, _ ->
                                    alert.dismiss()
                                    dialog.activity?.finish()
                                })
                            .setCancelable(false)
                        alertDialog.show()
                    } else {
                        armdevice_b(it.msg)
                    }
                }
            }
        }

        // Sets up the storage purchase request and its error handler.
        private fun buyStorageAndCollect(
            storageOrder: StorageOrder,
            dialog: CloudeSpaceBuyDialog,
            requestGroup: ResultReceiver<BaseResponseV2<String?>>
        ) {
            // request sends the order through buyStorageGoods. onError shows the throwable's
            // message and closes the loading popup on the main thread.
            requestGroup.request {
                buyStorageGoods(storageOrder)
            }
            requestGroup.onError {
                ToastUtils.showShort(it.message)
                withContext(Dispatchers.Main) {
                    dialog.loadingPopup.dismiss()
                }
            }
        }
    }
}
