/*
 * Bottom-sheet payment popup for a cloud phone order, used for a new purchase or a renewal
 * depending on isRenew. Setup binds the layout, fills the region row, wires the back button, the
 * filter dialog and the pay method list, and in renewal mode fills a three-column grid and writes
 * its first entry into the shared CvmState before that item's prices are shown. toggleDeduct and
 * isDeductCovering share the deduct fields, and currentCount feeds totals and is reported through
 * onCountChange from armdevice_am. onCreateResult ends the flow, either handing the result to
 * CvmActivity or calling armdevice_u and opening MainActivity.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.create.adapter.GoodTimeItem
import cn.galtator.cloudphone.create.preorder.PreorderConfirmView
import cn.galtator.cloudphone.home.IpBuyDialog
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PayFilterTag
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.armdevice_aa
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.user.UserManager
import com.britenia.ability.utils.ViewUtils
import com.britenia.baseview.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The popup reads and writes currCvmState, whose selectedItem and config drive the labels and
 * prices shown here.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    private val activity: ComponentActivity,
    private val currCvmState: CvmState,
    val isRenew: Boolean,
) : BottomPopupView(activity) {

    private lateinit var binding: PopupCvmCreateBinding

    private lateinit var payMethodAdapter: PayMethodAdapter

    private var payMethods: List<GetPayMethod>? = null

    private var chargeDialog: ChargeChooseDialog? = null

    private var agreed = false

    var androidVersion = 0
        private set

    /**
     * Starts empty; in renewal mode this list is what the grid adapter receives.
     */
    private var goodTimeWrapList: List<GoodTimeItem> = emptyList()

    /**
     * Only the value 0 lets onCreateResult report the result inline to CvmActivity.
     */
    private var saleType = 0

    private var countryCode: String? = null

    /**
     * Starts at 1 and multiplies the unit price in showGoodTimeDetail.
     */
    private var currentCount = 1

    // ── Deduct ────────────────────────────────────────────────────────────────
    private var deductEnabled = false
    /**
     * Stays zero whenever deduct is off; toggleDeduct resets it on every switch-off.
     */
    private var deductAmount: BigDecimal = BigDecimal.ZERO
    private var onCountChange: ((Int) -> Unit)? = null

    override fun armdevice_al() {
        super.armdevice_al()
        binding = PopupCvmCreateBinding.bind(popupImplView)
        binding.numberEditor.setupQuantityEditor(false)
        // The region message is used only when redundantConfig belongs to the same country code
        // and its text is non-blank; otherwise the raw countryCode is shown, e.g. a code matching
        // but with a blank message still shows the code.
        binding.orderRegionText.text = currCvmState.redundantConfig
            ?.takeIf { it.armCountryCode == countryCode }
            ?.armCountryMsg
            ?.takeIf { it.isNotBlank() }
            ?: countryCode
        // Receives whether the region label ended up non-blank, so an empty label and its row are
        // handled together.
        binding.orderRegionRow.armdeviceInfo_e(!binding.orderRegionText.text.isNullOrBlank())
        binding.titleBar.root.setBackgroundColor(context.getColor(R.color.b2))
        binding.titleBar.titleText.setText(R.string.R6)
        // Renewal returns to MainActivity, while a new purchase only calls armdevice_u.
        binding.titleBar.backButton.setOnClickListener {
            if (isRenew) {
                navigateToMain()
            } else {
                armdevice_u()
            }
        }
        mSubscriber.register()
        payMethodAdapter = PayMethodAdapter()
        binding.payMethodList.adapter = payMethodAdapter
        binding.ivGoodBg.armdeviceInfo_e(!isRenew)   // preset branch only when NOT renewing
        binding.rvRenew.armdeviceInfo_e(isRenew)     // renewal list
        // Configuration name is shown only when renewing
        binding.configName.armdeviceInfo_e(isRenew)
        chargeDialog = ChargeChooseDialog(context).also {
            it.onItemSelectedListener = object : ChargeChooseDialog.OnItemSelectedListener {
                override fun onItemSelected(payType: PayFilterTag, region: PayFilterTag) {
                    Log.d(
                        IpBuyDialog.tag,
                        "onSelectedCallback: payType = ${payType.typeName} region = ${region.typeName}"
                    )
                    // GlobalScope is not tied to this popup, so the filter change runs on the main
                    // thread even if the popup has gone away.
                    GlobalScope.launch(Dispatchers.Main) {
                        handleFilterChange(payType, region)
                    }
                }
            }
        }
        binding.llMenu.armdevice_ad {
            onFilterTipClick()
        }
        getPayMethod()
        if (isRenew) {
            binding.rvRenew.run {
                // Three columns, matching the span count given to GridSpaceItemDecoration below.
                layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                addItemDecoration(
                    GridSpaceItemDecoration(
                        3,
                        armdevice_aa.armdevice_x(6f),
                        armdevice_aa.armdevice_x(6f)
                    )
                )
                adapter = goodTimeAdapter
                goodTimeAdapter.setNewData(goodTimeWrapList)
                // Selecting position 0 and copying that item into currCvmState must happen before
                // the selectedItem block below, which reads it to show prices.
                goodTimeAdapter.selectedPosition = 0
                currCvmState.selectedItem =
                    goodTimeAdapter.getItem(goodTimeAdapter.selectedPosition)
            }
        }
        // Show the selected item's configuration and prices
        currCvmState.selectedItem?.let { selected ->
            binding.configName.text =
                currCvmState.config?.configName?.toString() ?: ""
            onGoodChosen(selected)
            // A null raw total counts as zero, so e.g. a total of 0.5 or none takes the
            // armdeviceInfo_d branch and 1 or more takes armdevice_ap.
            if ( (getRawTotalPrice() ?: BigDecimal.ZERO) < BigDecimal.ONE) {
                binding.tvPriceTips.armdeviceInfo_d()
            } else {
                binding.tvPriceTips.armdevice_ap()
            }
        }
    }


    override fun armdevice_am() {
        // Reports at least 1 even if currentCount dropped to 0; runCatching keeps a throwing
        // callback from skipping the super call.
        runCatching { onCountChange?.invoke(currentCount.coerceAtLeast(1)) }
        super.armdevice_am()
    }

    /** Opens MainActivity from the current top activity. */
    fun navigateToMain() {
        MainActivity.launcher.start(ActivityUtils.getTopActivity(), 0)
    }

    /**
     * Shows the preorder confirmation popup.
     */
    fun showAgreement() {
       XPopup.Builder(context)
            .armdevice_ao(true)
            .armdeviceInfo_a(true)
            .asCustom(
                PreorderConfirmView(context) {}
            )
            .armdevice_as()
    }

    /**
     * True while [agreed] is set.
     */
    val paying: Boolean get() = agreed

    /**
     * Handles the device creation result: passes a summary of the order to [CvmActivity],
     * or dismisses the popup and returns to the main screen.
     *
     * [deviceCreated] — whether the device was created.
     */
    fun onCreateResult(deviceCreated: Boolean) {
        // Any other activity type yields null and falls through to the dismiss-and-navigate path.
        val cvmActivity = activity as? CvmActivity
        // ── inline result in CvmActivity ──────────────────────────────────────
        if (saleType == 0 && cvmActivity != null) {
            // Nulls and blank parts are dropped before joining, e.g. config "A", blank region and
            // "30 days" give "A · 30 days"; if nothing is left, the deduct amount label text is
            // used instead.
            val displayInfo = listOfNotNull(
                currCvmState.config?.configName,
                binding.orderRegionText.text?.toString(),
                currCvmState.selectedItem?.goodTime?.showContent,
            ).filter { !it.isBlank() }.joinToString(" · ").ifBlank { binding.tvDeductAmount.text.toString() }
            // The pay button is disabled before CvmActivity takes over the result display.
            binding.payButton.isEnabled = false
            cvmActivity.updatePurchaseResult(displayInfo, deviceCreated)
            return
        }

        // ── otherwise: dismiss and navigate to main ───────────────────────────
        armdevice_u()
        navigateToMain()
    }

    /**
     * Switching on sets the amount to the maximum after clamping, switching off zeroes it; in both
     * cases the input text is rewritten and refreshPayViews recalculates the totals.
     */
    fun toggleDeduct() {
        deductEnabled = !deductEnabled
        binding.ivDeductCheck.isSelected = deductEnabled
        binding.llDeductBody.armdeviceInfo_e(deductEnabled)
        if (deductEnabled) {
            deductAmount = clampDeductAmount(getMaxDeductAmount())
            setDeductInputText(deductAmount)
        } else {
            deductAmount = BigDecimal.ZERO
            setDeductInputText(deductAmount)
        }
        refreshPayViews()
    }

    /**
     * 抵扣已开启且抵扣金额已覆盖本次应付。
     */
    fun isDeductCovering(): Boolean =
        deductEnabled && getValidDeductAmount() >= getFinalPrice()

    /**
     * Compares inclusively, so a valid deduct of 50 against a final price of 50 counts as
     * covering.
     */
    @SuppressLint("StringFormatMatches")
    fun showGoodTimeDetail(hourly: GoodTimeItem.Hourly) {
        // Fills the detail area for an hourly item and marks llYundou as the selected pay row.
        binding.tvDeductAmount.text = buildSubtitle(hourly.goodTime.showContent)
        binding.tvPerPrice.armdeviceInfo_d()
        binding.tvPerPrice.text = resources.getString(R.string.r8, hourly.goodTime.goodPrice)

        binding.llAlipay.armdevice_ap()
        binding.llWeixin.armdevice_ap()
        binding.llYundou.armdeviceInfo_d()
        binding.tvPayTitle.armdevice_ap()
        binding.llAmount.armdevice_ap()
        binding.llCoupon.armdevice_ap()
        binding.llTotal.armdevice_ap()
        binding.llYundou.isSelected = true
        // Shows "-" when there is no user info or no balance.
        binding.tvBalance.text = resources.getString(R.string.t, UserManager.userInfo?.accountBalance?.toString() ?: "-")
        // total = good price × count
        val total = hourly.goodTime.goodPrice?.let {
            // Computed in BigDecimal from the price as a long times currentCount, e.g. price 12
            // and count 3 give 36; a null price leaves total null and tvTotalPrice hidden.
            BigDecimal.valueOf(it.toLong()).multiply(BigDecimal.valueOf(currentCount.toLong()))
        }
        ViewUtils.setVisible(binding.tvTotalPrice, total != null)
        total?.let { binding.tvTotalPrice.text = resources.getString(R.string.Tc, it) }
        binding.payButton.setBackgroundResource(R.drawable.De)
        bindSpannableText(binding.tvProtocol, getProtocolText())
    }

}
