/*
 * Pays for an image order from a bottom sheet, either through a payment method chosen from a
 * server-loaded list or from the account balance, and offers a top-up when the balance is short.
 * The caller sets the order and price with withOrder before the view is built; onViewCreated then
 * starts the observers, wires the views, loads the payment methods into a two-column grid and
 * fills in the order totals. payMode, which the two tabs switch, decides what onConfirmClick does:
 * goCashPay submits the order with the selected method, while the balance path either opens a
 * wallet charge popup or pays through the pay manager. Progress comes back through the pay
 * manager's payState, which onPayStatusChanged turns into toasts, a refresh broadcast, navigation
 * to the main screen and dismissal.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.dialog.RedBubbleTipPopup
import cn.galtator.cloudphone.helper.message.receiver.WxMessageReceiver
import cn.galtator.cloudphone.home.renew.PayConfirmHelper
import cn.galtator.cloudphone.home.renew.RenewViewModel
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayScene
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayType
import cn.galtator.cloudphone.service.apiRequest
import cn.galtator.cloudphone.service.vo.CreateImageOrderRequest
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.ChargeDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mars.xlog.Log as XLog
import com.galtator.R
import com.galtator.databinding.DialogCloudSpaceBuyBinding
import com.galtator.user.UserManager
import com.galtator.utils.ClickSpanUtils
import com.galtator.utils.ViewUtils
import com.galtator.utils.ex.MoneyFormatUtils
import com.britenia.ability.foundation.message.eventbus.Message
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.utils.ContextUtils
import com.britenia.ability.utils.ResUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * There are two constructors: the no-argument one leaves hasValue false, so onViewCreated calls
 * dismiss unless the dialog was built with true.
 */
class MirrorOrderPayDialog : BottomSheetDialogFragment {
    /**
     * Assigned in onCreateView; because it is lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogCloudSpaceBuyBinding

    companion object {
        val TAG: String = MirrorOrderPayDialog::class.java.simpleName
    }

    //不存在订单不弹出
    private var hasValue = false

    /**
     * Built lazily straight from the host activity, so each dialog instance holds its own; its
     * payManager is shared by confirmHelper, eventBusHelper, the payers created here and the
     * payState observer.
     */
    internal val renewViewModel by lazy {
        RenewViewModel(requireActivity())
    }

    /**
     * Created on first use from the fragment's context, so the first show must happen while the
     * fragment is attached; goCashPay and onVerifiedPay show it, and their failure paths or the
     * Pending and Paying states hide it.
     */
    internal val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(context).armdevice_ao(false).asLoading()
    }

    /**
     * Started in onViewCreated and dismissed in onDestroyView.
     */
    private val confirmHelper by lazy { PayConfirmHelper(renewViewModel) }

    /**
     * Assigned only when loadPayMethods gets non-null data, so readers check isInitialized before
     * touching it.
     */
    private lateinit var payMethods: List<GetPayMethod>

    /**
     * Nullable because the context may be missing when onCreateView runs; onMenuClick shows it.
     */
    private var chargeChooseDialog: ChargeChooseDialog? = null

    /**
     * Finds the link phrase inside the agreement sentence and makes only that range a coloured
     * clickable span that calls onAgreementClick; for example, if the phrase starts at index 10
     * and is 6 characters long, the span covers 10 up to 16. The phrase must occur in the
     * sentence, or start is -1 and setSpan throws.
     */
    private fun getAgreementTextSpannable(dialog: MirrorOrderPayDialog): Spannable {
        val text = dialog.resources.getString(R.string.agreement_text)
        val tags = dialog.resources.getString(R.string.agreement_link_text)
        val start = text.indexOf(tags)
        val spannable: Spannable = SpannableString.valueOf(text)
        val end = start + tags.length
        val colorReplace = ClickSpanUtils.createClickSpan(
            ResUtils.getColor(R.color.agreement_link),
            false
        ) { view -> onAgreementClick(dialog, view) }
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start of the span joins it, while text
        // added at the end does not.
        spannable.setSpan(colorReplace, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    // ===== 支付方式选择状态 =====
    private var payType: PayType = PayType.ALIPAY

    /**
     * Lazy so that resources are read only once the fragment is attached, when setupAgreementView
     * first uses it.
     */
    private val agreementText by lazy { getAgreementTextSpannable(this) }
    /**
     * Feeds WX_PAY_FINISH events to the pay manager, whose answer confirmHelper turns into the
     * payState that observePayStatus watches. It is
     * started in onCreate and stopped in onDestroyView.
     */
    private val eventBusHelper by lazy {
        MessageBus.getInstance()
            .receiver(WxMessageReceiver(renewViewModel.payManager))
            .subscribe("WX_PAY_FINISH")
    }

    /**
     * 1 means paying with a listed method (the renew tab) and 2 means paying from the balance (the
     * charge tab); only the two tab handlers change it.
     */
    private var payMode: Int = 1

    /**
     * Created in setupViews; loadPayMethods and the filter listener both write to it, so
     * setupViews must run before either.
     */
    lateinit var payMethodAdapter: PayMethodAdapter

    /**
     * Set by withOrder; goCashPay fills its order field before submitting it.
     */
    private var orderRequest: CreateImageOrderRequest? = null

    constructor()

    constructor(isHasValue: Boolean) : this() {
        hasValue = isHasValue
    }

    /**
     * The price passed to withOrder divided by 100, so 2500 becomes 25; dividing by 100 always
     * terminates, so BigDecimal.divide without a scale cannot throw here.
     */
    private var payAmount: BigDecimal? = null


    /**
     * Falls back to zero when withOrder was never called.
     */
    private val payAmountValue: BigDecimal
        get() = payAmount ?: BigDecimal(0)

    // 按金额大小取进位单位
    fun getRoundingUnit(value: BigDecimal): Int {
        var scale = 100
        when {
            value < BigDecimal(100) -> scale = 10
            value >= BigDecimal(10000) -> scale = 10000
            value >= BigDecimal(1000) -> scale = 1000
        }
        return scale
    }

    //向上取整
    fun roundUpAmount(value: BigDecimal): BigDecimal {
        val scale = getRoundingUnit(value)
        return value.divide(BigDecimal(scale), 0, RoundingMode.CEILING).multiply(BigDecimal(scale))
    }


    /**
     * Returns the same instance so it can be chained; call it before the view is created, because
     * refreshOrderInfo reads the order and amount only once in onViewCreated.
     */
    fun withOrder(price: Int, orderInfo: CreateImageOrderRequest): MirrorOrderPayDialog {
        this.orderRequest = orderInfo
        this.payAmount = BigDecimal(price).divide(BigDecimal(100))
        return this
    }


    /**
     * setStyle has to run before the dialog is built in onCreateDialog, which is why it sits here;
     * starting the event bus receiver here lets WX_PAY_FINISH events reach the pay manager while
     * the sheet is showing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        XLog.d(TAG, "onCreate")
        eventBusHelper.start()
    }

    /**
     * Setting a peek height equal to the screen height and skipping the collapsed state makes the
     * sheet open fully expanded instead of stopping part way.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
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
        binding = DialogCloudSpaceBuyBinding.inflate(inflater, container, false)
        // When a filter is picked, the adapter is reloaded from the full payMethods list, and the
        // chosen payType and region are only written to the log.
        chargeChooseDialog = context?.let { ChargeChooseDialog(it) }

        chargeChooseDialog?.setOnItemSelectedListener(object :
            ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                XLog.d(
                    TAG,
                    "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}"
                )
                GlobalScope.launch(Dispatchers.Main) {
                    // 按筛选条件刷新支付方式列表
                    if (this@MirrorOrderPayDialog::payMethods.isInitialized) {
                        payMethodAdapter.setNewInstance(payMethods.toMutableList())
                    }
                }
            }
        })

        binding.llMenu.clickWithTrigger {
            onMenuClick(it)
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        confirmHelper.dismiss()
        eventBusHelper.unregister()
    }

    /**
     * observePayStatus runs before any payment can start, and setupViews has to come before
     * loadPayMethods because that method writes to the adapter setupViews creates. Calling dismiss
     * when hasValue is false does not return early, so the rest of the setup still runs in this
     * call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmHelper.start()
        if (!hasValue) {
            dismiss()
        }
        observePayStatus()
        setupViews()
        loadPayMethods()//加载支付方式
        refreshOrderInfo()
    }

    // ---- Init phase ----
    private fun setupViews() {
        // 初始化 RecyclerView
        payMethodAdapter = PayMethodAdapter()
        // The adapter's selectedPosition is what onConfirmClick later checks against the loaded
        // data.
        binding.rvPay.adapter = payMethodAdapter
        binding.rvPay.layoutManager = GridLayoutManager(context, 2)

        // 输入框文本变化监听
        binding.etChargeAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This fires on every change, including the setText calls made by the preset
                // amount buttons.
                binding.etChargeAmount.setTextColor(ColorUtils.getColor(R.color.tab_text_selected))
            }
        })

        // 续费 tab
        binding.tvPayMethod.setOnClickListener { onRenewTabClick(this, binding, it) }

        // 充值 tab
        binding.tvPayBalance.setOnClickListener { onChargeTabClick(this, binding, it) }

        // 预设金额按钮
        binding.tv1.clickWithTrigger {
            onPresetAmount1Click(binding, it)
        }
        binding.tv2.clickWithTrigger {
            onPresetAmount2Click(binding, it)
        }
        binding.tv3.clickWithTrigger {
            onPresetAmount3Click(binding, it)
        }
        binding.tv4.clickWithTrigger {
            onPresetAmount4Click(binding, it)
        }
        binding.tv5.clickWithTrigger {
            onPresetAmount5Click(binding, it)
        }
        binding.tv6.clickWithTrigger {
            onPresetAmount6Click(binding, it)
        }

        // 支付方式选择
        binding.llAlipay.setOnClickListener {
            onAlipaySelected(binding, this, it)
        }
        binding.ivPayTip.setOnClickListener {
            showRedBubbleTip(this, binding, it)
        }

        binding.llWechat.setOnClickListener {
            onWeixinSelected(binding, this, it)
        }
        // These two clicks run one after the other, so the Alipay selection is replaced right away
        // and the sheet opens with WeChat selected.
        binding.llAlipay.callOnClick()

        binding.llWechat.callOnClick()

        setupAgreementView(binding.tvAgreement)

        // Without cached user info the balance shows as zero.
        binding.tvBalance.text = resources.getString(
            R.string.account_balance, "$" +
                MoneyFormatUtils.format(
                    BigDecimal.valueOf(UserManager.instance.getCachedUserInfo()?.accountBalance ?: 0L)
                )
        )

        // The balance row starts selected; nothing else in this class changes it.
        binding.ivBalanceSelect.isSelected = true
        // Opens ChargeDialog through requireActivity and closes this sheet.
        binding.tvRecharge.setOnClickListener { showChargeDialog(this, it) }

        // 确认按钮
        binding.btnConfirm.clickWithTrigger(3000) {
            // onConfirmClick decides what confirm does based on payMode.
            onConfirmClick(this, it)
        }
    }

    /**
     * Anchors a bubble holding pay_bubble_tip to the tip icon.
     */
    private fun showRedBubbleTip(
        dialog: MirrorOrderPayDialog,
        binding: DialogCloudSpaceBuyBinding,
        view: View
    ) {
        XPopup.Builder(dialog.context).atView(binding.ivPayTip).armdeviceInfo_a(true)
            .asCustom(
                RedBubbleTipPopup(
                    dialog.requireContext(),
                    dialog.resources.getString(R.string.pay_bubble_tip)
                )
            ).show()
    }

    /**
     * Keeps the two check icons mutually exclusive and records the type that onVerifiedPay will
     * use.
     */
    private fun onAlipaySelected(
        binding: DialogCloudSpaceBuyBinding,
        dialog: MirrorOrderPayDialog,
        v: View
    ) {
        binding.ivAlipaySelect.isSelected = true
        binding.ivWechatSelect.isSelected = false
        dialog.payType = PayType.ALIPAY
    }

    private fun onWeixinSelected(
        binding: DialogCloudSpaceBuyBinding,
        dialog: MirrorOrderPayDialog,
        v: View
    ) {
        binding.ivAlipaySelect.isSelected = false
        binding.ivWechatSelect.isSelected = true
        dialog.payType = PayType.WEIXIN
    }

    /**
     * Uses requireActivity, so it must be called while the fragment is attached; the sheet closes
     * once the charge popup has been shown.
     */
    private fun showChargeDialog(dialog: MirrorOrderPayDialog, view: View) {
        XPopup.Builder(dialog.requireContext())
            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
            .armdevice_ap(false).armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(ChargeDialog(dialog.requireActivity()))
            .show()
        dialog.dismiss()
    }

    /**
     * In mode 1 a valid list position leads to goCashPay with the order amount as a string. In
     * mode 2 the balance is divided by 100 and compared with the order amount: with 1500 the
     * balance is 15, which is less than an order of 20, so the wallet charge popup opens; with
     * 2500 it is 25, so payment goes through verifyThen.
     */
    private fun onConfirmClick(dialog: MirrorOrderPayDialog, v: View) {
        if (dialog.payMode == 1) {
            val index = dialog.payMethodAdapter.selectedPosition
            // A position of -1 for no selection, or one past the end of the loaded list, both end
            // in the toast.
            if (index >= 0 && index < dialog.payMethodAdapter.data.size) {
                dialog.goCashPay(index, dialog.payAmountValue.toString())
            } else {
                ToastUtils.showShort(dialog.context?.getString(R.string.please_select_pay_method))
            }
        } else {
            val balance = BigDecimal.valueOf(
                UserManager.instance.getUserInfo()?.accountBalance ?: 0L
            )
            // BigDecimal's compareTo ignores scale, so 20.00 against 20 counts as enough balance.
            if (balance.divide(BigDecimal(100)) < dialog.payAmountValue) {
                // 余额不足，先充值
                val order = dialog.orderRequest
                val payScene = PayScene.BUY_PROXY
                // requireActivity would throw once the fragment is detached, so nothing happens
                // unless it is still added.
                if (dialog.isAdded) {
                    // An empty field passes 0 to WalletChargeDialog; in the other branch, text
                    // that does not parse, such as "abc", also becomes 0 through
                    // toBigDecimalOrNull.
                    if (TextUtils.isEmpty(dialog.binding.etChargeAmount.text.toString())) {
                        XPopup.Builder(dialog.context)
                            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                            .armdevice_ap(false)
                            .armdeviceCollect_a(false).armdevice_ai(false)
                            .asCustom(
                                WalletChargeDialog(dialog.requireActivity(), BigDecimal(0), payScene, order)
                            ).show()
                        dialog.dismiss()
                    } else {
                        XPopup.Builder(dialog.context)
                            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                            .armdevice_ap(false)
                            .armdeviceCollect_a(false).armdevice_ai(false)
                            .asCustom(
                                WalletChargeDialog(
                                    dialog.requireActivity(),
                                    dialog.binding.etChargeAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal(0),
                                    payScene,
                                    order
                                )
                            ).show()
                        dialog.dismiss()
                    }
                }
            } else {
                // Pays only when no payment is in progress.
                dialog.verifyThen { onVerifiedPay(dialog) }
            }
        }
    }


    /**
     * The loading popup is shown on the main thread, and the payer runs on IO. On success the
     * popup stays up until payState reaches Pending or Paying, or until a state that dismisses the
     * sheet; an exception hides it back on the main thread.
     */
    private fun onVerifiedPay(dialog: MirrorOrderPayDialog) {
        dialog.loadingPopupView.show()
        dialog.lifecycleScope.launch(Dispatchers.IO) {
            // 使用账户余额支付订单
            val order = dialog.orderRequest ?: return@launch
            try {
                // The payer is picked from the Alipay or WeChat toggle state held in payType.
                dialog.renewViewModel.payManager.createPayer(dialog.payType).pay(order)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    dialog.loadingPopupView.dismiss()
                }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun refreshOrderInfo() {
        //刷新总计
        binding.tvDeviceCount.text = (orderRequest?.padCodes?.size).toString()
        binding.tvImageId.text = (orderRequest?.imageId).toString()
        binding.tvTotalPrice.text = resources.getString(R.string.order_total_price, payAmountValue)
    }

    /**
     * 当前没有进行中的支付时才执行 block
     */
    private fun verifyThen(block: () -> Unit) {
        // If payState has no value yet, the block does not run at all. For example, Submitting
        // only logs a warning, while Idle runs the block.
        renewViewModel.payManager.payState.value?.let {
            val verifyStatus: PayState = it
            XLog.d(TAG, "verifyStatus $verifyStatus")
            when (verifyStatus) {
                PayState.Processing, PayState.Submitting, PayState.Verifying, PayState.Checking -> XLog.w(
                    TAG,
                    "do not repeat the operation"
                )

                else -> block()
            }
        }
    }

    /**
     * Idle, Init and Ready show the success toast and post Success; those states and Error,
     * Success and Cancel all broadcast createCvmSuccess, open the main screen and close the sheet.
     * Pending and Paying only hide the loading popup and keep the sheet open, and every other
     * state is ignored.
     */
    private fun onPayStatusChanged(dialog: MirrorOrderPayDialog, state: PayState?) {
        XLog.d(TAG, state.toString())
        when (state) {
            PayState.Idle, PayState.Init, PayState.Ready -> {
                ToastUtils.showShort(R.string.pay_success)
                dialog.renewViewModel.payManager.payState.postValue(PayState.Success)
                // 通知其他页面刷新数据
                MessageBus.getInstance().poster()
                    .post(Message("createCvmSuccess"))
                dialog.navigateToMain()
                dialog.dismiss()
            }

            is PayState.Error, PayState.Success, PayState.Cancel -> {
                // 通知其他页面刷新数据
                MessageBus.getInstance().poster()
                    .post(Message("createCvmSuccess"))
                dialog.navigateToMain()
                dialog.dismiss()
            }

            PayState.Pending, PayState.Paying -> {
                // Goes through lifecycleScope, so the dismiss is tied to this fragment's
                // lifecycle.
                dialog.lifecycleScope.launch {
                    dialog.loadingPopupView.dismiss()
                }
            }

            else -> {}
        }
    }

    /**
     * Starts MainActivity from whichever activity is on top, with argument 0, rather than from
     * this fragment's host.
     */
    private fun navigateToMain() {
        val activity: Activity = ActivityUtils.getTopActivity()
        MainActivity.start(activity, 0)
    }

    /**
     * Hides the filter tip before showing the filter popup that was built in onCreateView.
     */
    private fun onMenuClick(view: View) {
        ViewUtils.setVisible(binding.llFilterTip, false)
        XPopup.Builder(context)
            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
            .armdevice_ap(false).armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(chargeChooseDialog)
            .show()
    }

    /**
     * Uses the context from ContextUtils rather than the fragment's own context, and opens the
     * purchase agreement page titled with purchase_agreement.
     */
    private fun onAgreementClick(dialog: MirrorOrderPayDialog, v: View) {
        val context = ContextUtils.getContext()
        WebViewFragment.start(
            context,
            dialog.resources.getString(R.string.purchase_agreement),
            "https://www.cloudphone.example/tos/purchase.html"
        )
    }

    /**
     * In charge mode the amount to top up is the order amount minus the balance divided by 100: an
     * order of 20 with a balance of 1250 gives 20 − 12.5 = 7.5, which fillChargeAmounts then turns
     * into preset tiles. Normal mode just hides the charge rows and restores the button text.
     */
    private fun setChargeVisible(isCharge: Boolean) {
        if (isCharge) {
            // 充值模式：显示充值相关选项
            binding.llCharge.visible()
            binding.llChargeItem.visible()
            binding.rlCharge.visible()

            // 更新支付按钮文字
            binding.btnConfirm.text = resources.getString(R.string.recharge_and_pay)

            // 计算需要充值的金额（订单金额 - 余额）
            val scale = payAmountValue
            val userBalance = BigDecimal.valueOf(
                UserManager.instance.getUserInfo()?.accountBalance ?: 0L
            )
            val balance = userBalance.divide(BigDecimal(100))
            val needToCharge = scale.subtract(balance)

            fillChargeAmounts(needToCharge)
        } else {
            // 余额足够，显示正常支付模式
            binding.llCharge.gone()
            binding.llChargeItem.gone()
            binding.rlCharge.gone()

            // 更新支付按钮文字
            binding.btnConfirm.text = resources.getString(R.string.agree_and_pay)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fillAmountOptions(number: Int, needToCharge: BigDecimal) {

        when {
            needToCharge.compareTo(5.toBigDecimal()) <= 0 -> {
                //不超过5的时候以5为步长递增
                binding.tv2.text = "$" + (5.toBigDecimal()
                    .add(5.toBigDecimal()).toString())
                binding.tv3.text = "$" + (5.toBigDecimal()
                    .add(5.toBigDecimal() * 2.toBigDecimal()).toString())
                binding.tv4.text = "$" + (5.toBigDecimal()
                    .add(5.toBigDecimal() * 3.toBigDecimal()).toString())
                binding.tv5.text = "$" + (5.toBigDecimal()
                    .add(5.toBigDecimal() * 4.toBigDecimal()).toString())
                binding.tv6.text = "$" + (5.toBigDecimal()
                    .add(5.toBigDecimal() * 5.toBigDecimal()).toString())
            }

            else -> {
                val base = roundUpAmount(needToCharge)

                binding.tv2.text = "$" + base.toString()

                binding.tv3.text = "$" + (base + (number.toBigDecimal() * 1.toBigDecimal())).toString()
                binding.tv4.text = "$" + (base + (number.toBigDecimal() * 2.toBigDecimal())).toString()
                binding.tv5.text = "$" + (base + (number.toBigDecimal() * 3.toBigDecimal())).toString()
                binding.tv6.text = "$" + (base + (number.toBigDecimal() * 4.toBigDecimal())).toString()
            }
        }

    }

    /**
     * tv1 shows the need itself, with 5 as the lowest value, and the step for the other tiles
     * depends on the band: under 10 the step is 5, from 10 to under 50 it is 10, from 50 to under
     * 150 it is 20, and from 150 up it is 30. A need of 3 shows "$5" and a need of 7.5 shows
     * "$7.5"; callers pass it only when the balance is short, so the need is always positive.
     */
    private fun fillChargeAmounts(needToCharge: BigDecimal) {
        when {
            needToCharge.compareTo(10.toBigDecimal()) < 0 -> {
                //不超过5时最低充值5
                if (needToCharge.compareTo(5.toBigDecimal()) <= 0) {
                    binding.tv1.text = "$5"
                } else {
                    // The first "$" is a literal character because it is followed by another "$",
                    // so this prints a dollar sign followed by the amount.
                    binding.tv1.text = "$$needToCharge"
                }
                fillAmountOptions(5, needToCharge)

            }

            needToCharge.compareTo(10.toBigDecimal()) >= 0 && needToCharge.compareTo(50.toBigDecimal()) < 0 -> {
                binding.tv1.text = "$" + needToCharge.toString()
                fillAmountOptions(10, needToCharge)
            }

            needToCharge.compareTo(50.toBigDecimal()) >= 0 && needToCharge.compareTo(150.toBigDecimal()) < 0 -> {
                binding.tv1.text = "$" + needToCharge.toString()
                fillAmountOptions(20, needToCharge)

            }

            // 大于等于150 时按 30 递增
            needToCharge.compareTo(150.toBigDecimal()) >= 0 -> {
                binding.tv1.text = "$" + needToCharge.toString()
                fillAmountOptions(30, needToCharge)
            }
        }

    }

    /**
     * Each preset handler copies its tile's label, minus the "$", into the amount field that
     * onConfirmClick later passes to WalletChargeDialog, and highlights only its own tile.
     */
    private fun onPresetAmount1Click(binding: DialogCloudSpaceBuyBinding, v: View) {
        binding.etChargeAmount.setText(binding.tv1.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPresetAmount2Click(binding: DialogCloudSpaceBuyBinding, v: View) {
        binding.etChargeAmount.setText(binding.tv2.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPresetAmount3Click(binding: DialogCloudSpaceBuyBinding, v: View) {
        binding.etChargeAmount.setText(binding.tv3.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPresetAmount4Click(binding: DialogCloudSpaceBuyBinding, v: View) {
        binding.etChargeAmount.setText(binding.tv4.text.toString().replace("$", ""))
        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPresetAmount5Click(binding: DialogCloudSpaceBuyBinding, v: View) {
        binding.etChargeAmount.setText(binding.tv5.text.toString().replace("$", ""))

        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    /**
     * Follows the same pattern as the other five handlers; if you add a tile, every handler needs
     * its background reset added.
     */
    private fun onPresetAmount6Click(binding: DialogCloudSpaceBuyBinding, v: View) {
        binding.etChargeAmount.setText(binding.tv6.text.toString().replace("$", ""))

        binding.tv1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tv6.setBackgroundResource(R.drawable.bg_amount_selected)
    }

    /**
     * Switches to mode 1; the filter menu comes back only once payMethods has loaded, and the
     * balance and charge rows are hidden.
     */
    private fun onRenewTabClick(dialog: MirrorOrderPayDialog, binding: DialogCloudSpaceBuyBinding, v: View) {
        dialog.payMode = 1
        if (dialog::payMethods.isInitialized) {
            ViewUtils.setVisible(binding.llMenu, true)
        }
        binding.tvPayMethod.setTextColor(ColorUtils.getColor(R.color.tab_text_selected))
        binding.tvPayMethod.setBackgroundResource(R.drawable.bg_pay_tab_selected)
        binding.tvPayBalance.setBackgroundResource(0)
        binding.tvPayBalance.setTextColor(ColorUtils.getColor(R.color.tab_text_normal))

        binding.rvPay.visible()
        binding.tvExpandAll.visible()
        binding.llBalance.gone()
        dialog.setChargeVisible(false)

    }

    /**
     * Switches to mode 2 and shows the charge rows only when the balance divided by 100 is below
     * the order amount: a balance of 1500 against an order of 20 is short, while 2500 is not. The
     * balance here comes from getUserInfo, whereas the balance label set up in setupViews uses the
     * cached user info.
     */
    private fun onChargeTabClick(dialog: MirrorOrderPayDialog, binding: DialogCloudSpaceBuyBinding, v: View) {
        dialog.payMode = 2

        ViewUtils.setVisible(binding.llMenu, false)
        binding.tvPayMethod.setTextColor(ColorUtils.getColor(R.color.tab_text_normal))
        binding.tvPayBalance.setTextColor(ColorUtils.getColor(R.color.tab_text_selected))
        binding.tvPayMethod.setBackgroundResource(0)
        binding.tvPayBalance.setBackgroundResource(R.drawable.bg_pay_tab_selected)

        binding.rvPay.gone()
        binding.tvExpandAll.gone()
        binding.llBalance.visible()
        Log.d(
            TAG,
            "setupUI: " + BigDecimal.valueOf(
                UserManager.instance.getUserInfo()?.accountBalance ?: 0L
            ).divide(BigDecimal(100))
        )
        val balance = BigDecimal.valueOf(
            UserManager.instance.getUserInfo()?.accountBalance ?: 0L
        ).divide(BigDecimal(100))
        if (balance < dialog.payAmountValue) {
            //充值
            dialog.setChargeVisible(true)
        } else {
            dialog.setChargeVisible(false)
        }
    }

    /**
     * LinkMovementMethod is what lets the ClickableSpan in agreementText receive taps.
     */
    private fun setupAgreementView(tvAgreement: TextView?) {
        tvAgreement?.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement?.setHintTextColor(ResUtils.getColor(R.color.agreement_hint))
        tvAgreement?.text = agreementText
    }

    /**
     * The owner is the fragment rather than its view lifecycle, and LiveData delivers its current
     * value on observe, so whatever state the pay manager holds when the sheet opens goes through
     * onPayStatusChanged straight away.
     */
    private fun observePayStatus() {
        renewViewModel.payManager.payState.observe(this) {
            onPayStatusChanged(this, it)
        }
    }

    /**
     * Non-null data is stored and shown. Null data shows an empty list and leaves payMethods
     * uninitialised, and an exception is only logged, leaving the adapter as it was.
     */
    private fun loadPayMethods() {
        lifecycleScope.launch {
            try {
                val resp = apiRequest(false) { getPaymentMethods() }
                if (resp.data != null) {
                    // This cast is unchecked, so wrongly typed elements would fail only when they
                    // are read later.
                    payMethods = resp.data as List<GetPayMethod>
                    // 将数据转移到 Main 线程更新 UI
                    withContext(Dispatchers.Main) {
                        payMethodAdapter.setNewInstance(payMethods.toMutableList())
                    }
                } else {
                    // 处理空数据情况
                    withContext(Dispatchers.Main) {
                        payMethodAdapter.setNewInstance(mutableListOf())
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    XLog.w(TAG, "getPayMethod: " + e.message)
                }
            }
        }
    }


    /**
     * Converts the amount back to whole units: "19.99" times 100 is 1999.00, and setScale(0) gives
     * 1999. setScale without a rounding mode throws if any fraction is left, but amounts from
     * payAmount have at most two decimals. The request built from the selected method's payId,
     * payType and payEnum is stored on orderInfo.order.
     */
    private fun goCashPay(
        selectedIndex: Int,
        amount: String
    ) {
        val orderInfo = orderRequest
        loadingPopupView.show()
        if (orderInfo != null) {
            val methodList = payMethodAdapter.data
            orderInfo.order = GoChargeReq(
                BigDecimal(amount).multiply(BigDecimal(100)).setScale(0),
                methodList[selectedIndex].payId,
                methodList[selectedIndex].payType,
                methodList[selectedIndex].payEnum
            )

            lifecycleScope.launch {
                val payDataType = payMethodAdapter.data
                val payId = payDataType[selectedIndex].payId
                // A null payId also takes the API branch; only exactly 23 goes to the payer.
                if (payId == null || payId != 23) {
                    try {
                        val resp = apiRequest(false) { createImageOrder(orderInfo) }
                        // Both outcomes only hide the loading popup; any further result arrives
                        // through payState.
                        if (resp.isOk) {
                            withContext(Dispatchers.Main) {
                                loadingPopupView.dismiss()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                loadingPopupView.dismiss()
                            }
                        }
                    } catch (e: Exception) {
                        val message = "Failed to " + ThrowableUtils.getFullStackTrace(e)
                        XLog.w("Utils", "Warning: $message")
                        loadingPopupView.dismiss()
                    }
                } else {
                    // payId 为 23 时交给支付处理器下单
                    try {
                        // This uses the WEIXIN payer whatever the Alipay or WeChat toggle says.
                        val payHandler = renewViewModel.payManager.createPayer(PayType.WEIXIN)
                        payHandler.pay(orderInfo)
                        withContext(Dispatchers.Main) {
                            loadingPopupView.dismiss()
                        }
                    } catch (e: Exception) {
                        val message = "Failed to " + ThrowableUtils.getFullStackTrace(e)
                        XLog.w("Utils", "Warning: $message")
                        loadingPopupView.dismiss()
                    }
                }
            }
        }
    }
}
