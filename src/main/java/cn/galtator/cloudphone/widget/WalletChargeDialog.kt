/*
 * A bottom popup that lets the user enter or pick a top-up amount, choose a payment method and
 * submit a charge. onCreate binds the views, fills a two-column grid with payment methods fetched
 * from the server, and subscribes a receiver to "WX_PAY_FINISH" messages that feeds the lazily
 * built PayManager. The charge button checks the amount and the selected method, then goCharge
 * either hands a request to a WEIXIN payer or posts a recharge or pre-sale cash order to the
 * server. The popup closes when payState changes to a success, failure, cancel or timeout state,
 * and onDestroy removes the message subscription.
 */
package cn.galtator.cloudphone.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.helper.message.receiver.WxMessageReceiver
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayAction
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.PayType
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.DialogChargeBinding
import com.galtator.user.UserManager
import com.galtator.utils.ListUtils
import com.galtator.utils.ViewUtils
import com.britenia.ability.foundation.message.eventbus.MessageBus
import com.britenia.ability.foundation.message.eventbus.EventSubscription
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * number is the starting amount put in the input field. A non-zero saleType selects the pre-sale
 * flow, which needs preSalePayInfoData; splitOrder and countryCode are passed into the order
 * requests unchanged.
 */
@SuppressLint("ViewConstructor")
class WalletChargeDialog(
    private val context: Activity,
    private val number: BigDecimal,
    private val payAction: PayAction,
    private val orderRequest: Any?,
    private var preSalePayInfoData: PayCashReq? = null,
    private var saleType: Int = 0,
    private var splitOrder: Int = 0,
    private var countryCode: String? = null,
) : BaseBottomPopupView(context) {
    /**
     * Both lateinit fields are assigned in onCreate, so touching them earlier throws.
     */
    private lateinit var binding: DialogChargeBinding
    private lateinit var payMethodAdapter: PayMethodAdapter
    /**
     * Holds the last fetched method list; the filter callback reloads the adapter from it instead
     * of fetching again.
     */
    internal var payData: List<GetPayMethod>? = null
    /**
     * Created once in onCreate and reused on every menu click, because the popup is built with
     * isDestroyOnDismiss(false).
     */
    private var chooseDialog: ChargeChooseDialog? = null
    private val tag: String = WalletChargeDialog::class.java.simpleName

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Binding is done after super.onCreate, once popupImplView has been inflated from
        // getImplLayoutId.
        binding = DialogChargeBinding.bind(popupImplView)
        binding.close.clickWithTrigger { dismiss() }
        // First access creates the lazy subscription and with it the PayManager; onDestroy
        // unregisters the same subscription.
        messageSubscriber.register()
        binding.rvPayMethod.layoutManager = GridLayoutManager(context, 2)
        payMethodAdapter = PayMethodAdapter()
        binding.rvPayMethod.adapter = payMethodAdapter

        val allAmounts = listOf(
            binding.tvAmount1, binding.tvAmount2, binding.tvAmount3, binding.tvAmount4,
            binding.tvAmount5
        )

        // 显示Tips
        val userBean = UserManager.getUserInfo()
        if (userBean != null && userBean.isMoBoxUser) {
            binding.boxTips.visible()
            binding.boxTips.text = UserManager.getUserInfo()?.moBoxMsg
        } else {
            binding.boxTips.gone()
        }

        allAmounts.forEach { tv ->
            tv.setOnClickListener {
                // Preset labels carry a "$" prefix, so "$10" fills the field with "10" and puts
                // the cursor at the end.
                val amount = tv.text.toString().replace("$", "")
                binding.etAmount.setText(amount)
                binding.etAmount.setSelection(amount.length)
            }
        }
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // 最多保留两位小数
                if (text.contains(".") && text.length - text.indexOf(".") > 3) {
                    binding.etAmount.setText(text.substring(0, text.indexOf(".") + 3))
                    binding.etAmount.setSelection(binding.etAmount.text.length)
                }
                // A preset is highlighted only on an exact string match, so "10.0" or "10.00"
                // leaves every preset unselected.
                allAmounts.forEach { tv ->
                    if (text == tv.text.toString().replace("$", "")) {
                        tv.setBackgroundResource(R.drawable.Sb)
                    } else {
                        tv.setBackgroundResource(R.drawable.Ub)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Goes through the watcher, so the starting amount is trimmed to two decimals and a
        // matching preset is highlighted.
        binding.etAmount.setText(number.toString())
        chooseDialog = ChargeChooseDialog(context)
        // On a non-null response the list is cast, stored in payData and shown; with null data
        // only the expand-all view is updated; any exception shows its message as a toast.
        lifecycleScope.launch {
            try {
                val dataResp = request(false) {
                    getPaymentMethods()
                }
                if (dataResp.data != null) {
                    payData = dataResp.data as MutableList<GetPayMethod>?
                    withContext(Dispatchers.Main) {
                        payMethodAdapter.setList(payData)
                        updateExpandAllVisibility()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        updateExpandAllVisibility()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort(e.message)
                }
            }
        }

        // Checks run in order: the amount must be non-empty, parse as a number and be at least 1
        // (so "0.5" or "abc" fails), then the selected position must lie within the adapter's
        // data. Each early return dismisses the loading popup it just showed.
        binding.tvCharge.clickWithTrigger {
            Reporter.fireV2(REvent.wallet("submit_recharge"))
            loadingPopup.show()
            val amount = binding.etAmount.text.toString().trim()
            if (TextUtils.isEmpty(amount) || amount.toBigDecimalOrNull() == null || BigDecimal(amount) < BigDecimal(1)) {
                ToastUtils.showShort(resources.getString(R.string.ib))
                loadingPopup.dismiss()
                return@clickWithTrigger
            }
            val selectedPosition = payMethodAdapter.getSelectedPosition()
            if (selectedPosition < 0) {
                ToastUtils.showShort(context.getString(R.string.pu))
                loadingPopup.dismiss()
                return@clickWithTrigger
            }
            if (selectedPosition >= payMethodAdapter.data.size) {
                ToastUtils.showShort(context.getString(R.string.pu))
                loadingPopup.dismiss()
                return@clickWithTrigger
            }
            goCharge(selectedPosition, amount)
        }

        // The chosen tags are only logged. The handler clears autoExpand and reloads payData into
        // the adapter, which hides tvExpandAll from then on.
        chooseDialog?.setOnItemSelectedListener(object : ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                Log.d(tag, "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}")
                GlobalScope.launch(Dispatchers.Main) {
                    autoExpand = false
                    payMethodAdapter.setList(payData)
                    updateExpandAllVisibility()
                }
            }
        })

        // Hides the filter tip and opens the filter popup at 80% of the screen width with no
        // shadow background.
        binding.llMenu.clickWithTrigger {
            ViewUtils.setVisible(binding.llFilterTip, false)
            XPopup.Builder(context).maxWidth((ScreenUtils.getScreenWidth() * 0.8f).toInt())
                .isDestroyOnDismiss(false) // 弹窗消失的时候不销毁
                .hasShadowBg(false) // 去掉半透明背景
                .asCustom(chooseDialog)
                .show()
        }
        observePayState()
        Reporter.fireV2(REvent.wallet("show_recharge"))
    }

    /**
     * Starts true and is set to false after the first filter selection; updateExpandAllVisibility
     * reads it.
     */
    internal var autoExpand = true

    /**
     * The amount is turned into hundredths: "12.34" × 100 = 1234.00, and setScale(0) gives 1234.
     * setScale(0) has no rounding mode and throws ArithmeticException if a fraction remains, so it
     * depends on the watcher's two-decimal cap.
     */
    private fun goCharge(selectedPosition: Int, amount: String) {
        loadingPopup.show()

        // 微信特殊处理
        if (payMethodAdapter.data[selectedPosition].payId == 23) {
            lifecycleScope.launch {
                val goChargeReq = GoChargeReq(
                    BigDecimal(amount).multiply(BigDecimal(100)).setScale(0),
                    payMethodAdapter.data[selectedPosition].payId,
                    payMethodAdapter.data[selectedPosition].payType,
                    payMethodAdapter.data[selectedPosition].payEnum,
                    payAction.action,
                    orderRequest,
                    countryCode,
                )
                // In pre-sale mode the request's orderRequest is cleared and the request is nested
                // in preSalePayInfoData with splitOrder before prepayByCash; otherwise the request
                // goes to the payer's goCharge. The final result arrives through payState.
                if (saleType != 0) {
                    if (preSalePayInfoData == null) {
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShort(context.getString(R.string.pu))
                            loadingPopup.dismiss()
                        }
                        return@launch
                    } else {
                        goChargeReq.orderRequest = null
                        preSalePayInfoData!!.order = goChargeReq
                        preSalePayInfoData!!.splitOrder = splitOrder
                        val preSalePayChannel = payManager.createPayer(PayType.WEIXIN)
                        preSalePayChannel.prepayByCash(preSalePayInfoData!!)
                    }
                } else {
                    val payChannel = payManager.createPayer(PayType.WEIXIN)
                    payChannel.goCharge(goChargeReq)
                }
                // Runs once the payer call returns; it does not wait for the payment to finish.
                loadingPopup.dismiss()
                Reporter.fireV2(REvent.wallet("submit_recharge_success"))
            }
            return
        }

        // Other methods create the order on the server, using the same amount conversion and
        // request fields as the branch above.
        lifecycleScope.launch {
            try {
                val payMethods = payMethodAdapter.data
                val goChargeReq = GoChargeReq(
                    BigDecimal(amount).multiply(BigDecimal(100)).setScale(0),
                    payMethods[selectedPosition].payId,
                    payMethods[selectedPosition].payType,
                    payMethods[selectedPosition].payEnum,
                    payAction.action,
                    orderRequest,
                    countryCode
                )
                // saleType 0 sends the plain recharge order; any other value sends
                // preSalePayInfoData with the request nested inside.
                if (saleType == 0) {
                    val goChargeResp = request(false) {
                        createRechargeOrder(goChargeReq)
                    }
                    // On success only the loading popup is dismissed and the event is reported;
                    // the dialog stays open until payState reports an outcome.
                    if (goChargeResp.isOk) {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            Reporter.fireV2(REvent.wallet("submit_recharge_success"))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            ToastUtils.showShort(context.getString(R.string.pm))
                        }
                    }
                } else {
                    if (preSalePayInfoData == null) {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            ToastUtils.showShort(context.getString(R.string.pu))
                        }
                        return@launch
                    }
                    goChargeReq.orderRequest = null
                    preSalePayInfoData!!.order = goChargeReq
                    preSalePayInfoData!!.splitOrder = splitOrder
                    val prePayCashResp = request(false) {
                        createMoneyOrder(preSalePayInfoData!!)
                    }
                    if (prePayCashResp.isOk) {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            Reporter.fireV2(REvent.wallet("submit_recharge_success"))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            loadingPopup.dismiss()
                            ToastUtils.showShort(context.getString(R.string.pm))
                        }
                    }
                }
            } catch (e: Exception) {
                // Network or conversion errors end here: the loading popup is dismissed and the
                // exception message is shown.
                withContext(Dispatchers.Main) {
                    loadingPopup.dismiss()
                    ToastUtils.showShort(e.message)
                }
            }
        }
    }

    /**
     * tvExpandAll shows only when payData is non-null and non-empty and autoExpand is still true.
     */
    private fun updateExpandAllVisibility() {
        val shouldShow = payData != null && autoExpand && ListUtils.isNotEmpty(payData!!)
        ViewUtils.setVisible(binding.tvExpandAll, shouldShow)
    }

    /**
     * One PayManager instance is shared by the message receiver, the WEIXIN payers and the
     * payState observer.
     */
    internal val payManager: PayManager by lazy {
        PayManager(context)
    }
    /**
     * Routes "WX_PAY_FINISH" bus events to a WxMessageReceiver that holds payManager.
     */
    private val messageSubscriber: EventSubscription by lazy {
        MessageBus.get()
            .subscribe(WxMessageReceiver(payManager))
            .event("WX_PAY_FINISH")
    }
    /**
     * One loading popup is shared by every charge path; touching outside cannot dismiss it.
     */
    internal val loadingPopup: LoadingPopupView by lazy {
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asLoading()
    }

    /**
     * Observed with this popup as lifecycle owner. Failed, Cancel and Timeout show a toast and
     * close the popup; Success and Paid dismiss the loading popup and then the popup; every other
     * state is ignored.
     */
    private fun observePayState() {
        payManager.payState.observe(this) { payState ->
            Log.d(tag, payState.toString())
            when (payState) {
                PayState.Failed, PayState.Cancel, PayState.Timeout -> {
                    ToastUtils.showShort(context.getString(R.string.pm))
                    dismiss()
                }
                PayState.Success, PayState.Paid -> {
                    lifecycleScope.launch {
                        loadingPopup.dismiss()
                        dismiss()
                    }
                }
                else -> {}
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.n0
    }

    /**
     * Removes the subscription that onCreate registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        messageSubscriber.unregister()
    }
}
