/*
 * Bottom-sheet popup for picking a purchase duration and paying for a virtual phone configuration.
 * `nonCustomized` handles a duration choice: it bumps the sequence counters, reports the click,
 * starts coroutines that load goods data, and updates the selection. `refreshPayViews` caps the
 * deduction, shows either the full price or the online amount, and then re-evaluates the expand
 * entry and the cashback line. The owner must call the two observe methods to receive purchase and
 * pay results; `onDestroy` unregisters the subscriber.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.GoodTimeWrap
import cn.galtator.cloudphone.helper.CashbackHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.service.vo.GetPayMethod
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.xpopup.core.BottomPopupView
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.utils.ListUtils
import com.galtator.utils.setVisible
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Lint is suppressed because the constructor takes extra arguments beyond a Context, so the view
 * is built in code only.
 */
@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    context: ComponentActivity,
    private val goodName: String?,
    private val currCvmState: CvmState,
    private val cvmViewModel: NewCvmModel,
    private val isCustomCvm: Boolean,
    var isAutoRenew: Boolean,
    var androidVersion: Int,
    var goodTimeWrapList: List<GoodTimeWrap>,
    var saleType: Int,
    var splitOrder: Int,
    var countryCode: String?
) : BottomPopupView(context) {
    private val activity: ComponentActivity = context
    private val payGuard = PurchaseOrderTracker()

    private val logTag = CvmCreatePayPopup::class.java.simpleName

    /**
     * Built on first access, so no loading popup exists until it is needed.
     */
    private val loadingPopup by lazy { loadingOf(context) }

    private lateinit var mBinding: PopupCvmCreateBinding

    var payMethods: List<GetPayMethod>? = null
    private var canExpand = true
    private var currentCount = 1
    var initialCount = 1
    var onCountChange: ((Int?) -> Unit)? = null
    private var lastCount: Int? = null
    /**
     * Raised by one on every selection; each load coroutine receives the value current at its
     * launch.
     */
    private var clickCount: Long = 0L
    /**
     * Also raised per selection and handed to the detail load together with the page number.
     */
    private var goodChooseCount: Long = 0L
    private var deductEnabled = false
    private var deductAmount: BigDecimal = BigDecimal.ZERO
    // While set, the pay area is not refreshed and the expand entry stays hidden
    private var payLocked = false
    private var payChannel = PayChannel.BALANCE
    private val mPayManager by lazy { payManagerOf(context) }
    private var pageNum = 1
    private var couponListResp: PaymentPageCouponListResp? = null
    private val mSubscriber by lazy { subscriberOf(this) }

    private val goodTimeAdapter by lazy { createGoodTimeAdapter(this) }

    private val couponLazy = lazy { buildAgreementSpan(this) }

    private val originalPriceSpannable = lazy { buildOriginalPriceSpan(this) }

    /**
     * Example: with clickCount 4, this call gives requestId 5. Day and Hourly choices fire the
     * same report event and differ only in which loader runs. Any other subtype skips the report
     * and the loader but is still selected, set up and detail-loaded.
     */
    fun nonCustomized(goodTimeWrap: GoodTimeWrap) {
        // Sequence number of this selection, used to drop stale responses
        val requestId = clickCount + 1
        clickCount = requestId
        goodChooseCount += 1
        lastCount = null
        if (goodTimeWrap is GoodTimeWrap.Day) {
            Reporter.fire(
                REvent.ON_CLICK_CREATE_GOOD_CHOOSE(
                    goodName,
                    currCvmState.config()?.configName,
                    goodTimeWrap.goodInfo().showContent,
                ),
            )
            lifecycleScope.launch {
                loadDayGoodInfo(requestId, goodTimeWrap)
            }
        } else if (goodTimeWrap is GoodTimeWrap.Hourly) {
            Reporter.fire(
                REvent.ON_CLICK_CREATE_GOOD_CHOOSE(
                    goodName,
                    currCvmState.config()?.configName,
                    goodTimeWrap.goodInfo().showContent,
                ),
            )
            lifecycleScope.launch {
                loadHourlyGoodInfo(requestId, goodTimeWrap)
            }
        }
        selectGoodTime(goodTimeWrap)
        setupOther(goodTimeWrap)
        // Copied before launching so the coroutine keeps this selection's values even if another
        // selection runs before it starts.
        val chooseCount = goodChooseCount
        val page = pageNum
        lifecycleScope.launch {
            loadGoodTimeDetail(goodTimeWrap, chooseCount, page)
        }
    }

    fun observePurchaseState() {
        // Observed with the popup itself as lifecycle owner.
        cvmViewModel.purchaseStateLive.observe(this) { onPurchaseStateChanged(it) }
    }

    fun observePayResult() {
        mPayManager.payResultLive.observe(this) { onPayResultChanged(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscriber.unregister()
    }

    /**
     * Blank parts are dropped: duration "7 days", good "Basic" and a null config give "7 days ·
     * Basic".
     */
    fun buildSubtitle(duration: String): String {
        val parts = listOfNotNull(
            goodName,
            currCvmState.config()?.configName,
        ).filter { !it.isBlank() }.joinToString(" ")
        return listOfNotNull(
            duration,
            parts
        ).filter { !it.isBlank() }.joinToString(" \u00b7 ")
    }

    fun updateCashback() {
        val cashbackConfig = currCvmState.cashbackConfig()
        val isDay = currCvmState.currGoodTime() is GoodTimeWrap.Day
        // For anything other than a Day choice, including none, the helper receives true.
        val showCashback = cashbackConfig.isOpen() && saleType == 0 && CashbackHelper.isCashbackEnabled(!isDay)
        mBinding.tvCashback.armdeviceInfo_e(showCashback)
        if (showCashback) {
            val cashback = CashbackHelper.calculateCashback(finalPrice, cashbackConfig.ratio())
            mBinding.tvCashback.text = resources.getString(R.string.cvm_create_cashback, cashback.toPlainString())
        }
    }

    fun refreshPayViews() {
        // A lock leaves every pay view as it is, including the cashback line.
        if (payLocked) return
        // The cap comes first, so the amounts read below use the reduced deduction. Example: 50
        // entered with a cap of 30 stores the normalized 30 and rewrites the input.
        if (deductEnabled) {
            val maxDeduct = maxDeductAmount
            if (deductAmount > maxDeduct) {
                deductAmount = normalizeAmount(maxDeduct)
                setDeductInputText(deductAmount)
            }
        }
        val validDeduct = validDeductAmount
        val noPayMethod = noPayMethodNeeded()
        val payOnline = onlinePayAmount
        if (noPayMethod) {
            // This branch shows finalPrice unscaled, whereas the online branch rounds half-up to
            // two places (12.345 becomes 12.35).
            mBinding.tvPayAmount.text = resources.getString(R.string.cvm_create_pay_amount, finalPrice)
            mBinding.tvDeductInfo.armdevice_ap()
            mBinding.rvPay.armdevice_ap()
            mBinding.tvExpandAll.armdevice_ap()
            mBinding.llMenu.setVisible(false)
        } else {
            mBinding.tvPayAmount.text = resources.getString(
                R.string.cvm_create_pay_amount,
                payOnline.setScale(2, RoundingMode.HALF_UP)
            )
            // The deduction line appears only when deduction is on and yields more than zero.
            if (deductEnabled && validDeduct > BigDecimal.ZERO) {
                mBinding.tvDeductInfo.armdeviceInfo_d()
                mBinding.tvDeductInfo.text = resources.getString(
                    R.string.cvm_create_deduct_info,
                    validDeduct.setScale(2, RoundingMode.HALF_UP).toPlainString()
                )
            } else {
                mBinding.tvDeductInfo.armdevice_ap()
            }
            mBinding.rvPay.armdeviceInfo_d()
            mBinding.llMenu.setVisible(true)
        }
        // Runs after either branch, so the expand entry hidden above can be recomputed here.
        updateExpandAll()
        updateCashback()
    }

    fun updateExpandAll() {
        val showExpand = canExpand && ListUtils.isNotEmpty(payMethods)
        // Needs a non-empty method list, no lock, and an amount that still needs a pay method.
        mBinding.tvExpandAll.setVisible(showExpand && !payLocked && !noPayMethodNeeded())
    }
}
