package cn.galtator.cloudphone.home.changeconfig

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.ActivityPayBinding
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Pays the difference when a cloud phone changes to a dearer configuration (opened from
 * ChangeConfigConfirmPopup). The user pays from the account balance (payMode 2) or with a method
 * from the server list (payMode 1); the change order then returns RESULT_OK. The single steps live
 * in this package's one-step files (setUpOrder, GoCashPayResult, PayMethodsUiUpdate, …).
 */
class ChangeConfigPayActivity : BaseCompatActivity<ActivityPayBinding>() {

    /**
     * price is the amount still to pay for the remaining time; autoRenewGoodId is sent only when
     * autoRenew is on.
     */
    @Parcelize
    data class ChangeConfigExtra(
        val equipmentId: String?,
        val targetConfigId: String?,
        val holdDataFlag: Boolean,
        val price: BigDecimal?,
        val autoRenew: Boolean,
        val autoRenewGoodId: String?,
        val currConfigName: String?,
        val targetConfigName: String?,
        val androidCode: Int? = null,
        val countryCode: String? = null,
    ) : Parcelable

    val extra: ChangeConfigExtra? by lazy { getExtra<ChangeConfigExtra>() }
    lateinit var renewAdapter: PayMethodAdapter
    var payData: List<GetPayMethod> = emptyList()
    var chargeDialog: ChargeChooseDialog? = null
    val loadingPopupView: LoadingPopupView by lazy { XPopup.Builder(this).asLoading() }

    /** What the checkout answered; a success closes the page with RESULT_OK. */
    val payStatus = MutableLiveData<PayState>()

    /** 1: pay with a method of the list, 2: pay from the balance. */
    private var payMode = 1

    override fun inflateBinding(inflater: LayoutInflater): ActivityPayBinding {
        return ActivityPayBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBinding.titleText.text = getString(R.string.pay_title)
        binding.titleBinding.iconBackIcon.armdevice_ad { finish() }
        binding.priceLabel.text = getString(R.string.price_format, extra?.price?.toPlainString())
        renewAdapter = PayMethodAdapter()
        binding.goodsList.adapter = renewAdapter
        binding.goodsList.layoutManager = GridLayoutManager(this, 2)
        chargeDialog = ChargeChooseDialog(this) // TEMPFILTER
        binding.channelText.armdevice_ad { payMode = 1 }
        binding.hintText.armdevice_ad { payMode = 2 }
        // Taps within 1500 ms of the previous one are ignored, so one tap starts one payment.
        binding.submitButton.clickWithTrigger(1500) { onPayClicked() }
        payStatus.observe(this) { state ->
            if (state == PayState.Success) {
                ToastUtils.showShort(R.string.pm)
                setResult(RESULT_OK)
                finish()
            }
        }
        lifecycleScope.launch {
            try {
                val response = PayMethodsRequest().request(ServiceManager.service)
                val methods = response.data
                if (!response.isOk() || methods.isNullOrEmpty()) {
                    PayMethodsExit(this@ChangeConfigPayActivity).run()
                    return@launch
                }
                payData = methods
                renewAdapter.setList(payData) // TEMPUI
            } catch (e: Exception) {
                PayMethodsErrorExit(e, this@ChangeConfigPayActivity).run()
            }
        }
    }

    private fun onPayClicked() {
        val info = extra ?: return
        val price = info.price ?: BigDecimal.ZERO
        val req = CreateUpOrDownOrderReq(
            equipmentId = info.equipmentId,
            targetConfigId = info.targetConfigId,
            // The order price is sent in hundredths, e.g. 12.50 becomes 1250.
            orderPrice = price.multiply(BigDecimal(100)).setScale(0, java.math.RoundingMode.HALF_UP).toInt(),
            holdDataFlag = info.holdDataFlag,
            autoRenewGoodId = if (info.autoRenew) info.autoRenewGoodId else null,
            androidVersion = info.androidCode,
            countryCode = info.countryCode,
        )
        if (payMode == 2) {
            showLoading()
            lifecycleScope.launch { setUpOrder(req, this@ChangeConfigPayActivity) }
            return
        }
        val selectedPosition = renewAdapter.getSelectedPosition()
        if (selectedPosition < 0 || selectedPosition >= renewAdapter.data.size) {
            ToastUtils.showShort(getString(R.string.select_pay_method))
            return
        }
        val method = renewAdapter.data[selectedPosition]
        req.order = GoChargeReq(
            price.multiply(BigDecimal(100)).setScale(0, java.math.RoundingMode.HALF_UP),
            method.payId, method.payType, method.payEnum
        )
        loadingPopupView.show()
        lifecycleScope.launch {
            val response = requestApi(false) { createCashPayOrder(req) }
            if (response.isOk() && response.data != null) {
                GoCashPayDismiss(this@ChangeConfigPayActivity).run() // TEMPRESULT
            } else {
                showGoCashPayMessage(this@ChangeConfigPayActivity, response)
            }
        }
    }
}
