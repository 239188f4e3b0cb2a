/*
 * Shows a full-height bottom sheet for paying a dynamic proxy order and tracks the payment through
 * to its end. The caller supplies the order, the price and the period through withOrder. On view
 * creation the sheet starts the pay-result checker, observes payManager.payStatus and wires the
 * views. It then loads the pay methods, which sizes the balance-deduction block, and fills in the
 * order rows. Every change to the deduction amount, the toggle or the tabs goes through
 * updatePaySection, which recomputes the online amount and which method controls show. The confirm
 * button checks the amounts in cents, then pays online, pays from the balance, or opens a wallet
 * top-up dialog. A success status posts a "createCvmSuccess" message, starts MainActivity and
 * dismisses the sheet.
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
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.renew.PayResultChecker
import cn.galtator.cloudphone.home.renew.RenewPayHelper
import cn.galtator.cloudphone.home.renew.payWithBalance
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayType
import cn.galtator.cloudphone.pay.PayAction
import cn.galtator.cloudphone.pay.PayStatus
import cn.galtator.cloudphone.service.ApiHelper
import cn.galtator.cloudphone.service.vo.DynamicProxyOrder
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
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
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.armdevice_d
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.DialogIpBuyBinding
import com.galtator.user.UserManager
import com.galtator.utils.ClickSpanUtils
import com.blankj.utilcode.util.CollectionUtils
import com.galtator.utils.ex.formatMoney
import com.galtator.utils.visibilityByBoolean
import com.britenia.ability.foundation.message.eventbus.Message
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.MessageSubscription
import com.britenia.ability.utils.ContextHolder
import com.britenia.ability.utils.ResUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment-based bottom sheet holding the order, its price and the deduction state. withOrder has
 * to run before the sheet is shown, because getOrderAmount falls back to zero and the goods-number
 * row shows "null" while order is unset.
 */
class DynamicIpBuyDialog : BottomSheetDialogFragment {
    /**
     * Order sent to the pay calls; submitOrder writes a GoChargeReq into its order field before
     * the request goes out.
     */
    private var order: DynamicProxyOrder? = null
    /**
     * Order price in yuan; the base of every amount computed here.
     */
    private var price: BigDecimal? = null
    /**
     * Period text copied as-is into tvGoodTime.
     */
    private var goodTime: String? = null
    private lateinit var mBindings: DialogIpBuyBinding
    private var chargeChooseDialog: ChargeChooseDialog? = null

    /**
     * True while the user applies balance deduction; getDeductAmount returns zero while it is
     * false.
     */
    private var isDeductChecked = false
    /**
     * Re-entrancy flag: set while the code writes etDeductAmount itself, so the deduct TextWatcher
     * ignores that programmatic change.
     */
    private var isSettingAmount = false

    constructor() : super()

    /**
     * Only this constructor sets isHasValue to true; a sheet built with the no-argument
     * constructor keeps it false and is dismissed in onViewCreated.
     */
    constructor(isHasValue: Boolean) : this() {
        this.isHasValue = isHasValue
    }

    /**
     * Fluent setter, so creation, binding and showing can be chained on one expression.
     */
    fun withOrder(
        orderReq: DynamicProxyOrder,
        price: BigDecimal,
        goodTime: String?
    ): DynamicIpBuyDialog {
        this@DynamicIpBuyDialog.order = orderReq
        this@DynamicIpBuyDialog.price = price
        this@DynamicIpBuyDialog.goodTime = goodTime
        return this
    }

    companion object {
        val TAG: String = DynamicIpBuyDialog::class.java.simpleName
    }

    /**
     * Created lazily from requireActivity(), so it must first be used while the fragment is
     * attached; its payManager owns the payStatus LiveData that drives handleRenewStatus and
     * runIfNotBusy.
     */
    internal val renewViewModel: RenewPayHelper by lazy { RenewPayHelper(requireActivity()) }
    /**
     * Started in onViewCreated and stopped in onDestroyView, so it runs only while the view
     * exists.
     */
    private val eventBinder: PayResultChecker by lazy {
        PayResultChecker(renewViewModel)
    }
    /**
     * The Alipay and WeChat row handlers overwrite this; setupViews calls both handlers in turn,
     * so WEIXIN is the value once setup ends.
     */
    private var payType = PayType.ALIPAY
    /**
     * Built lazily from this.context on its first use, which comes from a pay action after the
     * view exists; armdevice_as and armdevice_u on it are called around each pay request.
     */
    internal val loadingPopup: LoadingPopupView by lazy {
        armdevice_d.armdevice_c(this.context)
            .armdevice_ao(false)
            .armdevice_ab()
    }

    /**
     * Gate for the expand-all control in updateExpandAll.
     */
    private var isExpandable = true

    /**
     * Subscribes to the WX_PAY_FINISH message here; onDestroyView unsubscribes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_fullscreen)
        Log.d(TAG, "onCreate")
        eventSubscription.subscribe()
    }

    /**
     * Setting the peek height to the screen height and skipping the collapsed state makes the
     * sheet open fully expanded, and a drag down dismisses it instead of stopping half-way.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val behavior = dialog.behavior
            behavior.peekHeight = ScreenUtils.getScreenHeight()
            behavior.skipCollapsed = true
        }
        return dialog
    }

    /**
     * Besides inflating the binding, builds the pay-method filter dialog and wires the menu row
     * that opens it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBindings = DialogIpBuyBinding.inflate(inflater, container, false)

        // Null when the fragment has no context; every later use goes through the safe-call
        // operator.
        chargeChooseDialog = context?.let { ChargeChooseDialog(it) }

        // When a filter is picked, the method list is fetched again and narrowed to the chosen pay
        // type.
        chargeChooseDialog?.setOnItemSelectedListener(object : ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(
                payType: PayFilterTag,
                region: PayFilterTag
            ) {
                Log.d(
                    TAG,
                    "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}"
                )
                // Launched in the view lifecycle scope, so the request is cancelled when the view
                // is destroyed; if no view lifecycle owner exists, nothing is launched.
                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                    val response = ApiHelper.request(false) { getPayMethodList() }
                    // A typeCode that is empty keeps every method; otherwise a method matches when
                    // its payTypeCode, as a string, equals the tag's typeCode. If response.data is
                    // null, the list and adapter keep their old contents.
                    response.data?.filter { m -> payType.typeCode == "" || m.payTypeCode?.toString() == payType.typeCode }?.let {
                        payMethods = it
                        renewAdapter.setList(it)
                        updateExpandAll()
                    }
                }
            }
        })
        // The filter popup opens only once payMethods has loaded; its height is 80% of the screen,
        // for example 1920 px gives 1536.
        mBindings.llMenu.armdevice_ac {
            payMethods?.let {
                mBindings.llFilterTip.visibilityByBoolean(false)
                armdevice_d.armdevice_c(this.context)
                    .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                    .armdevice_ap(false)
                    .armdeviceCollect_a(false)
                    .armdevice_ai(false)
                    .armdevice_s(chargeChooseDialog)
                    .armdevice_as()
            }
        }
        return mBindings.root
    }

    /**
     * Clears the listener and the dialog reference before the view goes, so the filter dialog no
     * longer calls back into a destroyed binding.
     */
    override fun onDestroyView() {
        payMethods = null
        //移除事件监听
        chargeChooseDialog?.setOnItemSelectedListener(null)
        // 关闭支付方式筛选弹窗
        chargeChooseDialog?.takeIf { it.armdevice_aj() }?.armdevice_u()
        // Dropping the reference lets onCreateView build a fresh filter dialog if the view is
        // created again.
        chargeChooseDialog = null
        super.onDestroyView()
        // Pairs with eventBinder.start() in onViewCreated, and the unsubscribe pairs with
        // subscribe() in onCreate.
        eventBinder.stop()
        eventSubscription.unsubscribe()
    }


    /**
     * Order matters here: the status observer is attached before setupViews and loadPayMethods,
     * and setupViews creates renewAdapter, which loadPayMethods and bindOrderInfo rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventBinder.start()
        // isHasValue is only true for the Boolean constructor, so the no-argument constructor
        // leads to an immediate dismiss.
        if (!isHasValue) {
            dismiss()
        }
        observeRenewStatus()
        setupViews()
        loadPayMethods()
        bindOrderInfo()
    }

    /**
     * Observes with the fragment as owner, not the view lifecycle owner, so the observer lives as
     * long as the fragment.
     */
    private fun observeRenewStatus() {
        renewViewModel.payManager.payStatus.observe(this) { status ->
            handleRenewStatus(status)
        }
    }

    /**
     * Sorts each status into three outcomes: success that needs a toast and a re-post, plain
     * success, and failure or cancel; every other status is ignored.
     */
    private fun handleRenewStatus(status: PayStatus?) {
        Log.d(TAG, status.toString())
        when (status) {
            // The first group shows a toast and re-posts Success, after removing this observer so
            // the second branch does not run as well.
            PayStatus.PaySuccess, PayStatus.BalancePaySuccess,
            PayStatus.CreateSuccess -> {
                // Toast, re-post, broadcast and navigation all happen in this branch;
                // removeObservers on the line below keeps the posted Success from reaching this
                // handler again.
                ToastUtils.showShort(R.string.pm)
                renewViewModel.payManager.payStatus.removeObservers(this)
                renewViewModel.payManager.payStatus
                    .postValue(PayStatus.Success)
                MessageBus.getInstance().sender()
                    .send(Message("createCvmSuccess"))
                toMainActivity()
                dismiss()
            }

            is PayStatus.SuccessWithResult, PayStatus.Success, PayStatus.RenewSuccess -> {
                MessageBus.getInstance().sender()
                    .send(Message("createCvmSuccess"))
                toMainActivity()
                dismiss()
            }

            // Only the loading popup is acted on here; the sheet stays open so the user can try
            // another method.
            PayStatus.PayFailed, PayStatus.PayCanceled -> {
                lifecycleScope.launch {
                    loadingPopup.armdevice_u()
                }
            }

            else -> Unit
        }
    }

    /**
     * Starts MainActivity from whichever activity is on top, not from this fragment's host.
     */
    private fun toMainActivity() {
        val activity = ActivityUtils.getTopActivity()
        MainActivity.start(activity, 0)
    }


    /**
     * The amount left to pay online. With deduction off, or with a deduct amount of zero or less,
     * it is the whole order; otherwise order minus deduct, floored at zero. Example: order 20,
     * deduct 5 gives 15; order 20, deduct 20 gives 0.
     */
    private fun getOnlinePayAmount(): BigDecimal =
        if (!isDeductChecked || getDeductAmount() <= BigDecimal.ZERO) {
            getOrderAmount()
        } else {
            (getOrderAmount() - getDeductAmount()).max(BigDecimal.ZERO)
        }

    /**
     * A null price counts as zero, which makes the confirm button show the op toast.
     */
    private fun getOrderAmount(): BigDecimal = price ?: BigDecimal(0)

    /**
     * The deduct amount in effect, limited to the range from zero to getMaxDeductAmount. Example:
     * typed 50 with a maximum of 20 gives 20; typed -3 gives 0.
     */
    private fun getDeductAmount(): BigDecimal =
        if (!isDeductChecked) BigDecimal.ZERO else deductAmount.min(getMaxDeductAmount())
            .max(BigDecimal.ZERO)

    /**
     * accountBalance is held in cents; dividing by 100 at scale 2 with DOWN truncates. Example:
     * 12345 gives 123.45, and a missing user gives 0.00.
     */
    private fun getAccountBalanceYuan(): BigDecimal {
        val user = UserManager.getUser()
        val balanceCents = user?.accountBalance ?: 0L
        return BigDecimal.valueOf(balanceCents).divide(BigDecimal(100), 2, RoundingMode.DOWN)
    }

    /**
     * Upper bound for the deduct amount. A balance of one or more is capped by the order amount:
     * balance 5 with order 20 gives 5, balance 30 with order 20 gives 20. Below one, the result is
     * order minus one, floored at zero: balance 0.50 with order 20 gives 19, order 0.80 gives 0.
     */
    private fun getMaxDeductAmount(): BigDecimal {
        val balance = getAccountBalanceYuan()
        val orderAmount = getOrderAmount()
        return when {
            balance < BigDecimal.ONE -> (orderAmount - BigDecimal.ONE).max(BigDecimal.ZERO)
            else -> balance.min(orderAmount)
        }
    }


    /**
     * True when deduction is on and covers the whole order; the sheet then hides the online
     * methods and the confirm button pays from the balance.
     */
    private fun isFullyDeducted(): Boolean =
        isDeductChecked && getDeductAmount() >= getOrderAmount()

    /**
     * Lazy, so it is built on the first subscribe() in onCreate; WX_PAY_FINISH messages go to a
     * WxMessageReceiver that shares this sheet's payManager, whose payStatus drives
     * handleRenewStatus.
     */
    private val eventSubscription: MessageSubscription by lazy {
        MessageBus.getInstance().receiver(WxMessageReceiver(renewViewModel.payManager))
            .action("WX_PAY_FINISH")
    }

    /**
     * 1 is the online tab and 2 is the balance tab; it is read only on confirm when isDeductHidden
     * is true.
     */
    private var selectedTab = 1

    /**
     * Null until a method list loads; it is cleared in onDestroyView and gates the filter menu and
     * the expand-all control.
     */
    private var payMethods: List<GetPayMethod>? = null
    private lateinit var renewAdapter: PayMethodAdapter
    /**
     * The user's chosen deduction in yuan, kept at two decimals or fewer by the text watcher and
     * roundDown2.
     */
    private var deductAmount: BigDecimal = BigDecimal.ZERO
    /**
     * When true, the deduct block stays hidden, updatePaySection does nothing, and confirm takes
     * the tab-based path.
     */
    private var isDeductHidden = false
    private var isHasValue = false

    /**
     * Shows only the goods-number and period rows and the online and balance tabs, then lets
     * updatePaySection write the amount line.
     */
    @SuppressLint("StringFormatInvalid")
    private fun bindOrderInfo() {
        mBindings.llDeviceInfo.visibility = View.GONE
        mBindings.llDeviceConfig.visibility = View.GONE
        // This sheet's pay-way tabs; tv_cash / tv_wallet are the static-IP sheet's.
        mBindings.tvCash.visibility = View.GONE
        mBindings.tvWallet.visibility = View.GONE
        mBindings.tvOnlinePay.visibility = View.VISIBLE
        mBindings.tvBalancePay.visibility = View.VISIBLE
        mBindings.tvGoodNumLabel.text = resources.getString(R.string.sr)
        // An order without goodNum, or a missing order, shows the literal text "null".
        mBindings.tvGoodNum.text = order?.goodNum?.toString() ?: "null"
        mBindings.tvGoodTimeLabel.text = resources.getString(R.string.lr)
        mBindings.tvGoodTime.text = this.goodTime
        mBindings.tvPayAmount.text =
            resources.getString(
                R.string.bd,
                getOrderAmount()
            )
        // Overwrites tvPayAmount set just above with the online amount once deduction is applied.
        updatePaySection()
    }

    /**
     * Loads the pay methods and always ends in updateDeductSection, whether the list arrives, is
     * null or the request throws.
     */
    private fun loadPayMethods() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // ApiHelper.request runs getPayMethodList; the false argument is passed as given.
                val result = ApiHelper.request(false) { getPayMethodList() }
                val list = result.data
                // A null list leaves payMethods unset, so the filter menu and expand-all stay
                // hidden.
                if (list != null) {
                    payMethods = list
                    withContext(Dispatchers.Main) {
                        renewAdapter.setList(list)
                        updateDeductSection()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        updateDeductSection()
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation, for example when the view is destroyed, is
                // not logged as a load failure by the catch below.
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Log.w(TAG, "loadPayMethods: ${e.message}")
                    updateDeductSection()
                }
            }
        }
    }

    /**
     * Central refresh after any deduction or tab change: clamps the deduct amount, writes the pay
     * amount, and shows or hides the method list, the filter menu and expand-all.
     */
    private fun updatePaySection() {
        // With deduction hidden, the order amount written by bindOrderInfo stays unchanged.
        if (isDeductHidden) return
        // Re-clamps in case the maximum dropped after the amount was typed. Example: deductAmount
        // 25 with maximum 20 becomes 20.00 and the field is rewritten.
        if (isDeductChecked) {
            val maxDeduct = getMaxDeductAmount()
            if (deductAmount > maxDeduct) {
                deductAmount = roundDown2(maxDeduct)
                setAmountTextOf(deductAmount)
            }
        }
        val onlinePay = getOnlinePayAmount()
        val fullyDeducted = isFullyDeducted()
        // With the order fully covered, the line shows the full order amount, and the online
        // method list, expand-all and filter menu are hidden.
        if (fullyDeducted) {
            mBindings.tvPayAmount.text =
                resources.getString(
                    R.string.bd,
                    getOrderAmount()
                )
            mBindings.rvPay.gone()
            mBindings.tvExpandAll.gone()
            mBindings.llMenu.visibilityByBoolean(false)
        } else {
            // Rounded HALF_UP to cents for display. Example: an online amount of 14.995 shows as
            // 15.00.
            mBindings.tvPayAmount.text =
                resources.getString(R.string.bd, onlinePay.setScale(2, RoundingMode.HALF_UP))
            mBindings.rvPay.visible()
            mBindings.llMenu.visibilityByBoolean(payMethods != null)
        }
        updateExpandAll()
    }

    // 扩展全部按钮的显示隐藏controller
    private fun updateExpandAll() {
        // Copied to a local so the null check and the emptiness check read the same list.
        val methods = payMethods
        // Shown only if expansion is allowed and a non-empty method list exists, and hidden
        // whenever deduction is hidden or covers the whole order.
        val shouldShow = isExpandable && methods != null && CollectionUtils.isNotEmpty(methods)
        val mustHide = isDeductHidden || isFullyDeducted()
        mBindings.tvExpandAll.visibilityByBoolean(shouldShow && !mustHide)
    }


    /**
     * Rounds up to the next multiple of the step from getStepFor. Example: 23 has step 10, and
     * 23/10 taken with CEILING is 3, giving 30; 150.5 has step 100, CEILING gives 2, so 200; an
     * exact 40 stays 40.
     */
    fun roundUpToStep(value: BigDecimal): BigDecimal {
        val p = getStepFor(value)
        return value.divide(BigDecimal(p), 0, RoundingMode.CEILING).multiply(BigDecimal(p))
    }

    /**
     * 根据金额大小确定步长
     * - 小于100: 步长10
     * - 100-999: 步长100
     * - 1000-9999: 步长1000
     * - 10000以上: 步长10000
     */
    fun getStepFor(value: BigDecimal): Int =
        when {
            value < BigDecimal(100) -> 10      // 小于100，步长10
            value < BigDecimal(1000) -> 100    // 100-999，步长100
            value < BigDecimal(10000) -> 1000  // 1000-9999，步长1000
            else -> 10000                       // 10000以上，步长10000
        }

    /**
     * Truncates to cents so a clamped deduction never exceeds its maximum by rounding up. Example:
     * 19.999 becomes 19.99.
     */
    private fun roundDown2(amount: BigDecimal): BigDecimal =
        amount.setScale(2, RoundingMode.DOWN)

    /**
     * With isCharge true, shows the top-up block, relabels the confirm button and fills the six
     * top-up amounts from the shortfall; otherwise hides the block and restores the label.
     */
    private fun setChargeVisible(isCharge: Boolean) {
        if (isCharge) {
            mBindings.llCharge.visible()
            mBindings.llChargeItem.visible()
            mBindings.rlCharge.visible()
            mBindings.btnConfirm.text = resources.getString(R.string.Sd)
            val needPayAccount = getOrderAmount()//需要支付的金额
            val accountBalance: Long? = UserManager.getUser()?.accountBalance
            val balancePay: BigDecimal =
                BigDecimal.valueOf(accountBalance ?: 0L)//用户账户余额
            // Shortfall in yuan, computed as order minus balance/100. Example: order 20 with 1234
            // cents of balance gives 20 - 12.34 = 7.66. The only call with true comes after a
            // balance-below-order check, so this value is positive there.
            val needToCharge = needPayAccount.minus(balancePay.divide(BigDecimal(100)))//需要充值的费用

            //开始设置充值按钮的值
            updateChargeOptions(needToCharge)
        } else {
            mBindings.llCharge.gone()
            mBindings.llChargeItem.gone()
            mBindings.rlCharge.gone()
            mBindings.btnConfirm.text = resources.getString(R.string.lm)
        }
    }

    /**
     * Picks the step for the five follow-on buttons from the shortfall band and sets the first
     * button, tv1, to the shortfall itself, or to $5 when the shortfall is 5 or less.
     */
    private fun updateChargeOptions(needToCharge: BigDecimal) {
        when {
            // Shortfall under 10 uses step 5. Example: 7.66 sets tv1 to "$7.66"; 3 sets tv1 to
            // "$5".
            needToCharge < BigDecimal(10) -> {
                // 需要充值金额小于10美元: 不超过5时显示$5, 否则显示需要充值金额
                if (needToCharge <= BigDecimal(5)) {
                    mBindings.tv1.text = "$5"
                } else {
                    mBindings.tv1.text = "$$needToCharge"
                }
                // The step for the sub-10 band is 5, even for shortfalls of 5 or less, where
                // updateChargeButtons ignores it.
                updateChargeButtons(5, needToCharge)
            }

            needToCharge >= BigDecimal(10) && needToCharge < BigDecimal(50) -> {
                // 需要充值金额大于等于10美元小于50美元, 以10 为基准值
                val basicAmount = 10
                mBindings.tv1.text = "$$needToCharge"
                updateChargeButtons(basicAmount, needToCharge)
            }

            needToCharge >= BigDecimal(50) && needToCharge < BigDecimal(150) -> {
                // 需要充值金额大于等于50美元小于150美元, 以20 为基准值
                val basicAmount = 20
                mBindings.tv1.text = "$$needToCharge"
                updateChargeButtons(basicAmount, needToCharge)
            }

            needToCharge >= BigDecimal(150) -> {
                // 需要充值金额大于等于150美元, 以30 为基准值
                val basicAmount = 30
                mBindings.tv1.text = "$$needToCharge"
                updateChargeButtons(basicAmount, needToCharge)
            }
        }
    }

    /**
     * Fills tv2 to tv6. A shortfall of 5 or less gives the fixed series $10, $15, $20, $25, $30.
     * Otherwise tv2 is the shortfall rounded up by roundUpToStep, and each next button adds one
     * step. Example: 7.66 with step 5 rounds to 10 and gives $10, $15, $20, $25, $30; 73 with step
     * 20 rounds to 80 and gives $80, $100, $120, $140, $160.
     */
    @SuppressLint("SetTextI18n")
    private fun updateChargeButtons(step: Int, needToCharge: BigDecimal) {
        if (needToCharge <= BigDecimal(5)) {
            mBindings.tv2.text = "${"$"}${
                BigDecimal(5).add(
                    BigDecimal(5)
                )
            }"
            mBindings.tv3.text = "${"$"}${
                BigDecimal(5).add(
                    BigDecimal(5).multiply(
                        BigDecimal(
                            2
                        )
                    )
                )
            }"
            mBindings.tv4.text = "${"$"}${
                BigDecimal(5).add(
                    BigDecimal(5).multiply(
                        BigDecimal(
                            3
                        )
                    )
                )
            }"
            mBindings.tv5.text = "${"$"}${
                BigDecimal(5).add(
                    BigDecimal(5).multiply(
                        BigDecimal(
                            4
                        )
                    )
                )
            }"
            mBindings.tv6.text = "${"$"}${
                BigDecimal(5).add(
                    BigDecimal(5).multiply(
                        BigDecimal(
                            5
                        )
                    )
                )
            }"
        } else {
            //初始值需要是整数
            val balanceProcessing = roundUpToStep(needToCharge)
            // roundUpToStep uses its own step from getStepFor, not the step passed here. For 73
            // that rounding step is 10, while the button spacing is 20.
            mBindings.tv2.text = "${"$"}${balanceProcessing}"
            mBindings.tv3.text = "${"$"}${
                balanceProcessing.add(
                    BigDecimal(step).multiply(BigDecimal(1))
                )
            }"
            mBindings.tv4.text = "${"$"}${
                balanceProcessing.add(
                    BigDecimal(step).multiply(BigDecimal(2))
                )
            }"
            mBindings.tv5.text = "${"$"}${
                balanceProcessing.add(
                    BigDecimal(step).multiply(BigDecimal(3))
                )
            }"
            mBindings.tv6.text = "${"$"}${
                balanceProcessing.add(
                    BigDecimal(step).multiply(BigDecimal(4))
                )
            }"
        }
    }

    /**
     * Must run before loadPayMethods, bindOrderInfo and any filter callback, since those use
     * renewAdapter and the views wired here.
     */
    private fun setupViews() {
        renewAdapter = PayMethodAdapter()
        mBindings.rvPay.adapter = renewAdapter
        // Two pay methods per row.
        mBindings.rvPay.layoutManager =
            GridLayoutManager(this.context, 2)

        mBindings.etChargeAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
        })

        // Online tab: marks tab 1, styles it as selected, shows the method list, and hides the
        // balance card and the top-up block.
        mBindings.tvOnlinePay.setOnClickListener {
            selectedTab = 1
            payMethods?.let {
                mBindings.llMenu.visibilityByBoolean(true)
            }
            mBindings.tvOnlinePay.setTextColor(ColorUtils.getColor(R.color.c_2b8bfc))
            mBindings.tvOnlinePay.setBackgroundResource(R.drawable.shap_2b8bfc_0px_2b8bfc_16px)
            mBindings.tvBalancePay.setBackgroundResource(0)
            mBindings.tvBalancePay.setTextColor(ColorUtils.getColor(R.color.c_485378))
            mBindings.rvPay.visible()
            updateExpandAll()
            mBindings.llBalance.gone()
            setChargeVisible(false)
        }
        // Balance tab: marks tab 2, hides the online methods, shows the balance card, and shows
        // the top-up block only if the balance in yuan is below the order amount.
        mBindings.tvBalancePay.setOnClickListener {
            selectedTab = 2
            mBindings.llMenu.visibilityByBoolean(false)
            mBindings.tvOnlinePay.setTextColor(ColorUtils.getColor(R.color.c_485378))
            mBindings.tvBalancePay.setTextColor(ColorUtils.getColor(R.color.c_2b8bfc))
            mBindings.tvOnlinePay.setBackgroundResource(0)
            mBindings.tvBalancePay.setBackgroundResource(R.drawable.shap_2b8bfc_0px_2b8bfc_16px)
            mBindings.rvPay.gone()
            mBindings.tvExpandAll.gone()
            mBindings.llBalance.visible()
            android.util.Log.d(
                TAG,
                "setupUI: " + BigDecimal.valueOf(UserManager.getUser()?.accountBalance ?: 0L).divide(BigDecimal(100))
            )
            val accountBalance = UserManager.getUser()?.accountBalance
            val accountBalanceYuan = BigDecimal.valueOf(accountBalance ?: 0L).divide(BigDecimal(100))
            // Example: 1500 cents is 15, against an order of 20, so the top-up block is shown with
            // a shortfall of 5.
            if (accountBalanceYuan < getOrderAmount()) {
                setChargeVisible(true)
            } else {
                setChargeVisible(false)
            }
        }
        // Each of tv1 to tv6 copies its amount, without the "$", into etChargeAmount and gives
        // only itself the selected background; confirm on the balance tab reads that field.
        mBindings.tv1.armdevice_ac {
            mBindings.etChargeAmount.setText(mBindings.tv1.text.toString().replace("$", ""))
            mBindings.tv1.setBackgroundResource(R.drawable.shap_6f87af10_0px_248ffa_10px)
            mBindings.tv2.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv3.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv4.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv5.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv6.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
        }
        mBindings.tv2.armdevice_ac {
            mBindings.etChargeAmount.setText(mBindings.tv2.text.toString().replace("$", ""))
            mBindings.tv1.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv2.setBackgroundResource(R.drawable.shap_6f87af10_0px_248ffa_10px)
            mBindings.tv3.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv4.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv5.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv6.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
        }
        mBindings.tv3.armdevice_ac {
            mBindings.etChargeAmount.setText(mBindings.tv3.text.toString().replace("$", ""))
            mBindings.tv1.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv2.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv3.setBackgroundResource(R.drawable.shap_6f87af10_0px_248ffa_10px)
            mBindings.tv4.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv5.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv6.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
        }
        mBindings.tv4.armdevice_ac {
            mBindings.etChargeAmount.setText(mBindings.tv4.text.toString().replace("$", ""))
            mBindings.tv1.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv2.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv3.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv4.setBackgroundResource(R.drawable.shap_6f87af10_0px_248ffa_10px)
            mBindings.tv5.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv6.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
        }
        mBindings.tv5.armdevice_ac {
            mBindings.etChargeAmount.setText(mBindings.tv5.text.toString().replace("$", ""))
            mBindings.tv1.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv2.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv3.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv4.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv5.setBackgroundResource(R.drawable.shap_6f87af10_0px_248ffa_10px)
            mBindings.tv6.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
        }
        mBindings.tv6.armdevice_ac {
            mBindings.etChargeAmount.setText(mBindings.tv6.text.toString().replace("$", ""))
            mBindings.tv1.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv2.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv3.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv4.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv5.setBackgroundResource(R.drawable.shap_583466ff_0px_ded7f0_10px)
            mBindings.tv6.setBackgroundResource(R.drawable.shap_6f87af10_0px_248ffa_10px)
        }
        // The two rows act as a pair of radio buttons: each selects its own check icon, clears the
        // other and sets payType.
        mBindings.llAlipay.setOnClickListener {
            mBindings.ivAlipayCheck.isSelected = true
            mBindings.ivWechatCheck.isSelected = false
            payType = PayType.ALIPAY
        }
        mBindings.llWechat.setOnClickListener {
            mBindings.ivAlipayCheck.isSelected = false
            mBindings.ivWechatCheck.isSelected = true
            payType = PayType.WEIXIN
        }
        // Both handlers run in turn, so the WeChat row ends up selected and payType starts as
        // WEIXIN.
        mBindings.llAlipay.callOnClick()
        mBindings.llWechat.callOnClick()
        // Opens a RedBubbleTipPopup with the x4 text, anchored to the tip icon.
        mBindings.ivBalanceTip.setOnClickListener {
            armdevice_d.armdevice_c(this.context)
                .armdevice_ag(mBindings.ivBalanceTip)
                .armdeviceInfo_a(true)
                .armdevice_s(
                    RedBubbleTipPopup(
                        this.requireContext(),
                        this.resources.getString(R.string.x4)
                    )
                ).armdevice_as()
        }

        setupAgreementText(mBindings.tvProtocol)

        // The agreement box starts checked; confirm never reads it.
        mBindings.ivProtocolAgree.isSelected = true

        // 余额卡的金额的控制显示
        val accountBalance = UserManager.getLocalUser()?.accountBalance
        // Shows the locally held balance, passed through formatMoney as the raw accountBalance
        // value.
        mBindings.tvBalance.text = resources.getString(
            R.string.t,
            "$${formatMoney(BigDecimal.valueOf(accountBalance ?: 0L))}"
        )

        // Opens the general ChargeDialog at 80% of the screen height and dismisses this sheet.
        mBindings.tvRecharge.setOnClickListener {
            armdevice_d.armdevice_c(this.requireContext())
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .armdevice_s(ChargeDialog(this.requireActivity()))
                .armdevice_as()
            dismiss()
        }

        // Confirm: with deduction in use, the amounts are checked and paid online or from the
        // balance; otherwise the selected tab decides between online payment and balance payment
        // or top-up.
        mBindings.btnConfirm.armdevice_ac(3000L) {
            // 添加点击埋点
            Reporter.fireV2(REvent.vmos_dynamic_ip("dynamic_ip_payment_redirect"))
            // 计算总需支付金额（订单金额）
            if (!isDeductHidden) {
                // A zero or missing price stops here with a toast, before any request.
                val orderTotal = getOrderAmount()
                if (orderTotal <= BigDecimal.ZERO) {
                    ToastUtils.showShort(resources.getString(R.string.op))
                    return@armdevice_ac
                }

                // Amounts are compared in cents as integers, so scale differences do not matter.
                // Example: order 20.00, deduct 5.00 and online 15.00 become 2000, 500 and 1500,
                // and 500 + 1500 = 2000 passes.
                val totalPayScaled = orderTotal.multiply(BigDecimal(100))
                    .setScale(0, RoundingMode.HALF_UP).toBigInteger()
                val deductScaled = getDeductAmount().multiply(BigDecimal(100))
                    .setScale(0, RoundingMode.HALF_UP).toBigInteger()
                val onlineScaled = getOnlinePayAmount().multiply(BigDecimal(100))
                    .setScale(0, RoundingMode.HALF_UP).toBigInteger()

                // Any gap in cents between deduction plus online amount and the order total aborts
                // with a toast and an error log, and nothing is sent.
                if (deductScaled + onlineScaled != totalPayScaled) {
                    Log.e(
                        TAG,
                        "Pay amount mismatch! total=$totalPayScaled deduct=$deductScaled online=$onlineScaled"
                    )
                    ToastUtils.showShort("支付金额计算异常，请刷新重试")
                    return@armdevice_ac
                }

                // A fully covered order pays from the balance through runIfNotBusy; anything else
                // pays the online part with the chosen method.
                if (isFullyDeducted()) {
                    checkAndStartPay()
                } else {
                    submitOrderForSelectedMethod(getOnlinePayAmount().toString())
                }
                return@armdevice_ac
            }

            // The tab path is reached only when isDeductHidden is true; tab 1 pays the whole order
            // online.
            if (selectedTab == 1) {
                submitOrderForSelectedMethod(getOrderAmount().toString())
            } else {
                // accountBalance is in cents, so it is divided by 100 before the comparison with
                // the yuan order amount.
                val balanceCents = BigDecimal.valueOf(
                    UserManager.getUser()?.accountBalance ?: 0L
                )

                // With too little balance, a WalletChargeDialog opens for the typed amount, or 0
                // when the field is empty or unparsable, with BUY_PROXY and the current order, and
                // this sheet closes.
                if (balanceCents.divide(BigDecimal(100)) < getOrderAmount()) {
                    val tempOrder = order
                    val tempFromModule = PayAction.BUY_PROXY
                    // The dialog needs requireActivity(), which throws when the fragment is
                    // detached, so nothing is shown in that case.
                    if (isAdded) {
                        armdevice_d.armdevice_c(this.context)
                            .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                            .armdevice_ap(false)
                            .armdeviceCollect_a(false)
                            .armdevice_ai(false)
                            .armdevice_s(
                                WalletChargeDialog(
                                    this.requireActivity(),
                                    if (TextUtils.isEmpty(mBindings.etChargeAmount.text.toString())) BigDecimal(0) else (
                                        mBindings.etChargeAmount.text.toString().toBigDecimalOrNull() ?: BigDecimal(0)
                                    ),
                                    tempFromModule,
                                    tempOrder
                                )
                            )
                            .armdevice_as()
                        dismiss()
                    }
                } else {
                    // Enough balance: pays from the balance unless a payment is already in
                    // progress.
                    runIfNotBusy { launchPayTask() }
                }
            }
        }
    }

    fun placeholder() {}

    /**
     * Full-deduction path from confirm; it is guarded by runIfNotBusy in the same way as the
     * balance-tab path.
     */
    private fun checkAndStartPay() {
        this@DynamicIpBuyDialog.runIfNotBusy { this.launchRenewTask() }
    }

    /**
     * Calls armdevice_as on the popup, then pays the order from the balance on the IO dispatcher;
     * the result comes back only through payStatus and handleRenewStatus.
     */
    private fun launchPayTask() {
        loadingPopup.armdevice_as()
        this@DynamicIpBuyDialog.lifecycleScope.launch(Dispatchers.IO) {
            order?.let { renewViewModel.payManager.payWithBalance(it) }
        }
    }

    /**
     * Needs a selected adapter position inside the data range; with none selected, a pu toast is
     * shown and no order is sent.
     */
    private fun submitOrderForSelectedMethod(money: String) {
        val selected = renewAdapter.getSelectedPosition()
        if (selected >= 0 && selected < renewAdapter.data.size) {
            submitOrder(selected, money)
        } else {
            ToastUtils.showShort(this.context?.getString(R.string.pu))
        }
    }

    /**
     * Same sequence as launchPayTask: the popup call, then a balance payment on the IO dispatcher.
     */
    private fun launchRenewTask() {
        loadingPopup.armdevice_as()
        this@DynamicIpBuyDialog.lifecycleScope.launch(Dispatchers.IO) {
            order?.let { renewViewModel.payManager.payWithBalance(it) }
        }
    }

    /**
     * Runs the block unless payStatus shows a payment step in progress, which stops double
     * submits.
     */
    private fun runIfNotBusy(block: () -> Unit) {
        val status = renewViewModel.payManager.payStatus.value
        // If payStatus has no value yet, the block is skipped and nothing is logged.
        status ?: return
        Log.d(TAG, "verifyStatus ${status.toString()}")
        // Paying, Creating, Querying and Processing count as busy and only log; every other status
        // runs the block.
        when (status) {
            PayStatus.Paying, PayStatus.Creating,
            PayStatus.Querying, PayStatus.Processing -> {
                Log.w(TAG, "do not repeat the operation")
            }

            else -> block()
        }
    }

    /**
     * Puts the charge request on the order and then either calls buyDynamicProxy2 or pays directly
     * with the WEIXIN payer; each branch ends with armdevice_u on the loading popup, including on
     * errors.
     */
    private fun submitOrder(payMethodPosition: Int, money: String) {
        loadingPopup.armdevice_as()
        // A null order means only the popup call above runs.
        val currentOrder = order
        if (currentOrder != null) {
            val methods = renewAdapter.data
            // money is in yuan and becomes cents. setScale(0) without a rounding mode throws
            // ArithmeticException on any fraction below a cent, so money must have at most two
            // decimals. Example: "15.00" becomes 1500.
            currentOrder.order = (
                GoChargeReq(
                    BigDecimal(money).multiply(BigDecimal(100)).setScale(0),
                    methods[payMethodPosition].payId,
                    methods[payMethodPosition].payType,
                    methods[payMethodPosition].payEnum
                )
            )
            // Runs in the fragment's lifecycleScope; the payStatus observer, not this block,
            // handles success.
            lifecycleScope.launch {
                val payDataType = renewAdapter.data
                val payId = payDataType[payMethodPosition].payId
                // A payId equal to 23 takes the direct WEIXIN payer path; any other value,
                // including null, goes through the buyDynamicProxy2 request.
                if (payId == null || payId != 23) {
                    try {
                        val result = ApiHelper.request(false) { buyDynamicProxy2(currentOrder) }
                        if (result.isOk) {
                            withContext(Dispatchers.Main) {
                                loadingPopup.armdevice_u()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                loadingPopup.armdevice_u()
                            }
                        }
                    } catch (e: Exception) {
                        Log.w(
                            "Utils",
                            "Warning: ${"Failed to ${ThrowableUtils.getFullStackTrace(e)}"}"
                        )
                        withContext(Dispatchers.Main) {
                            loadingPopup.armdevice_u()
                        }
                    }
                } else {
                    // 直接微信支付
                    try {
                        // payManager.createPayer builds a WEIXIN payer that is given the order
                        // with its new charge request.
                        val payHandler = renewViewModel.payManager.createPayer(PayType.WEIXIN)
                        payHandler.pay(currentOrder)
                        withContext(Dispatchers.Main) {
                            loadingPopup.armdevice_u()
                        }
                    } catch (e: Exception) {
                        Log.w(
                            "Utils",
                            "Warning: ${"Failed to ${ThrowableUtils.getFullStackTrace(e)}"}"
                        )
                        withContext(Dispatchers.Main) {
                            loadingPopup.armdevice_u()
                        }
                    }
                }
            }
        }
    }

    /**
     * Clickable-span callback; it opens a WebViewFragment titled from R.string.HB with the
     * purchase terms page.
     */
    private fun onAgreementClick(view: View) {
        WebViewFragment.start(
            ContextHolder.getContext(),
            resources.getString(R.string.HB),
            "https://www.cloudphone.example/tos/purchase.html"
        )
    }

    /**
     * Lazy, so resources are read only on first use, which setupAgreementText triggers during view
     * setup.
     */
    private val agreementSpannable: Spannable by lazy {
        val text = resources.getString(R.string.bE)
        val linkText = resources.getString(R.string.cE)
        // The link text must occur inside the full text; otherwise startIndex is -1 and setSpan
        // throws for the bad range.
        val startIndex = text.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        val spannable = SpannableString.valueOf(text)


        // Only the link-text range is clickable and coloured with agreement_link; the rest of the
        // sentence stays plain.
        spannable.setSpan(
            ClickSpanUtils.create(
                ResUtils.getColor(R.color.agreement_link),
                false,
                ::onAgreementClick
            ),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannable
    }

    /**
     * Writes the deduct field under the isSettingAmount flag, so the text watcher does not treat
     * this change as user input.
     */
    private fun setAmountTextOf(value: BigDecimal) {
        // Without this flag, setText would re-enter onTextChanged and clamp or recompute during
        // its own write.
        isSettingAmount = true
        // Zero or a negative value empties the field instead of showing "0".
        if (value <= BigDecimal.ZERO) {
            mBindings.etDeductAmount.setText("")
        } else {
            mBindings.etDeductAmount.setText(value.toPlainString())
            mBindings.etDeductAmount.setSelection(mBindings.etDeductAmount.text.length)
        }
        isSettingAmount = false
    }

    /**
     * Shows and initialises the deduct block once pay methods have loaded. It sets deduction on at
     * the maximum when there is a balance, wires the toggle, fill-max and text-input handlers,
     * then refreshes the amounts.
     */
    private fun updateDeductSection() {
        if (isDeductHidden) {
            mBindings.llBalanceDeduct.gone()
            return
        }

        // Balance in yuan, truncated to cents.
        val accountBalance = getAccountBalanceYuan()
        // With no balance, the block is hidden and deduction turns off, so the whole order is paid
        // online.
        if (accountBalance <= BigDecimal.ZERO) {
            mBindings.llBalanceDeduct.gone()
            isDeductChecked = false
            deductAmount = BigDecimal.ZERO
            return
        }

        mBindings.llBalanceDeduct.visible()
        mBindings.tvDeductBalance.text = "US$${accountBalance.setScale(2, RoundingMode.DOWN)}"
        // Deduction starts on and prefilled at the maximum. Example: balance 30 with order 20
        // prefills 20.00 and leaves 0 to pay online.
        isDeductChecked = true
        deductAmount = roundDown2(getMaxDeductAmount())
        mBindings.ivDeductCheck.isSelected = true
        mBindings.llDeductBody.visible()
        setAmountTextOf(deductAmount)

        // The check icon and the title both call toggleDeduct.
        mBindings.ivDeductCheck.armdevice_ac {
            toggleDeduct()
        }
        mBindings.tvDeductTitle.armdevice_ac {
            toggleDeduct()
        }
        // Fill-max turns deduction on if needed and resets the amount to the truncated maximum.
        mBindings.tvFullDeduct.armdevice_ac {
            // 填入最大可抵扣金额
            if (!isDeductChecked) {
                isDeductChecked = true
                mBindings.ivDeductCheck.isSelected = true
                mBindings.llDeductBody.visible()
            }
            deductAmount = roundDown2(getMaxDeductAmount())
            setAmountTextOf(deductAmount)
            updatePaySection()
        }

        // Validates typed deduct amounts: cuts them to two decimals, clamps them to the maximum
        // and refreshes the pay section.
        mBindings.etDeductAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Ignores changes made through setAmountTextOf or the truncation below.
                if (isSettingAmount) return

                var text = s?.toString().orEmpty()
                // 最多保留两位小数
                if (text.contains(".") && text.length - text.indexOf(".") > 3) {
                    // Cuts input past two decimals. Example: "12.345" has its dot at index 2, and
                    // length 6 minus 2 is 4, more than 3, so the text becomes "12.34".
                    isSettingAmount = true
                    text = text.substring(0, text.indexOf(".") + 3)
                    mBindings.etDeductAmount.setText(text)
                    mBindings.etDeductAmount.setSelection(text.length)
                    isSettingAmount = false
                }

                // Empty or unparsable text, such as "." alone, counts as zero.
                val value = text.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val maxDeduct = getMaxDeductAmount()
                // Example: typing 50 with a maximum of 20 stores 20.00 and rewrites the field;
                // typing 8 stores 8 as is.
                if (value > maxDeduct) {
                    val clamped = roundDown2(maxDeduct)
                    deductAmount = clamped
                    setAmountTextOf(clamped)
                } else {
                    deductAmount = value
                }
                updatePaySection()
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        // Runs even when the block is hidden for lack of balance, so the amount line and method
        // list reflect no deduction.
        updatePaySection()
    }

    /**
     * LinkMovementMethod is needed for clicks on the ClickableSpan in agreementSpannable to reach
     * onAgreementClick.
     */
    private fun setupAgreementText(textView: TextView?) {
        textView?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setHintTextColor(ResUtils.getColor(R.color.c_AEB4CC))
            text = agreementSpannable
        }
    }



    /**
     * Flips deduction, then either prefills the truncated maximum or clears the amount to zero,
     * and refreshes the pay section.
     */
    private fun toggleDeduct() {
        isDeductChecked = !isDeductChecked
        mBindings.ivDeductCheck.isSelected = isDeductChecked
        mBindings.llDeductBody.visibilityByBoolean(isDeductChecked)
        // Turning it back on always resets to the maximum rather than restoring the earlier typed
        // amount.
        if (isDeductChecked) {
            deductAmount = roundDown2(getMaxDeductAmount())
            setAmountTextOf(deductAmount)
        } else {
            deductAmount = BigDecimal.ZERO
            setAmountTextOf(BigDecimal.ZERO)
        }
        updatePaySection()
    }
}
