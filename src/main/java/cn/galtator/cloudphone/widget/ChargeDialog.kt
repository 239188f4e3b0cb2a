/*
 * Bottom-sheet recharge dialog: the user picks or types an amount, chooses a payment method from a
 * grid loaded from the server, and submits a recharge order. onCreate sets everything up. It
 * registers the WeChat-pay event subscriber, loads payment methods into payAdapter and keeps the
 * full list in payData so chooseDialog can filter it, and starts observing payManager.payState. On
 * submit, the amount and the selection are checked, then goCharge converts the amount to whole
 * cents and either sends a recharge order request or, for pay id 23, hands it to a WeChat payer.
 * Success, Failed and Cancel show a toast and close the dialog, and onDestroy unregisters the
 * subscriber.
 */
package cn.galtator.cloudphone.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.helper.message.receiver.WxMessageReceiver
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayManager
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.DialogChargeBinding
import com.galtator.user.UserManager
import com.galtator.utils.PayUtil
import com.galtator.utils.ViewUtils
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.foundation.message.eventbus.Subscriber
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class ChargeDialog(private val activity: Activity, private val defaultAmount: String? = null) :
    BaseBottomPopupView(activity) {
    private val tag = ChargeDialog::class.java.simpleName
    /**
     * Built lazily on first show. goCharge shows it; the request result, the WeChat branch, or a
     * Pending or Unknown pay state dismisses it.
     */
    private val loading by lazy {
        XPopup.Builder(activity).armdevice_ao(false).asLoading()
    }
    private lateinit var binding: DialogChargeBinding
    private lateinit var payAdapter: PayMethodAdapter

    /**
     * The same instance is used by the WeChat payer in goCharge, by the receiver inside subscriber
     * and by observePayState.
     */
    internal val payManager by lazy { PayManager(activity) }
    /**
     * Lazy, so the receiver and the subscription are created on first access in onCreate;
     * onDestroy then unregisters that same instance.
     */
    private val subscriber: Subscriber by lazy {
        EventBus.getDefault()
            .register(WxMessageReceiver(payManager))
            .subscribe(
                "WX_PAY_FINISH"
            )
    }

    /**
     * Full, unfiltered method list from the server. Filters always start from it, so a new filter
     * never narrows a list that is already filtered.
     */
    private var payData: List<GetPayMethod>? = null
    /**
     * Only set to false when a filter is applied, which keeps the expand-all link hidden from then
     * on.
     */
    private var dataReady: Boolean = true

    /**
     * Created once with the dialog and reused on every menu click; its selection listener is set
     * in onCreate.
     */
    private val chooseDialog = ChargeChooseDialog(activity)

    override fun getImplLayoutId(): Int = R.layout.dialog_charge
    override fun onCreate() {
        super.onCreate()
        binding = DialogChargeBinding.bind(popupImplView)
        binding.close.clickWithTrigger {
            dismiss()
        }
        // 注册微信支付状态回调
        subscriber.register()

        // 支付方式
        binding.rvPayMethod.layoutManager = GridLayoutManager(activity, 2)
        payAdapter = PayMethodAdapter()
        binding.rvPayMethod.adapter = payAdapter

        // 初始化金额选项
        val chips = listOf(binding.tvAmount1, binding.tvAmount2, binding.tvAmount3, binding.tvAmount4, binding.tvAmount5)

        // Only users flagged isMoBoxUser get the moBoxMsg text in boxTips.
        if (UserManager.getUserData()?.isMoBoxUser == true) {
            binding.boxTips.armdeviceInfo_d()
            binding.boxTips.text = UserManager.getUserData()?.moBoxMsg
        } else {
            binding.boxTips.armdevice_ap()
        }
        chips.forEach { tv: TextView ->
            tv.setOnClickListener {
                // Writing the chip's value into the field triggers the text watcher, which then
                // highlights this chip; for example, "$10" becomes "10" with the cursor after the
                // "0".
                binding.etAmount.setText(tv.text.toString().replace("$", ""))
                binding.etAmount.setSelection(tv.text.toString().replace("$", "").length)
            }
        }
        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString()
                // 最多保留两位小数
                if (input.contains(".")) {
                    // Counts the dot plus the digits after it. For "12.345" that is 6 - 2 = 4,
                    // which is more than 3, so the text is cut to "12.34". The setText re-enters
                    // this watcher, but the second pass sees a length of 3 and stops.
                    val length = input.length - input.indexOf(".")
                    if (length > 3) {
                        binding.etAmount.setText(input.substring(0, input.indexOf(".") + 3))
                        binding.etAmount.setSelection(binding.etAmount.text.length)
                    }
                }

                // Exact string match, so "10.0" or "010" highlights no chip even though the value
                // equals that of a "$10" chip.
                chips.forEach {
                    if (input == it.text.toString().replace("$", "")) {
                        it.setBackgroundResource(R.drawable.bg_charge_amount_selected)
                    } else {
                        it.setBackgroundResource(R.drawable.bg_charge_amount_normal)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // Posted so the default is written after setup. The setText passes through the watcher, so
        // the chip matching defaultAmount, or "5", is highlighted.
        binding.etAmount.post {
            binding.etAmount.setText(defaultAmount ?: "5")
        }

        // 获取支付方式并展示
        lifecycleScope.launch {
            try {
                // On any exception only a log line is written; the list stays empty and
                // updateExpandAll is not called.
                val resp = request(false) { getPaymentMethods() }
                resp.data?.let {
                    payData = it
                    withContext(Dispatchers.Main) {
                        payAdapter.setList(it)
                        updateExpandAll()
                    }
                } ?: run {
                    // The link is still updated when there is no data; with payData null it is
                    // hidden.
                    withContext(Dispatchers.Main) { updateExpandAll() }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { Log.e(tag, "getPayMethod failed: $e") }
            }
        }

        // 充值
        binding.tvCharge.clickWithTrigger {
            // Fired before validation, so every tap is counted, including rejected ones.
            Reporter.fireV2(REvent.wallet("submit_recharge"))
            val text = binding.etAmount.text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort(resources.getString(R.string.charge_amount_min_tip))
                return@clickWithTrigger
            }

            // Text that is not a number, such as ".", parses to null and gets the same
            // minimum-amount toast as an amount below 1, such as "0.99".
            val amount = text.toBigDecimalOrNull()
            if (amount == null || amount < BigDecimal(1)) {
                ToastUtils.showShort(resources.getString(R.string.charge_amount_min_tip))
                return@clickWithTrigger
            }
            val pos = payAdapter.getSelectedPosition()
            if (pos < 0) {
                ToastUtils.showShort(activity.getString(R.string.select_pay_method_tip))
                return@clickWithTrigger
            }
            // A filter can replace the adapter list, so the selected position may point past its
            // current end.
            if (pos >= payAdapter.data.size) {
                ToastUtils.showShort(activity.getString(R.string.select_pay_method_tip))
                return@clickWithTrigger
            }
            // text is passed as a string; goCharge parses it again, and that parse succeeds
            // because toBigDecimalOrNull accepted it here.
            goCharge(pos, text)
        }

        chooseDialog.setOnItemSelectedListener(object : ChargeChooseDialog.OnItemSelectedListener {
            override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                Log.d(
                    tag,
                    "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}"
                )
                // Handle filter changes here
                GlobalScope.launch(Dispatchers.Main) {
                    // There is nothing to filter until the payment-method request has returned
                    // data.
                    val data = payData ?: return@launch
                    dataReady = false
                    // An empty typeCode keeps every method. Otherwise payTypeCode is compared as a
                    // string: typeCode "2" keeps the methods whose payTypeCode is 2. region is
                    // only logged.
                    payAdapter.setList(data.filter { payType.typeCode == "" || it.payTypeCode?.toString() == payType.typeCode })
                    updateExpandAll()
                }
            }
        })

        // 绑定菜单点击事件
        binding.llMenu.clickWithTrigger {
            // The filter hint is hidden as soon as the menu is opened.
            ViewUtils.setVisible(binding.llFilterTip, false)
            // The value passed is 80% of the screen height, for example 1600 px on a 2000 px
            // screen.
            XPopup.Builder(activity)
                .armdeviceInfo_i((ScreenUtils.getScreenHeight() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(chooseDialog)
                .show()
        }
        // 监听支付状态
        observePayState()
        Reporter.fireV2(REvent.wallet("show_recharge"))
    }

    // 仅在数据已加载且可展开时显示“展开全部”
    private fun updateExpandAll() {
        val data = payData
        // PayUtil.hasHiddenMethods checks the full payData, not the filtered adapter list.
        val show = data != null && dataReady && PayUtil.hasHiddenMethods(data)
        ViewUtils.setVisible(binding.tvExpandAll, show)
    }

    /**
     * position must be a valid index into payAdapter.data, which the submit handler checks. text
     * must have at most two decimals, since setScale(0) is applied to the value in cents: "12.34"
     * × 100 gives 1234, but a third decimal would make it throw.
     */
    fun goCharge(position: Int, text: String) {
        loading.show()
        val list = payAdapter.data
        val payId = list[position].payId
        // Pay id 23 goes through the WeChat payer from payManager instead of a direct order
        // request.
        if (payId != 23) {
            lifecycleScope.launch {
                try {
                    val response = request(false) {
                        createRechargeOrder(
                            GoChargeReq(
                                BigDecimal(text).multiply(BigDecimal(100)).setScale(0),
                                list[position].payId,
                                list[position].payType,
                                list[position].payEnum
                            )
                        )
                    }
                    // On success the loading is closed and an event is fired; the dialog is not
                    // dismissed here.
                    if (response.isOk()) {
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                            Reporter.fireV2(REvent.wallet("submit_recharge_success"))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            loading.dismiss()
                            ToastUtils.showShort(response.msg)
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only logged; no toast is shown.
                    withContext(Dispatchers.Main) {
                        loading.dismiss()
                        Log.e(tag, "goCharge failed: $e")
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                val goChargeReq = GoChargeReq(
                    BigDecimal(text).multiply(BigDecimal(100)).setScale(0),
                    list[position].payId,
                    list[position].payType,
                    list[position].payEnum
                )
                val handle = payManager.createPayer(PayChannel.WEIXIN)
                handle.goCharge(goChargeReq)
                // Dismissed as soon as handle.goCharge returns, and the success event is fired
                // without checking any result.
                loading.dismiss()
                Reporter.fireV2(REvent.wallet("submit_recharge_success"))
            }
        }

    }

    fun observePayState() {
        // The dialog itself is the lifecycle owner, so these updates follow its lifecycle.
        payManager.payState.observe(this) { payState ->
            Log.d(tag, "$payState")
            when (payState) {
                // All three outcomes show the same generic toast and close the dialog.
                PayState.Success, PayState.Failed, PayState.Cancel -> {
                    ToastUtils.showShort(activity.getString(R.string.pay_result_tip))
                    dismiss()
                }

                // Pending and Unknown leave the dialog open and only close the loading.
                PayState.Pending -> {
                    lifecycleScope.launch {
                        loading.dismiss()
                    }
                }

                PayState.Unknown -> {
                    lifecycleScope.launch {
                        loading.dismiss()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscriber.register() call in onCreate.
        subscriber.unregister()
    }
}
