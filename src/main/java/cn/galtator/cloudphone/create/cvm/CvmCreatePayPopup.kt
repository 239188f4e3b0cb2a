package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.activity.ComponentActivity
import cn.galtator.cloudphone.create.adapter.GoodTimeWrap
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayScene
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import cn.galtator.cloudphone.widget.WalletChargeDialog
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.user.UserManager
import com.galtator.utils.ViewUtils
import java.math.BigDecimal

/**
 * Bottom pop-up for paying when creating a cloud phone.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    activity: ComponentActivity,
    private val goodName: String?,
    private val currCvmState: CvmInfo,
    private val cvmViewModel: NewCvmModel,
    private val isCustomCvm: Boolean = false,
    private var agreed: Boolean,
    private var androidVersion: Int,
    private var goodTimeWrapList: List<GoodTimeWrap> = ArrayList(),
    private var saleType: Int = 0,
    private var splitOrder: Int = 0,
    private var countryCode: String? = null,
) : BottomPopupView(activity) {

    private var onCountChange: ((Int) -> Unit)? = null

    private lateinit var mBinding: PopupCvmCreateBinding

    private lateinit var payMethodAdapter: PayMethodAdapter
    private var payMethods: List<GetPayMethod>? = null

    private var chargeDialog: ChargeChooseDialog? = null

    private var payInProgress: Boolean = false

    private var deductEnabled = false

    private var balancePay = false

    private var deductFull = false

    // 1 = third-party payment tab, 2 = balance tab
    private var payType: Int = 1

    /**
     * Starts on Alipay, matching the third-party tab that payType starts on.
     */
    private var payChannel = PayChannel.ALIPAY

    /**
     * Stays zero until the user sets an amount, for example through the deduct-all action.
     */
    private var deductAmount = BigDecimal.ZERO

    /**
     * Tapping the toggle or its label has the same effect.
     */
    private fun onDeductToggleClick() {
        toggleDeduct()
    }

    private fun onDeductLabelClick() {
        toggleDeduct()
    }

    private fun onDeductAllClick() {
        if (!deductEnabled) {
            deductEnabled = true
            mBinding.ivDeduct.isSelected = true
            mBinding.llDeductBody.visible()
        }
        // Deduction is switched on first, so the clamped maximum always lands in a visible,
        // selected body before the views refresh.
        deductAmount = clampDeductAmount(getMaxDeductAmount())
        setDeductInputText(deductAmount)
        refreshPayViews()
    }

    private fun onAlipayClick(binding: PopupCvmCreateBinding) {
        binding.ivAlipay.isSelected = true
        binding.ivWeixin.isSelected = false
        payChannel = PayChannel.ALIPAY
    }

    private fun onWeixinClick(binding: PopupCvmCreateBinding) {
        binding.ivAlipay.isSelected = false
        binding.ivWeixin.isSelected = true
        payChannel = PayChannel.WEIXIN
    }

    /**
     * Both third-party icons are cleared, so only the balance icon reads as selected.
     */
    private fun onBalanceClick(binding: PopupCvmCreateBinding) {
        binding.ivAlipay.isSelected = false
        binding.ivWeixin.isSelected = false
        binding.ivBalance.isSelected = true
        payChannel = PayChannel.BALANCE
    }

    private fun onThirdPartyTabClick(binding: PopupCvmCreateBinding) {
        payType = 1
        // The menu is shown only once payMethods has been set. While it is null, the menu keeps
        // its current visibility.
        if (payMethods != null) {
            ViewUtils.setVisible(binding.llMenu, true)
        }
        binding.tvThirdPartyTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_selected_text))
        binding.tvThirdPartyTab.setBackgroundResource(R.drawable.bg_pay_tab_selected)
        // Resource 0 removes the background, leaving only the selected tab highlighted.
        binding.tvBalanceTab.setBackgroundResource(0)
        binding.tvBalanceTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_normal_text))
        binding.rvPay.visible()
        updateExpandButton()
        binding.llBalance.gone()
        // The third-party tab never shows the charge option, whatever the balance.
        setCharge(false)
    }

    private fun onBalanceTabClick(binding: PopupCvmCreateBinding) {
        payType = 2
        // On the balance tab the menu is hidden whether or not payMethods is set.
        ViewUtils.setVisible(binding.llMenu, false)
        binding.tvThirdPartyTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_normal_text))
        binding.tvBalanceTab.setTextColor(ColorUtils.getColor(R.color.pay_tab_selected_text))
        binding.tvThirdPartyTab.setBackgroundResource(0)
        binding.tvBalanceTab.setBackgroundResource(R.drawable.bg_pay_tab_selected)
        binding.rvPay.gone()
        binding.tvExpandAll.gone()
        binding.llBalance.visible()
        val bean = UserManager.getUserInfo()
        // A missing user counts as zero balance, so the charge option appears whenever the final
        // price is above zero.
        val balance = BigDecimal.valueOf(bean?.accountBalance ?: 0L)
        // Balance is stored in cents
        if (balance.divide(BigDecimal(100)).compareTo(getFinalPrice()) < 0) {
            setCharge(true)
        } else {
            setCharge(false)
        }
    }

    private fun onChargeClick() {
        // With an empty field the wallet dialog opens with a zero amount. Otherwise the text is
        // read with the BigDecimal constructor, which throws NumberFormatException on anything but
        // a plain decimal.
        if (TextUtils.isEmpty(mBinding.etChargeAmount.text.toString())) {
            if (activity != null) {
                XPopup.Builder(context)
                    .armdeviceInfo_i((ScreenUtils.armdevice_h() * 0.8f).toInt())
                    .armdevice_ap(false)
                    .armdeviceCollect_a(false)
                    .armdevice_ai(false)
                    .asCustom(
                        WalletChargeDialog(
                            activity,
                            BigDecimal(0),
                            PayScene.BUY_PHONE,
                            getPayReq(),
                            countryCode = countryCode
                        )
                    )
                    .armdevice_as()
                armdevice_u()
            }
        } else if (activity != null) {
            XPopup.Builder(context)
                .armdeviceInfo_i((ScreenUtils.armdevice_h() * 0.8f).toInt())
                .armdevice_ap(false)
                .armdeviceCollect_a(false)
                .armdevice_ai(false)
                .asCustom(
                    WalletChargeDialog(
                        activity,
                        BigDecimal(mBinding.etChargeAmount.text.toString()),
                        PayScene.BUY_PHONE,
                        getPayReq()
                    )
                )
                .armdevice_as()
            armdevice_u()
        }
    }

    private fun onSelectPlatformClick(binding: PopupCvmCreateBinding) {
        binding.ivPlatform.isSelected = true
    }

    private fun onCloseClick() {
        armdevice_u()
    }

    private fun onPreset1Click(binding: PopupCvmCreateBinding) {
        // The "$" is stripped so the field holds a bare number, as onChargeClick needs. For
        // example, "$50" becomes "50".
        binding.etChargeAmount.setText(binding.tvAmount1.text.toString().replace("$", ""))
        // Only the tapped preset is highlighted, and the other five are reset.
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPreset2Click(binding: PopupCvmCreateBinding) {
        binding.etChargeAmount.setText(binding.tvAmount2.text.toString().replace("$", ""))
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPreset3Click(binding: PopupCvmCreateBinding) {
        binding.etChargeAmount.setText(binding.tvAmount3.text.toString().replace("$", ""))
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }

    private fun onPreset4Click(binding: PopupCvmCreateBinding) {
        binding.etChargeAmount.setText(binding.tvAmount4.text.toString().replace("$", ""))
        binding.tvAmount1.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount2.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount3.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount4.setBackgroundResource(R.drawable.bg_amount_selected)
        binding.tvAmount5.setBackgroundResource(R.drawable.bg_amount_normal)
        binding.tvAmount6.setBackgroundResource(R.drawable.bg_amount_normal)
    }
}
