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
import cn.galtator.cloudphone.service.httpCall
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.GoChargeReq
import cn.galtator.cloudphone.service.vo.PayFilterTag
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
 * Pays for a pre-ordered configuration upgrade (opened by UpgradeOrderActivity). The user pays
 * from the account balance (payMode 2) or with a method from the server list (payMode 1); a paid
 * upgrade returns RESULT_OK. The single steps live in this package's one-step files (setUp,
 * bindPayMethodUi, handleGoCashPayResult, …).
 */
class PreOrderConfigPayActivity : BaseCompatActivity<ActivityPayBinding>() {

    /**
     * payPrice is the amount to pay as a plain decimal string, e.g. "12.50".
     */
    @Parcelize
    data class PayInfoExtra(
        val configId: Int,
        val orderIdList: List<Int>,
        val payPrice: String,
    ) : Parcelable

    val payInfo: PayInfoExtra? by lazy { getExtra<PayInfoExtra>() }
    lateinit var renewAdapter: PayMethodAdapter
    var payData: List<GetPayMethod> = emptyList()
    var chargeChooseDialog: ChargeChooseDialog? = null
    val loadingPopup: LoadingPopupView by lazy { XPopup.Builder(this).asLoading() }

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
        binding.priceLabel.text = getString(R.string.price_format, payInfo?.payPrice)
        renewAdapter = PayMethodAdapter()
        binding.goodsList.adapter = renewAdapter
        binding.goodsList.layoutManager = GridLayoutManager(this, 2)
        chargeChooseDialog = ChargeChooseDialog(this) // TEMPFILTER
        binding.channelText.armdevice_ad { payMode = 1 }
        binding.hintText.armdevice_ad { payMode = 2 }
        // Taps within 1500 ms of the previous one are ignored, so one tap starts one payment.
        binding.submitButton.clickWithTrigger(1500) { onPayClicked() }
        payStatus.observe(this) { state ->
            if (state == PayState.Success) {
                setUpSuccess()
            }
        }
        loadPayMethods()
    }

    private fun loadPayMethods() {
        lifecycleScope.launch {
            try {
                val response = ServiceManager.service.fetchPayMethods()
                val methods = response.data
                if (!response.isOk() || methods.isNullOrEmpty()) {
                    showPayMethodToastAndFinish(this@PreOrderConfigPayActivity)
                    return@launch
                }
                payData = methods
                renewAdapter.setList(payData) // TEMPUI
            } catch (e: Exception) {
                showPayMethodErrorAndFinish(e, this@PreOrderConfigPayActivity)
            }
        }
    }

    private fun onPayClicked() {
        val info = payInfo ?: return
        val req = CreatePreOrderReq(info.configId, info.orderIdList)
        if (payMode == 2) {
            showLoading()
            lifecycleScope.launch { setUp(req) }
            return
        }
        val selectedPosition = renewAdapter.getSelectedPosition()
        if (selectedPosition < 0 || selectedPosition >= renewAdapter.data.size) {
            ToastUtils.showShort(getString(R.string.select_pay_method))
            return
        }
        val method = renewAdapter.data[selectedPosition]
        // The charge amount is sent in hundredths, e.g. "12.50" becomes 1250.
        req.order = GoChargeReq(
            BigDecimal(info.payPrice).multiply(BigDecimal(100)).setScale(0),
            method.payId, method.payType, method.payEnum
        )
        loadingPopup.show()
        lifecycleScope.launch {
            val response = httpCall(false) { goCashPayRequest(req) }
            if (response.isOk() && response.data != null) {
                loadingPopup.dismiss() // TEMPRESULT
            } else {
                goCashPayFailure(this, response)
            }
        }
    }

}
