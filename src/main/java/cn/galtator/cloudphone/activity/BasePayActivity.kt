/*
 * Runs a checkout screen; subclasses decide how an order is actually paid. On creation it
 * registers event subscriptions, observes the pay manager's state, builds the views and loads
 * payment methods from the server. Two tabs switch payMode between a method list (1) and account
 * balance (2), and onPayClicked branches on that mode to the abstract pay hooks or to a wallet
 * top-up dialog. When the balance falls short, the shortfall drives a ladder of six suggested
 * top-up amounts; tapping one fills amountInput. Pay outcomes come back through PayManager's
 * LiveData into handlePayStatus, which either toasts, opens the main page and finishes, or
 * dismisses the loading popup.
 */
package cn.galtator.cloudphone.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.dialog.RedBubbleTipPopup
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.helper.message.receiver.WxMessageReceiver
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayCallback
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.pay.PayScene
import cn.galtator.cloudphone.pay.PayType
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.ChargeDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ActivityPayBinding
import com.galtator.user.UserInfoHolder
import com.galtator.utils.ClickableSpanHelper
import com.galtator.utils.ex.formatMoney
import com.galtator.utils.setVisible
import com.britenia.ability.foundation.message.eventbus.EventBusHelper
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import com.britenia.ability.foundation.message.eventbus.WxPayListener
import com.britenia.ability.utils.ColorUtils
import com.britenia.ability.utils.ContextHolder
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements WxPayListener through onPayMethodsChanged and PayCallback through onPaySuccess,
 * onResult and onPayFailed. Subclasses supply the three pay hooks and read the order from a
 * PayInfoExtra extra.
 */
abstract class BasePayActivity : FullScreenCompatActivity<ActivityPayBinding>(),WxPayListener,PayCallback {

    internal var chargeChooseDialog: ChargeChooseDialog? = null
    /**
     * Created in initView, so any method reading it must run after onCreate has reached that call.
     */
    internal lateinit var renewAdapter: PayMethodAdapter
    /**
     * Assigned only when the pay-method request returns data, so readers check isInitialized
     * first.
     */
    internal lateinit var payData: List<GetPayMethod>
    private var couponList:PaymentPageCouponListResp? = null
    private val tag = BasePayActivity::class.java.simpleName
    /**
     * Read from the launch extras on first access and null when absent; onPayClicked returns early
     * in that case, and getPayAmount treats it as a price of "0".
     */
    val payInfo: PayInfoExtra? by lazy { getExtra<PayInfoExtra>() }
    /**
     * Built and started when the activity object is constructed, before onCreate, and unregistered
     * in onDestroy.
     */
    private val wxPayEventBus: EventSubscription = EventBusHelper.get().register(this).bind("WX_PAY_FINISH").start()
    val payManager: PayManager by lazy { PayManager(this) }
    /**
     * Overwritten by selectAlipay and selectWeixin; the default is replaced during initView.
     */
    private var payType: PayType = PayType.ALIPAY
    val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .armdevice_ao(false)
            .asLoading()
    }
    /**
     * 1 means the pay-method tab and 2 means the balance tab; onPayClicked branches on it.
     */
    private var payMode = 1
    /**
     * Makes only the first occurrence of the link string clickable, opening the purchase terms
     * page. The link string must occur inside the agreement string, because indexOf would give -1
     * and setSpan rejects negative offsets.
     */
    private val agreementText: Spannable by lazy {
        val payAgreement: String = getResources().getString(R.string.pay_agreement)
        val target: String = getResources().getString(R.string.pay_agreement_link)
        val startIndex: Int = payAgreement.indexOf(target)
        val endIndex: Int = startIndex + target.length
        SpannableString.valueOf(payAgreement).apply {
            setSpan(ClickableSpanHelper.create(ColorUtils.getColor(R.color.agreement_link), false) {
                WebViewFragment.start(ContextHolder.getContext(),
                    getResources().getString(R.string.purchase_terms_title),
                    "https://www.phonehost.example/tos/purchase.html")
            }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * Built lazily on first access, which is the register() call in onCreate, and unregistered in
     * onDestroy alongside wxPayEventBus.
     */
    private val wxPayBus: EventSubscription by lazy {
        EventBusHelper.get().register(WxMessageReceiver(payManager)).bind(
            "WX_PAY_FINISH")
    }

    private fun setupAgreementText(tv: TextView?) {
        // A LinkMovementMethod is needed for the clickable span in agreementText to receive taps.
        tv?.movementMethod = LinkMovementMethod.getInstance()
        tv?.setHintTextColor(ColorUtils.getColor(R.color.agreement_hint))
        tv?.text = agreementText
    }

    private fun getPayAmount() : BigDecimal {
        // The price must be a plain decimal string; BigDecimal throws NumberFormatException
        // otherwise.
        return BigDecimal(payInfo?.price ?: "0")
    }

    /**
     * Called by onPayClicked in balance mode once the balance covers the price.
     */
    abstract fun payWithBalance()

    /**
     * Called by onPayMethodSelected after the loading popup is shown, for any payId other than 23.
     */
    abstract fun payWithPayMethod()

    /**
     * Called by onPayMethodSelected, after the loading popup is shown, when the selected method's
     * payId is 23.
     */
    abstract fun payWithSpecialMethod()


    override fun inflate(inflater: LayoutInflater): ActivityPayBinding {
        return ActivityPayBinding.inflate(layoutInflater)
    }

    private fun afterInit() {

    }

    /**
     * orderReq is passed unchanged to WalletChargeDialog; price is the decimal amount shown and
     * compared against the balance.
     */
    @Parcelize
    data class PayInfoExtra(
        val orderReq: Serializable,
        val price: String,
    ) : Parcelable


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the views exist, so WeChat pay events that arrive during setup are
        // already routed to the receiver.
        wxPayBus.register()
        setFullScreenContentView(binding.root)
        // Observers are attached before initView and getPayMethod, so no state posted during setup
        // is missed.
        observePayStatus()
        // initView must precede getPayMethod because it creates renewAdapter, which later
        // pay-method code reads.
        initView()
        getPayMethod()
        afterInit()
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.titleBinding.title.text = resources.getString(R.string.pay_title)
        binding.titleBinding.backButton.clickWithTrigger { finish() }
        // accountBalance is passed to formatMoney as stored, with 0 when no user info is cached.
        binding.statusText.text = resources
            .getString(R.string.balance_format, "$${formatMoney(BigDecimal.valueOf(UserInfoHolder.getUserInfoOrNull()?.accountBalance ?: 0L))}")
        binding.noteText.isSelected = true
        binding.priceLabel.text = resources.getString(R.string.price_format, payInfo?.price)
        binding.timeText.setOnClickListener {
            XPopup.Builder(this)
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(ChargeDialog(this)).show()
        }
        // The 1500 argument throttles repeated taps on the submit button.
        binding.submitButton.clickWithTrigger(1500) { onConfirmClicked(it) }
    }

    private fun initView() {


        // A two-column grid of pay methods.
        renewAdapter = PayMethodAdapter()
        binding.goodsList.adapter = renewAdapter
        binding.goodsList.layoutManager = GridLayoutManager(this,2)

        chargeChooseDialog = ChargeChooseDialog(this)

        // 设置筛选回调
        chargeChooseDialog!!.setOnItemSelectedListener(object :
            ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(
                payType: PayFilterTag,
                region: PayFilterTag
            ) {
                Log.d(tag, "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}")
                // Runs the filter job on the main thread with the two chosen tags.
                GlobalScope.launch(Dispatchers.Main) {
                    FilterSelectionJob(this@BasePayActivity, payType, region).run()
                }
            }
        })

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Keeps the cursor at the end after every change, including text set by the charge
                // options. Setting the selection does not change the text, so this does not
                // re-trigger the watcher.
                binding.amountInput.setSelection(s?.length ?: 0)
            }
        })
        binding.channelText.setOnClickListener { onPayMethodListSelected(it) }
        binding.hintText.setOnClickListener { onBalanceSelected(it) }
        binding.tv1.clickWithTrigger { selectChargeOption1(it) }
        binding.tv2.clickWithTrigger { selectChargeOption2(it) }
        binding.tv3.clickWithTrigger { selectChargeOption3(it) }
        binding.tv4.clickWithTrigger { selectChargeOption4(it) }
        binding.tv5.clickWithTrigger { selectChargeOption5(it) }
        binding.tv6.clickWithTrigger { selectChargeOption6(it) }
        // methodContainer selects Alipay and summaryContainer selects Weixin.
        binding.methodContainer.setOnClickListener { selectAlipay(it) }
        binding.orderNumberText.setOnClickListener {
            val builder = XPopup.Builder(this)
                .atView(binding.orderNumberText)
                .armdeviceInfo_a(true)
            val tip = resources.getString(R.string.pay_tip)
            builder.asCustom(
                    RedBubbleTipPopup(this, tip)
                ).show()
        }
        binding.summaryContainer.setOnClickListener { selectWeixin(it) }
        // Both clicks are simulated in order, so Weixin ends up selected: payType becomes WEIXIN
        // and only ivWeixinCheck is checked.
        binding.methodContainer.callOnClick()
        binding.summaryContainer.callOnClick()
        setupAgreementText(binding.payTitle)
        binding.statusText.text = resources
            .getString(R.string.balance_format, "$${formatMoney(BigDecimal.valueOf(UserInfoHolder.getUserInfoOrNull()?.accountBalance ?: 0L))}")
        binding.noteText.isSelected = true
        binding.timeText.setOnClickListener {
            XPopup.Builder(this)
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(ChargeDialog(this)).show()
        }
        binding.llMenu.clickWithTrigger {
            // The filter tip is hidden for good once the menu is opened.
            binding.llFilterTip.setVisible(false)
            XPopup.Builder(this)
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(chargeChooseDialog).show()
        }
    }

    fun getSelectedPayMethod(): GetPayMethod? {
        // getOrNull returns null for an out-of-range position, for example when nothing is
        // selected, instead of throwing.
        return renewAdapter.data.getOrNull(
            renewAdapter.getSelectedPosition()
        )
    }

    /**
     * 获取支付方式列表
     */
    private fun getPayMethod() {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            try {
                val response: BaseResponseV2<List<GetPayMethod>> = requestApi(false) { getPayMethodList() }
                // With data, payData is stored and the method UI job runs. A null payload, or any
                // exception, hides the filter menu instead.
                if (response.data != null) {
                    payData = response.data as List<GetPayMethod>
                    withContext(Dispatchers.Main) {
                        PayMethodUiJob(this@BasePayActivity).run()
                    }
                } else {
                   withContext(Dispatchers.Main) {
                       binding.llMenu.setVisible(false)
                   }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Log.e(tag, "getPayMethod: ${e.message}")
                    binding.llMenu.setVisible(false)
                }
            }

        }
    }

    /**
     * Builds a charge request for the selected method with the amount scaled by 100: "12.34" gives
     * 1234. money must be numeric with at most two significant decimals, because setScale(0)
     * without a rounding mode throws ArithmeticException when digits would be dropped ("12.345"
     * gives 1234.500). The selected position must be a valid index into the adapter data.
     */
    fun buildChargeRequest(money: String): GoChargeReq {
        val position = renewAdapter.getSelectedPosition()
        val methodList =  renewAdapter.data
        return GoChargeReq(
            (BigDecimal(money).multiply(BigDecimal(100))).setScale(0),
            methodList[position].payId,
            methodList[position].payType,
            methodList[position].payEnum
        )
    }

    fun onPayClicked() {
        // Does nothing if no order was passed in.
        val orderReq = payInfo?.orderReq ?: return
        if(payMode == 1) {
            val selectedPosition = renewAdapter.getSelectedPosition()
            // In list mode a method must be selected; otherwise only a toast is shown.
            if(selectedPosition >= 0 && selectedPosition < renewAdapter.data.size) {
                onPayMethodSelected(selectedPosition)
            } else {
                ToastUtils.showShort(getString(R.string.select_pay_method))
            }
        } else {
            val bean = UserInfoHolder.getUserInfo()
            val balance = BigDecimal.valueOf(bean?.accountBalance ?: 0L)
            // The stored balance is divided by 100 before comparing with the price. For example, a
            // balance of 1250 becomes 12.5; against a price of "30" the balance is short, so the
            // top-up dialog opens.
            if(balance.divide(BigDecimal(100)) < getPayAmount()) {
                // The dialog's preset amount is taken from amountInput; an empty field gives 0,
                // and text that does not parse, such as "abc", also falls back to 0 through
                // toBigDecimalOrNull.
                if(TextUtils.isEmpty(binding.amountInput.text.toString())) {
                    XPopup.Builder(this@BasePayActivity)
                        .armdeviceInfo_i((ScreenUtils.getScreenHeight()*0.8f).toInt())
                        .armdevice_ap(false)
                        .armdeviceCollect_a(false)
                        .armdevice_ai(false)
                        .asCustom(WalletChargeDialog(this@BasePayActivity, BigDecimal(0), PayScene.UPGRADE_PHONE, orderReq)).show()

                } else {
                    XPopup.Builder(this@BasePayActivity)
                        .armdeviceInfo_i((ScreenUtils.getScreenHeight()*0.8f).toInt())
                        .armdevice_ap(false)
                        .armdeviceCollect_a(false)
                        .armdevice_ai(false)
                        .asCustom(WalletChargeDialog(this@BasePayActivity, binding.amountInput.text.toString().toBigDecimalOrNull() ?: BigDecimal(0), PayScene.UPGRADE_PHONE, orderReq)).show()

                }

            } else {
                payWithBalance()
            }
        }
    }

    fun onPayMethodSelected(selectedPosition: Int) {
        // The popup stays up until handlePayStatus sees a failed, cancelled, errored or
        // unconfirmed state.
        loadingPopup.show()
        // selectedPosition must be a valid index; onPayClicked checks this before calling.
        val payId = renewAdapter.data[selectedPosition].payId
        when(payId) {
            23 -> {
                payWithSpecialMethod()
            }
            else -> payWithPayMethod()
        }
    }

    override fun onPaySuccess() {
        ToastUtils.showShort(R.string.pay_success)
        // RESULT_OK reports success to the caller; onPayFailed reports 1 instead.
        setResult(RESULT_OK)
        finish()
    }

    override fun onResult(status: PayStatus) {
        // Any status that is not a success is reported with the same fixed failure string.
        if (status.isSuccess()) onPaySuccess() else onPayFailed(getString(R.string.km))
    }

    override fun onPayFailed(msg: String) {
        ToastUtils.showShort(msg)
        setResult(1)
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        wxPayEventBus.unregister()
        wxPayBus.unregister()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance text from cached user info each time the screen returns to the
        // foreground, for example after a top-up.
        binding.statusText.text = resources
            .getString(R.string.balance_format, "$${formatMoney(BigDecimal.valueOf(UserInfoHolder.getUserInfoOrNull()?.accountBalance ?: 0L))}")

    }

    override fun onPayMethodsChanged(eventMessage: EventMessage?) {
        // Only WX_PAY_FINISH messages are handled; any other name, or null, is ignored.
        if(eventMessage != null && eventMessage.name == "WX_PAY_FINISH") {
            // Fetches fresh user info so the balance label reflects the payment.
            refreshData()
            // Resets the code to -1 and drops the message entry, so the same message no longer
            // carries the original WeChat result.
            eventMessage.putInt("WX_PAY_CODE_KEY", -1)
            eventMessage.bundle.remove("WX_PAY_MESSAGE_KEY")
        }
    }

    private fun observePayStatus() {
        // Every state change is routed to handlePayStatus.
        payManager.payState.observe(this) {
            handlePayStatus(it)
        }
        // The channel's own answer is only a hint: whether the order was paid is read back from
        // the server.
        payManager.resultLiveData().observe(this) {
            if (it == PayResult.Success) {
                // Other results are ignored; a Failure is turned into Failed, which reaches
                // handlePayStatus and closes the loading popup.
                lifecycleScope.launch { payManager.checkOrderStatus() }
            } else if (it == PayResult.Failure) {
                payManager.payState.postValue(PayState.Failed)
            }
        }
    }

    private fun refreshData() {
        // The label is refreshed in the update callback, so it shows the new balance.
        UserInfoHolder.userHelper?.updateUserInfo {
            binding.statusText.text = resources
                .getString(R.string.balance_format, "$${formatMoney(BigDecimal.valueOf(UserInfoHolder.getUserInfoOrNull()?.accountBalance ?: 0L))}")
        }
    }

    private fun handlePayStatus(status: PayState?) {
        Log.d(tag, status.toString())
        // All four success states are treated alike.
        if (status == PayState.PaySuccess || status == PayState.Success || status == PayState.Paid || status == PayState.WalletPaySuccess) {
            ToastUtils.showShort(R.string.pay_success)
            // 标记为已处理，避免重复提示
            payManager.payState.postValue(PayState.Completed)
            EventBusHelper.get().poster().post(EventMessage("createCvmSuccess"))
            toMainPage()
            finish()
        } else if ((status == PayState.Completed || status == PayState.Closed) && !isFinishing) {
            EventBusHelper.get().poster().post(EventMessage("createCvmSuccess"))
            toMainPage()
            finish()
        } else if (status == PayState.Failed || status == PayState.Cancel || status is PayState.Error || status == PayState.Unconfirmed) {
            lifecycleScope.launch {
                loadingPopup.dismiss()
            }
        }
    }

    private fun toMainPage() {
        // Uses whichever activity is on top as the context for starting the main page.
        val activity = ActivityUtils.getTopActivity()
        MainActivity.start(activity, 0)
    }

    /**
     * 支付进行中时不再重复执行 block
     */
    private fun verifyStatus(block: () -> Unit) {
        // The block runs only when a status exists and it is not one of the in-flight states
        // (Paying, Creating, Querying, Verifying). A null status runs nothing.
        val value = payManager.payState.value
        if (value != null) {
            Log.d(tag, "verifyStatus $value")
            if (value != PayState.Paying && value != PayState.Creating
                && value != PayState.Querying && value != PayState.Verifying) {
                block()
            } else {
                Log.w(tag, "do not repeat the operation")
            }
        }
    }

    private fun onPayMethodListSelected(view: View?) {
        payMode = 1
        // The filter menu is shown again only if pay methods were loaded; otherwise it stays
        // hidden as getPayMethod left it.
        if (::payData.isInitialized) {
            payData.let {
                binding.llMenu.setVisible(true)
            }
        }
        binding.channelText.setTextColor(ColorUtils.getColor(R.color.tab_selected_text))
        binding.channelText.setBackgroundResource(R.drawable.bg_tab_selected)
        binding.hintText.setBackgroundResource(0)
        binding.hintText.setTextColor(ColorUtils.getColor(R.color.tab_normal_text))
        binding.goodsList.visible()
        binding.tvExpandAll.visible()
        binding.balanceRow.gone()
        // Top-up options are never shown on the method-list tab.
        updateChargeVisibility(false)

    }

    private fun onBalanceSelected(view: View?) {
        payMode = 2
        binding.llMenu.setVisible(false)
        binding.channelText.setTextColor(ColorUtils.getColor(R.color.tab_normal_text))
        binding.hintText.setTextColor(ColorUtils.getColor(R.color.tab_selected_text))
        binding.channelText.setBackgroundResource(0)
        binding.hintText.setBackgroundResource(R.drawable.bg_tab_selected)
        binding.goodsList.gone()
        binding.tvExpandAll.gone()
        binding.balanceRow.visible()

        val bean = UserInfoHolder.getUserInfo()
        val balance = BigDecimal.valueOf(bean?.accountBalance ?: 0L)
        // Uses the same balance/100 against price comparison as onPayClicked, so the options
        // appear exactly when pressing submit would open the top-up dialog.
        if(balance.divide(BigDecimal(100)) < getPayAmount()) {
            updateChargeVisibility(true)
        } else {
            updateChargeVisibility(false)
        }

    }

    /**
     * 更新充值选项显示/隐藏状态
     * @param isCharge true=显示充值选项，false=隐藏充值选项
     */
    private fun updateChargeVisibility(isCharge: Boolean) {
        if (isCharge) {
            binding.llCharge.visible()
            binding.llChargeItem.visible()
            binding.rlCharge.visible()
            binding.submitButton.text=getString(R.string.recharge_and_pay)
            val payAmount = getPayAmount()
            val bean = UserInfoHolder.getUserInfo()
            val balance = BigDecimal.valueOf(bean?.accountBalance ?: 0L)
            // The shortfall is always positive here, because this branch runs only when
            // balance/100 is below the price. For example, price "30" and balance 1250 give 30 -
            // 12.5 = 17.5.
            val needToCharge = payAmount.subtract(balance.divide(BigDecimal(100)))
            setChargeAmount(needToCharge)
        } else {
            binding.llCharge.gone()
            binding.llChargeItem.gone()
            binding.rlCharge.gone()
            binding.submitButton.text=getString(R.string.confirm_pay)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setChargeOptions(step: Int, needToCharge: BigDecimal){
        // Covers the top-up ladder buttons tv2 to tv6; tv1 is set by setChargeAmount. At or below
        // 5 the ladder is fixed at 10, 15, 20, 25 and 30, and step is not used.
        if(needToCharge <= BigDecimal(5)) {
            binding.tv2.text = "$" + (BigDecimal(5) + (BigDecimal(5)))
            binding.tv3.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(2)))
            binding.tv4.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(3)))
            binding.tv5.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(4)))
            binding.tv6.text = "$" + (BigDecimal(5) + (BigDecimal(5) * BigDecimal(5)))
        } else {
            // Otherwise tv2 shows the shortfall rounded up and each later button adds another
            // step. A shortfall of 17.5 with step 10 gives 20, 30, 40, 50 and 60.
            val roundedForHundred = roundUpAmount(needToCharge).also {
                binding.tv2.text="$"+it
            }
            binding.tv3.text = "$" + (roundedForHundred + (BigDecimal(step) * BigDecimal(1)))
            binding.tv4.text = "$" + (roundedForHundred + (BigDecimal(step) * BigDecimal(2)))
            binding.tv5.text = "$" + (roundedForHundred + (BigDecimal(step) * BigDecimal(3)))
            binding.tv6.text = "$" + (roundedForHundred + (BigDecimal(step) * BigDecimal(4)))
        }
    }

    /**
     * 动态设置充值金额选项
     * @param needToCharge 需要充值的金额
     */
    private fun setChargeAmount(needToCharge: BigDecimal) {
        when {
            // Picks the ladder step from the shortfall: below 10 gives 5, 10 up to 50 gives 10, 50
            // up to 150 gives 20, and 150 or more gives 30. tv1 shows the exact shortfall, except
            // that amounts at or below 5 show $5. For example, 7.3 shows $7.3 with step 5, and tv2
            // rounds it up to 10, so the ladder reads 10, 15, 20, 25, 30.
            needToCharge < BigDecimal(10) -> {
                if(needToCharge<= BigDecimal(5)) {
                    binding.tv1.text = "$5"
                } else {
                    binding.tv1.text = "$" + needToCharge
                }
                setChargeOptions(5, needToCharge)
            }
            needToCharge>= BigDecimal(10) && needToCharge < BigDecimal(50) -> {
                binding.tv1.text = "$" + needToCharge
                setChargeOptions(10, needToCharge)
            }
            needToCharge >= BigDecimal(50) && needToCharge < BigDecimal(150) -> {
                binding.tv1.text = "$" + needToCharge
                setChargeOptions(20, needToCharge)
            }
            needToCharge >= BigDecimal(150) -> {
                binding.tv1.text = "$" + needToCharge
                setChargeOptions(30, needToCharge)
            }
        }
    }

    private fun selectAlipay(view: View?) {
        binding.ivAlipayCheck.isSelected = true
        binding.ivWeixinCheck.isSelected = false
        payType = PayType.ALIPAY
    }

    private fun selectWeixin(view: View?) {
        binding.ivAlipayCheck.isSelected = false
        binding.ivWeixinCheck.isSelected = true
        payType = PayType.WEIXIN
    }

    /**
     * 处理确认按钮点击事件
     */
    private fun onConfirmClicked(view: View?) {
        onPayClicked()
    }

    private fun selectChargeOption1(view: View?) {
        // Strips the "$" prefix so amountInput holds a bare number that onPayClicked can parse.
        binding.amountInput.setText(binding.tv1.text.toString().replace("$", ""))
        // Each option highlights only its own button and resets the other five.
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun selectChargeOption2(view: View?) {
        binding.amountInput.setText(binding.tv2.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun selectChargeOption3(view: View?) {
        binding.amountInput.setText(binding.tv3.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun selectChargeOption4(view: View?) {
        binding.amountInput.setText(binding.tv4.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun selectChargeOption5(view: View?) {
        binding.amountInput.setText(binding.tv5.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun selectChargeOption6(view: View?) {
        binding.amountInput.setText(binding.tv6.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_selected)
    }

    /**
     * 根据金额大小返回进位步长：小于100 => 10；100~1000 => 100；1000~10000 => 1000；
     * 10000及以上 => 10000
     */
    fun getRoundingStep(value: BigDecimal): Int {
        return when {
            // Boundaries belong to the higher band: exactly 100 gives 100, and exactly 1000 gives
            // 1000.
            value < BigDecimal(100) -> 10
            value < BigDecimal(1000) -> 100
            value < BigDecimal(10000) -> 1000
            else -> 10000
        }
    }

    /**
     * 将金额按梯度向上取整
     */
    fun roundUpAmount(value: BigDecimal): BigDecimal {
        val step = getRoundingStep(value)
        // Divides with zero decimals rounding toward positive infinity, then multiplies back. For
        // example, 17.5 rounds to 20, 235 rounds to 300, and 1000 stays 1000.
        return value.divide(BigDecimal(step), 0, java.math.RoundingMode.CEILING)
            .multiply(BigDecimal(step))
    }



}
