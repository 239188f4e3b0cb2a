/*
 * Bottom sheet for paying to create a cvm device, shown over the given activity. setupOther wires
 * the option, top-up, coupon and confirm controls, selects the first option and loads coupons and
 * pay methods once per instance. setCharge and setNumber turn the final price and account balance
 * into a suggested top-up amount. handlePayResult consults payGuard before posting the
 * "createCvmSuccess" bus event and then either reports the result, navigates to the main screen or
 * refreshes the order state. The binding and payMethodAdapter must be assigned before any of these
 * run.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.CreateDeviceItem
import cn.galtator.cloudphone.mine.adapter.PayMethodAdapter
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayResult
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.widget.ChargeChooseDialog
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.d_2
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.PopupCvmCreateBinding
import com.galtator.user.UserManager
import com.galtator.utils.ClickSpanUtils
import com.galtator.utils.ViewUtils
import com.britenia.ability.foundation.message.eventbus.BusEvent
import com.britenia.ability.foundation.message.eventbus.EventBus
import com.britenia.ability.utils.ColorUtils
import kotlinx.coroutines.launch
import java.math.BigDecimal

@SuppressLint("ViewConstructor")
class CvmCreatePayPopup(
    private val activity: ComponentActivity,
    private val androidVersion: String?,
    private val currCvmState: CvmState,
    private val cvmViewModel: NewCvmModel,
    private val isCustomCvm: Boolean,
) : BottomPopupView(activity) {

    /**
     * The hash code makes log lines from separate popup instances distinguishable.
     */
    private val logTag = "createPop_${hashCode()}"
    /**
     * Consulted only by handlePayResult: a Failure must carry an order id it accepts, and every
     * other result that posts an event must pass isPayAllowed.
     */
    private val payGuard = PurchaseOrderTracker(activity)
    /**
     * Built on first access and then reused, so the span and its click handler are created once
     * per popup.
     */
    private val agreementSpannable: Spannable by lazy { buildAgreementSpannable() }

    /**
     * deductFull is true only while setDeductInputText writes into etDeduct, marking that edit as
     * programmatic.
     */
    private var deductEnabled = false
    /**
     * Keeps loadCoupons and loadPayMethods to a single run even if setupOther is called more than
     * once.
     */
    private var initialized = false
    private var couponListResp: PaymentPageCouponListResp? = null
    private var deductAmount: BigDecimal = BigDecimal.ZERO
    private var goodName: String? = null
    private var saleType = -1
    private var selectedIndex = 0
    private var balancePay: Boolean = false
    private var deductFull = false
    private var dialog: ChargeChooseDialog? = null

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    private lateinit var payChannel: PayChannel
    private lateinit var binding: PopupCvmCreateBinding
    private lateinit var payMethodAdapter: PayMethodAdapter

    // region Payment Result Handling

    private fun handlePayResult(result: PayResult) {
        // Every result is logged before any filtering, including the ones that are later ignored.
        Log.d(logTag, result.toString())
        when (result) {
            is PayResult.Success, is PayResult.Pending, is PayResult.Failure -> {
                // A Failure whose order id payGuard rejects is dropped silently, with no event and
                // no UI change.
                if (result is PayResult.Failure &&
                    !payGuard.isValidOrder(result.orderId.toString())
                ) {
                    return
                }
                // Success and Pending need payGuard's permission, while an accepted Failure does
                // not.
                if (result !is PayResult.Failure && !payGuard.isPayAllowed()) {
                    return
                }

                // Posted for Success, Pending and an accepted Failure before the popup reacts, so
                // listeners are told even when the payment failed.
                EventBus.getInstance().bus().post(BusEvent("createCvmSuccess"))

                if (result is PayResult.Failure) {
                    onCreateResult(true)
                    activity.lifecycleScope.launch {
                        // An agentId of 0 sends the user to the main screen. Any other value keeps
                        // them here and only shows a toast.
                        if (cvmViewModel.agentId == 0L) {
                            navigateToMain()
                        } else {
                            ToastUtils.showShort(context.getString(R.string.gg))
                        }
                    }
                    return
                }

                // Pending is the only other result that reaches this point, and it closes the
                // popup before navigating.
                if (result == PayResult.Success) {
                    onCreateResult(false)
                } else {
                    dismiss()
                    navigateToMain()
                }
            }

            // These outcomes go through the same permission gate, then show a toast, post the same
            // event and report a non-failure result.
            PayResult.Cancel, PayResult.Expired, PayResult.Unknown -> {
                if (!payGuard.isPayAllowed()) {
                    return
                }
                ToastUtils.showShort(R.string.pm)
                EventBus.getInstance().bus().post(BusEvent("createCvmSuccess"))
                onCreateResult(false)
            }

            is PayResult.Paid, is PayResult.Closed -> {
                // Paid and Closed skip payGuard entirely and only refresh the order state, on the
                // popup's own lifecycle scope.
                lifecycleScope.launch {
                    refreshOrderState(this@CvmCreatePayPopup)
                }
            }

            else -> {}
        }
    }

    // endregion

    // region Initialization

    private fun setupOther(goodTimeWrap: CreateDeviceItem) {
        val b = binding
        val p = this

        b.option1.setOnClickListener { v -> onOption1Click(b, p, v) }
        b.option2.setOnClickListener { v1 ->
            onOption2Click(
                b,
                p,
                v1
            )
        }
        b.option3.setOnClickListener { v2 ->
            onOption3Click(
                b,
                p,
                v2
            )
        }
        b.btnPopupAction1.setOnClickListener { v3 ->
            onPopupAction1Click(
                p,
                b,
                v3
            )
        }
        b.btnPopupAction2.setOnClickListener { v4 ->
            onPopupAction2Click(
                p,
                b,
                v4
            )
        }
        b.btnPopupAction3.setOnClickListener { v5 ->
            onPopupAction3Click(
                p,
                v5
            )
        }
        b.btnLocalAction.setOnClickListener { v6 ->
            onLocalActionClick(
                b,
                v6
            )
        }
        b.tvGoCharge.clickWithTrigger { v7: View ->
            onGoChargeClick(
                p,
                v7
            )
        }
        // This must come after the listeners are attached so that onOption1Click actually runs and
        // option1 starts out selected.
        b.option1.performClick()
        // Typing a custom amount clears the preset amount selection
        b.etChargeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field leaves the preset selection alone. Any non-empty text
                // deselects all six presets.
                if (s.isNullOrEmpty()) return
                b.tv1.isSelected = false
                b.tv2.isSelected = false
                b.tv3.isSelected = false
                b.tv4.isSelected = false
                b.tv5.isSelected = false
                b.tv6.isSelected = false
            }
        })
        b.tv1.clickWithTrigger { v: View ->
            onTv1Click(
                b,
                v
            )
        }
        b.tv2.clickWithTrigger { v: View ->
            onTv2Click(
                b,
                v
            )
        }
        b.tv3.clickWithTrigger { v: View ->
            onTv3Click(
                b,
                v
            )
        }
        b.tv4.clickWithTrigger { v: View ->
            onTv4Click(
                b,
                v
            )
        }
        b.tv5.clickWithTrigger { v: View ->
            onTv5Click(
                b,
                v
            )
        }
        b.tv6.clickWithTrigger { v: View ->
            onTv6Click(
                b,
                v
            )
        }

        binding.llCoupon.clickWithTrigger { view: View ->
            onCouponClick(
                p,
                goodTimeWrap,
                view
            )
        }

        // The confirm button is throttled to one click per 3000 ms, which guards against duplicate
        // orders from repeated taps.
        b.btnConfirm.clickWithTrigger(3000L) { view: View ->
            onConfirmClick(
                p,
                view
            )
        }

        if (!initialized) {
            initialized = true
            loadCoupons()
            loadPayMethods()
        }
    }

    private fun showChargeChooser(view: View) {
        // The filter tip is hidden before the stored dialog field is shown as a custom XPopup.
        ViewUtils.setVisible(binding.llFilterTip, false)
        XPopup.Builder(context)
            .armdeviceInfo_i((d_2.armdevice_h() * 0.8f).toInt())
            .armdevice_ap(false)
            .armdeviceCollect_a(false)
            .armdevice_ai(false)
            .asCustom(dialog)
            .show()
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    // Top-up section: the suggested amount is the final price minus the account balance divided by 100
    private fun setCharge(isShow: Boolean) {
        // Example: a final price of 12.50 and an accountBalance of 500 give 500/100 = 5, so the
        // suggested top-up is 7.50. A missing user counts as a balance of 0, and a null final
        // price throws because of the !!.
        if (isShow) {
            binding.llCharge.visible()
            binding.llChargeItem.visible()
            binding.rlCharge.visible()
            binding.btnConfirm.text = resources.getString(R.string.Sd)
            val finalPrice = getFinalPrice()!!
            val dataBean = UserManager.get()
            val accountBalance = BigDecimal.valueOf(dataBean?.accountBalance ?: 0L)
            setNumber(finalPrice.subtract(accountBalance.divide(BigDecimal(100))))
        } else {
            binding.btnConfirm.text = resources.getString(R.string.lm)
            binding.llCharge.gone()
            binding.llChargeItem.gone()
            binding.rlCharge.gone()
        }
    }

    private fun setNumber(needToCharge: BigDecimal) {
        // The tiers are: up to 5 shows "$5"; above 5 and below 10 shows the exact amount; both use
        // step 5. Then 10–50 uses 10, 50–150 uses 20 and 150 and above uses 30. A negative amount,
        // where the balance exceeds the price, falls into the first tier.
        if (needToCharge < BigDecimal(10)) {
            if (needToCharge <= BigDecimal(5)) {
                binding.tv1.text = "$5"
            } else {
                // The first "$" is a literal dollar sign followed by the BigDecimal's toString,
                // e.g. "$7.50".
                binding.tv1.text = "$$needToCharge"
            }
            setChargeOption(5, needToCharge)
        } else if (needToCharge >= BigDecimal(10) && needToCharge < BigDecimal(50)) {
            binding.tv1.text = "$$needToCharge"
            setChargeOption(10, needToCharge)
        } else if (needToCharge >= BigDecimal(50) && needToCharge < BigDecimal(150)) {
            binding.tv1.text = "$$needToCharge"
            setChargeOption(20, needToCharge)
        } else if (needToCharge >= BigDecimal(150)) {
            binding.tv1.text = "$$needToCharge"
            setChargeOption(30, needToCharge)
        }
    }

    private fun setDeductInputText(value: BigDecimal) {
        // The flag brackets the setText calls and is cleared again right after, so only this write
        // is marked.
        deductFull = true
        val input = value
        // Zero or a negative value empties the field. toPlainString avoids exponent forms such as
        // "1E+1", and the cursor is moved to the end.
        if (input <= BigDecimal.ZERO) {
            binding.etDeduct.setText("")
        } else {
            val value = input.toPlainString()
            binding.etDeduct.setText(value)
            binding.etDeduct.setSelection(binding.etDeduct.getText().length)
        }
        deductFull = false
    }

    // endregion

    // region Utility

    private fun buildAgreementSpannable(): Spannable {
        val privacyText = this.resources.getString(R.string.app_privacy_guide_content)
        val editTextLink = this.resources.getString(R.string.Ho)
        // The link text is expected to occur inside the privacy text. If it does not, indexOf
        // returns -1 and the span range becomes invalid.
        val indexStart = privacyText.indexOf(editTextLink)
        val editTextValueTrim = SpannableString.valueOf(privacyText)

        // The span is inclusive at its start and exclusive at its end, and tapping the link opens
        // the agreement through showAgreement.
        editTextValueTrim.setSpan(
            ClickSpanUtils.createClickableSpan(
                ColorUtils.getColor(R.color.agreement_link),
                false
            ) { _: View -> showAgreement() },
            indexStart,
            editTextLink.length + indexStart,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return editTextValueTrim
    }

    // endregion
}
