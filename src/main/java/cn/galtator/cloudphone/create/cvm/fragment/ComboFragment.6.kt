/*
 * Lets the user pick a package and buy cloud-phone devices. A config status is turned into priced
 * time items, one item is chosen as the default, and that choice is copied into
 * `cloudGroupManager`. Buy clicks then either open a `CvmCreatePayPopup` or compare the cost with
 * the account balance. The companion holds extension functions on `ComboFragment` that serve as
 * callbacks and read and write the fragment's private state. `onConfigStatusChanged` must run
 * before a buy click, because it fills in the selected item, config and status that the buy path
 * and the pay popup read.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.create.DeviceAdapter
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.create.cvm.CvmCreatePayPopup
import cn.galtator.cloudphone.create.cvm.NewCvmModel
import cn.galtator.cloudphone.create.cvm.applyStyle
import cn.galtator.cloudphone.create.cvm.showPurchaseRegionSheet
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.RedundantConfigWithCountryStatus
import cn.galtator.cloudphone.widget.NumberEditView
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.galtator.user.UserManager
import com.galtator.utils.ViewUtils
import com.galtator.utils.ex.PriceUtils
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.MessageAlertDialog
import java.math.BigDecimal
import kotlinx.coroutines.launch

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    private var selectedGoodTimeId: Int? = null
    /**
     * Becomes true only after a non-null status has been fully applied in `onConfigStatusChanged`.
     */
    private var isLoaded: Boolean = false
    private lateinit var generalListPop: GeneralListPop<Int>
    /**
     * Copies the selected time item's `autoRenew` flag. The auto-renew pay popup opens only when
     * this is true and the switch is also checked.
     */
    private var autoRenew: Boolean = false
    private var isPrepared: Boolean = false

    private var goodTime: Int? = null
    private var configMap: Map<String, List<Config>>? = null
    private var configGroupMap: Map<String, List<Config>>? = null

    private var popupView: BasePopupView? = null

    /**
     * Starts at 0, so the first status received tries to match an item with id 0. It is set to
     * null after that first use, so later status updates do not apply it again.
     */
    private var targetDeviceId: Int? = 0

    /**
     * The same instance is handed to every pay popup, so the popup sees whatever selection was
     * last written here.
     */
    private val cloudGroupManager = CloudGroupManager()

    private val viewModel by viewModels<NewCvmModel>()

    var isAutoRenewSupported = false
    /**
     * The adapter is built only on first access, through the companion factory.
     */
    private val configAdapter2: Lazy<DeviceAdapter> = lazy() {
        createDeviceAdapter()
    }

    /**
     * Passed to `buildTimeItems`, so it must be set before a status arrives to affect how items
     * are built.
     */
    var isMonthMode = false


    /**
     * The positive button turns auto renew off and reprices the order. The negative button calls
     * `emptyAction`.
     */
    private fun showConfirmDialog() {
        val dialog = MessageAlertDialog(requireContext())
        dialog.setTitle(R.string.M6)
            .setMessage(R.string.L6)
            .setPositiveButton(R.string.zg) { kt, view ->
                onDisableAutoRenewConfirmed(dialog, kt, view)
            }
            .setNegativeButton(getString(R.string.n7)) { kt, view ->
                emptyAction(kt, view)
            }
        dialog.show()
    }


    companion object {

        /**
         * A null status only resets the popup state and leaves the list and `cloudGroupManager`
         * unchanged.
         */
        private fun ComboFragment.onConfigStatusChanged(status: RedundantConfigWithCountryStatus?) {
            resetPopupState()
            if (status != null) {
                val pricedItems = viewModel.buildTimeItems(
                    status = status.orginConfig,
                    isMonthMode = isMonthMode
                )
                val targetGoodTime = selectedVersionId
                // The index is chosen in order: the first item whose `goodTime` equals
                // `selectedVersionId`, then the first item flagged `isMyDefaultSelected`, then 0.
                // For goodTimes [1, 3, 6] and `selectedVersionId` 6 the result is index 2. With 4,
                // it falls back to the default flag, or to 0 if no item has it.
                val defaultIndex = targetGoodTime?.let { goodTimeId ->
                    pricedItems.indexOfFirst { it.time.goodTime == goodTimeId }
                        .takeIf { index -> index >= 0 }
                } ?: pricedItems.indexOfFirst { it.time.isMyDefaultSelected }
                    .takeIf { index -> index >= 0 } ?: 0
                timeAdapter.setData(pricedItems)
                timeAdapter.setSelectedPosition(defaultIndex)
                // Calls the click listener by hand, so the same handling runs as when the user
                // taps the default row.
                timeAdapter.getOnItemClickListener()?.onItemClick(
                    timeAdapter,
                    mBinding.recyclerSixth,
                    defaultIndex
                )
                // A matching item id moves only the adapter's selected position. The click
                // listener is not called again for it.
                val idToSearch = targetDeviceId
                if (idToSearch != null && idToSearch >= 0) {
                    val matchedIndex = pricedItems.indexOfFirst { it.time.id == idToSearch }
                    val validatedIndex =
                        matchedIndex.takeIf { index -> index >= 0 && index < timeAdapter.data.size }
                    validatedIndex?.let { index -> timeAdapter.setSelectedPosition(index) }
                    targetDeviceId = null
                }
                // Reads the position after any `targetDeviceId` override, so the manager gets the
                // item that is actually highlighted.
                cloudGroupManager.selectedItem =
                    timeAdapter.getItemOrNull(timeAdapter.getSelectedPosition())
                cloudGroupManager.config = status.orginConfig
                cloudGroupManager.status = status
                // The auto-renew row is shown only when the selected item reports `autoRenew`
                // true.
                val isAutoModeEnabled = cloudGroupManager.selectedItem?.time?.autoRenew == true
                autoRenew = isAutoModeEnabled
                if (isAutoModeEnabled) {
                    mBinding.rlAutoRenew.visible()
                } else {
                    mBinding.rlAutoRenew.gone()
                }
                ViewUtils.setVisible(mBinding.llPackageType, false)
                isLoaded = true
                switchBillingTab(1)
                refreshPurchaseRebateStatus()
            }
        }

        private fun ComboFragment.onPriceClick(it: View) {
            // Does nothing when the fragment has no context.
            context?.let { ctx -> showAgreementDialog(ctx) }
        }

        /**
         * Recomputes the shown total on every input change. An empty or non-numeric string throws
         * `NumberFormatException`, which is swallowed, so the price text keeps its last value.
         */
        private fun ComboFragment.onPriceInputChanged(
            priceInfo: PreOrderInfoData,
            contextIn: Context,
            instance: ComboFragment,
            tvPrice: TextView,
            str: String
        ) {
            // 每次输入变化时都要重新计算价格
            try {
                val inputCount = BigDecimal(str)
                val maxCount = BigDecimal(priceInfo.totalBuyNumber)

                // A count above `totalBuyNumber` shows a toast and leaves the price untouched.
                if (inputCount.compareTo(maxCount) > 0) {
                    // 直接使用已获取的 instance
                    ToastUtils.showToast(contextIn, instance.getString(R.string.ri))
                } else {
                    // Example: `prePrice` "2.50" and input "4" give 10.00 before formatting.
                    val currentTotal = BigDecimal(priceInfo.prePrice).multiply(inputCount)
                    tvPrice.text = PriceUtils.formatPrice(currentTotal).toString()
                }
            } catch (e: NumberFormatException) {
            }
        }

        /**
         * Package type 1 opens a pay popup. The two popup branches differ only in the `autoRenew`
         * flag and the count callback. Any other type checks the cost against the balance.
         */
        private fun ComboFragment.onBuyClick(it: View) {
            if (isAdded) {
                if (cloudGroupManager.getPackageType() == 1) {
                    if (autoRenew && mBinding.autoRenewSwitch.isChecked) {
                        popupView = XPopup.Builder(requireActivity()).applyStyle(requireActivity())
                            .armdevice_ap(false)
                            .armdevice_ai(false)
                            .asCustom(
                                CvmCreatePayPopup(
                                    context = requireActivity(),
                                    sysName = sysAdapter.getSelectedVersion()?.androidName,
                                    isSubscription = false,
                                    autoRenew = true,
                                    cloudGroupManager = cloudGroupManager,
                                    viewModel = viewModel,
                                    goodTimeId = sysAdapter.getSelectedVersion()?.androidCode
                                        ?: 0,
                                    selectedCountryCode = cloudGroupManager.status?.armCountryCode,

                                ).apply {
                                    // If the number field shows 0, the popup still starts at 1.
                                    initialCount =
                                        mBinding.numberEditSecond.currentNumber.coerceAtLeast(1)
                                    // Count changes in the popup are written back to
                                    // `numberEditSecond`, and the order price is recomputed.
                                    onCountChange = { onPayCountSelected(it.toInt()) }

                                }).show()
                    } else {
                        popupView = XPopup.Builder(requireActivity()).applyStyle(requireActivity())
                            .armdevice_ap(false)
                            .armdevice_ai(false)
                            .asCustom(
                                CvmCreatePayPopup(
                                    context = requireActivity(),
                                    sysName = sysAdapter.getSelectedVersion()?.androidName,
                                    isSubscription = false,
                                    autoRenew = false,
                                    cloudGroupManager = cloudGroupManager,
                                    viewModel = viewModel,
                                    goodTimeId = sysAdapter.getSelectedVersion()?.androidCode
                                        ?: 0,
                                    selectedCountryCode = cloudGroupManager.status?.armCountryCode,
                                ).apply {
                                    initialCount =
                                        mBinding.numberEditSecond.currentNumber.coerceAtLeast(1)
                                    onCountChange = { onCountChanged(it.toInt()) }

                                }).show()
                    }

                } else {
                    context?.let { ctx ->
                        timingAdapter.getItemOrNull(timingAdapter.getSelectedPosition())
                            ?.let { selectedItem ->
                                val price = selectedItem.currentPrice?.toDouble() ?: 0.0
                                val duration = mBinding.numberEditFirst.currentNumber
                                val goodTimeId = selectedItem.goodTime
                                // Multiplier used in the cost: `goodTime` 1 gives 5, and any other
                                // value gives 1.
                                val durationMonth = if (goodTimeId == 1) {
                                    5
                                } else {
                                    1
                                }
                                // A missing user or balance is treated as 0.
                                val balance: Number? = UserManager.getUserInfo()?.accountBalance
                                val fenAmount = (balance ?: 0)?.toDouble()
                                if (context != null) {
                                    // Example: price 3.0, duration 2 and `goodTime` 1 give 3.0 × 2
                                    // × 5 = 30.0. A balance of 30 shows the combo dialog, and a
                                    // balance of 29 shows the smart IP dialog.
                                    val totalCost =
                                        price * duration * durationMonth
                                    if (totalCost <= fenAmount!!) {
                                        showComboDialog(requireContext())
                                    } else {
                                        showSmartIpDialog(requireContext())
                                    }
                                }

                            }
                    }

                }
            } else {
                // Reached when the fragment is not added, in which case nothing is opened.
                Log.e(
                    "ComboFragment",
                    "Fragment not attached to activity."
                )
            }
        }


        /**
         * Runs only when `isFragmentReady()`. A count of 0 shows a toast and returns with the
         * dialog still open. A count above `totalBuyNumber` shows a toast and closes the dialog.
         * Otherwise the purchase coroutine is started and the dialog is closed.
         */
        private fun ComboFragment.onConfirmPurchase(
            numberView: NumberEditView,
            priceData: PreOrderInfoData,
            contextView: Context,
            dialog: Dialog,
            view: View
        ) {
            if (isFragmentReady()) {
                val inputCount = BigDecimal(numberView.getCurrentNumber())
                val maxTotal = BigDecimal(priceData.totalBuyNumber)
                if (numberView.getCurrentNumber() == 0) {
                    ToastUtils.showToast(contextView, getString(R.string.ri))
                    return
                }
                if (inputCount.compareTo(maxTotal) > 0) {
                    ToastUtils.showToast(contextView, getString(R.string.ri))
                } else {

                    // Launched in `lifecycleScope`, so the purchase work is tied to the fragment's
                    // lifecycle.
                    lifecycleScope.launch(
                        block = PurchaseCoroutine(
                            fragment = this@onConfirmPurchase,
                            priceView = numberView
                        )
                    )
                }
                dialog.dismiss()
            }
        }

        /**
         * Count callback for the auto-renew pay popup. It sets the number field and then reprices.
         */
        private fun ComboFragment.onPayCountSelected(size: Int) {
            mBinding.numberEditSecond.currentNumber = size
            updateOrderPrice()
        }

        /**
         * The view argument is ignored, and the dialog is simply closed.
         */
        private fun Dialog.dismissDialog(view: View) {
            dismiss()
        }

        /**
         * Factory used by the lazy `configAdapter2`.
         */
        fun createDeviceAdapter(): DeviceAdapter = DeviceAdapter(true)


        /**
         * Count callback for the non-auto-renew pay popup. It behaves the same as
         * `onPayCountSelected`.
         */
        private fun ComboFragment.onCountChanged(totalBuyNumber: Int) {
            mBinding.numberEditSecond.currentNumber = totalBuyNumber
            updateOrderPrice()
        }

        private fun ComboFragment.observeGoodTimeData(view: View) {
            // Passes a copied list of the country adapter's data and its current selection. The
            // region picked in the sheet is scrolled into view.
            view.showPurchaseRegionSheet(viewLifecycleOwner, countryAdapter.data.toList(), countryAdapter.getSelectedItem()) { region ->
                scrollToRegion(region)
            }
        }

        private fun ComboFragment.onDisableAutoRenewConfirmed(
            dialog: MessageAlertDialog,
            kt: BaseAlertDialogKt,
            it: View
        ) {
            // The switch, the adapter and the price are updated in that order, so the repriced
            // order reflects auto renew being off before the dialog closes.
            mBinding.autoRenewSwitch.setCheckedNoEvent(false)
            timeAdapter.setAutoRenewEnabled(false)
            updateOrderPrice()
            dialog.dismiss()
        }
    }
}
