/*
 * Runs a bottom-sheet checkout for renewing cloud devices. The caller calls configure() before the
 * sheet is shown; onViewCreated then loads the good's periods through the view model. Each loaded
 * list selects its first period, and each selection recomputes totalAmount for all devices.
 * Confirm builds a RenewCashReq from that shared state (devices, goodId, configId, totalAmount,
 * payChannel) and hands it to a payer. The payer's PayState then either dismisses the sheet or
 * re-enables the button.
 */
package cn.galtator.cloudphone.home.renew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.create.adapter.GoodTimeAdapter
import cn.galtator.cloudphone.create.adapter.GoodTimeItem
import cn.galtator.cloudphone.pay.PayChannel
import cn.galtator.cloudphone.pay.PayState
import cn.galtator.cloudphone.pay.RenewCashReq
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CouponItem
import cn.galtator.cloudphone.service.vo.GetReOrderPriceRequest
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListReq
import cn.galtator.cloudphone.service.vo.PaymentPageCouponListResp
import cn.galtator.cloudphone.service.vo.WeeklyPurchaseRebateStatus
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.DialogRenewalBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import java.math.BigDecimal

/** The devices and good a renewal price is asked for: equipment ids comma-joined, good and period. */
data class PriceParams(val padCodes: String, val goodId: Int, val period: Int?)

/**
 * The renewal checkout sheet: the periods of the good, the total for the chosen devices, and the
 * order paid through [payChannel]. renewMode tells a renewal from the screen (true) from others.
 */
class RenewPayDialog(private val renewMode: Boolean = true) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var mBindings: DialogRenewalBinding
    /**
     * Built on first access, which is in onViewCreated; requireActivity throws if the fragment is
     * not attached.
     */
    val viewModel: RenewViewModel by lazy { RenewViewModel(requireActivity()) }

    /** The equipment ids of the devices renewed, comma-joined. */
    var renewalId: String? = null
    /**
     * submitWalletRenew only checks this for null, and a null value stops the submission.
     */
    var couponCodes: List<String>? = emptyList()
    var couponId: Int? = null
    /**
     * Null until updateTotal runs for a selected period; it is converted to cents when the order
     * is built.
     */
    var totalAmount: BigDecimal? = null
    /**
     * Its value becomes the request's payType, and it also chooses the payer from payManager.
     */
    var payChannel: PayChannel = PayChannel.ALIPAY
    var agreeChecked = false
    var fromPage: String? = null

    private var goodId: Int? = null
    private var configId: Int? = null
    private var devices: List<String> = emptyList()
    private var goodName: String? = null
    private var padName: String? = null
    private var countryCode: String? = null

    /**
     * Its selectedPosition is read by updateTotal, the confirm button and the coupon query alike.
     */
    val goodAdapter = GoodTimeAdapter()

    /**
     * Must run before the view is created; otherwise goodId and configId stay null and no periods
     * load. It returns this so a call can be chained onto construction.
     */
    fun configure(
        goodId: Int,
        configId: Int,
        devices: List<String>,
        goodName: String,
        padName: String?,
        countryCode: String?
    ): RenewPayDialog {
        this.goodId = goodId
        this.configId = configId
        this.devices = devices
        this.goodName = goodName
        this.padName = padName
        this.countryCode = countryCode
        // For example, devices ["a", "b"] give "a,b".
        renewalId = devices.joinToString(",")
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        mBindings = DialogRenewalBinding.inflate(inflater, container, false)
        return mBindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBindings.headerBinding.sheetTitle.text = goodName
        mBindings.headerBinding.sheetClose.setOnClickListener { dismiss() }
        mBindings.firstTextView.text = padName
        mBindings.firstRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mBindings.firstRecyclerView.adapter = goodAdapter
        goodAdapter.setOnItemClickListener { _, _, position ->
            goodAdapter.selectedPosition = position
            updateTotal()
        }
        viewModel.renewState.observe(viewLifecycleOwner) { state ->
            if (state is RenewUiState.Loaded) {
                goodAdapter.setList(state.list.map { GoodTimeItem.Time(it.goodTime) })
                // Every Loaded state resets the choice to the first period, dropping any earlier
                // selection.
                goodAdapter.selectedPosition = 0
                updateTotal()
            } else if (state is RenewUiState.Error) {
                // An error only shows a toast; the list keeps whatever it held before.
                ToastUtils.showShort(R.string.renew_goods_failed)
            }
        }
        viewModel.payManager.payState.observe(viewLifecycleOwner, ::onPayState)
        mBindings.confirmButton.setOnClickListener {
            // With no period selected the click does nothing and the button stays enabled.
            val item = goodAdapter.getItemOrNull(goodAdapter.selectedPosition) ?: return@setOnClickListener
            // Disabled to block double submission. It is re-enabled on each early return in
            // submitWalletRenew, on a false prepay, and on a Failed or Error state.
            mBindings.confirmButton.isEnabled = false
            lifecycleScope.launch { submitWalletRenew(item) }
        }
        // These returns happen after the listeners are set, so an unconfigured sheet still shows
        // but never loads periods.
        val goodId = goodId ?: return
        val configId = configId ?: return
        lifecycleScope.launch { viewModel.loadRenewData(goodId, configId) }
    }

    /** The total is the period's price for every device renewed. */
    private fun updateTotal() {
        val item = goodAdapter.getItemOrNull(goodAdapter.selectedPosition) ?: return
        // For example, a price of 9.90 with 3 devices gives 29.70; an empty device list is counted
        // as one device.
        totalAmount = item.goodTime.getFormatPrice().multiply(BigDecimal(devices.size.coerceAtLeast(1)))
        // The total is formatted through the R.string.bd format string.
        mBindings.secondTextView.text = getString(R.string.bd, totalAmount)
    }

    private fun onPayState(state: PayState) {
        when (state) {
            PayState.Success, PayState.WalletPaySuccess -> {
                ToastUtils.showShort(R.string.renew_paid)
                dismiss()
            }
            PayState.Failed -> {
                mBindings.confirmButton.isEnabled = true
                ToastUtils.showShort(R.string.renew_unpaid)
            }
            is PayState.Error -> mBindings.confirmButton.isEnabled = true
            else -> Unit
        }
    }

    private suspend fun submitWalletRenew(item: GoodTimeItem) {
        // The switch is read at submit time, so a change made after the periods loaded still
        // counts.
        val shouldAuto = mBindings.autoRenewSwitch.isChecked
        val renewalId = this@RenewPayDialog.renewalId ?: run { mBindings.confirmButton.isEnabled = true; return }
        val couponCodes = this@RenewPayDialog.couponCodes ?: run { mBindings.confirmButton.isEnabled = true; return }
        // One of the good for each device renewed.
        val goodNum = devices.size
        val goodTime = item.goodTime.id ?: run { mBindings.confirmButton.isEnabled = true; return }
        // Amount converted to cents
        val totalPrice = totalAmount?.multiply(BigDecimal(100))?.setScale(0)
        // Only the auto-renew request names the good to renew with, set to the goodTime id; both
        // requests otherwise match.
        val req = if (shouldAuto) {
            RenewCashReq(
                goodId = goodId, autoRenew = true, goodNum = goodNum, goodTimeId = goodTime, orderPrice = totalPrice,
                payType = payChannel.value, equipmentId = renewalId, configId = configId, autoRenewGoodId = goodTime.toString()
            )
        } else {
            RenewCashReq(
                goodId = goodId, autoRenew = false, goodNum = goodNum, goodTimeId = goodTime, orderPrice = totalPrice,
                payType = payChannel.value, equipmentId = renewalId, configId = configId
            )
        }
        agreeChecked = true
        // When prepayRenew returns false the button is re-enabled here; other outcomes arrive
        // through payState and onPayState.
        val flow = viewModel.payManager.createPayer(payChannel)
        if (!flow.prepayRenew(req)) mBindings.confirmButton.isEnabled = true
    }

    /**
     * The price query goes through request(false), which supplies the service, and carries the
     * current auto-renew switch state.
     */
    private suspend fun fetchGoodPrice(params: PriceParams) =
        request(false) { service ->
            service.getReOrderPriceByPadCodes(
                GetReOrderPriceRequest(autoRenew = mBindings.autoRenewSwitch.isChecked, equipmentId = params.padCodes, goodId = params.goodId)
            )
        }

    /**
     * The coupon query names the good, the chosen period, the devices renewed and their count.
     */
    private suspend fun fetchCouponsResponse(service: CloudService): BaseResponseV2<PaymentPageCouponListResp>? {
        // goodTimeId is null when no period is selected.
        return service.listPaymentPageCoupons(
            PaymentPageCouponListReq(
                businessType = CouponItem.Business.BuyCVM.value, goodId = goodId,
                goodTimeId = goodAdapter.getItemOrNull(goodAdapter.selectedPosition)?.goodTime?.id, goodNum = devices.size,
                equipmentId = renewalId
            )
        )
    }

    private suspend fun fetchRebateStatusResponse(service: CloudService, rebateType: Int): BaseResponseV2<WeeklyPurchaseRebateStatus> {
        // The region falls back to fromPage when countryCode is null, and to an empty value when
        // both are null.
        return service.getWeeklyPurchaseRebateStatus(rebateType, countryCode ?: fromPage.orEmpty(), true)
    }
}
