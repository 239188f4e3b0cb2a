/*
 * Drives a cloud phone purchase screen. Tapping a product config fills and orders the region list,
 * then selects a region by invoking the country adapter's own click listener, so an automatic pick
 * runs the same handler as a user tap. Region and duration taps store their choice in the shared
 * cloudGroupManager and view model, then refresh prices. Confirming a purchase reads the selected
 * timed duration and quantity, works out an amount net of account balance and submits the order in
 * a coroutine. The adapters are created lazily, so their click listeners are attached the first
 * time each adapter is used.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.GoodMonthAdapter
import cn.galtator.cloudphone.create.adapter.GoodTimeAdapterV3
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.adapter.create.GoodCountryAdapter
import cn.galtator.cloudphone.create.adapter.create.SysAdapter
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.create.cvm.showHintPopup
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.dialog.showGoogleVerifyPopup
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.RedundantConfigWithCountryStatus
import cn.galtator.cloudphone.service.vo.expandToRedundantList
import cn.galtator.cloudphone.service.vo.isSellOut
import cn.galtator.cloudphone.service.vo.isTimingSellOut
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.isVisible
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.user.UserManager
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import kotlinx.coroutines.launch

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {
    private var cloudGoodIndex = 0
    private var selectedVersionId: Int? = null
    private lateinit var mHintPopup: HintPopup
    private lateinit var generalListPop: GeneralListPop<Int>
    /**
     * True only when the last tapped duration item has an autoRenew flag of exactly true; a null
     * flag counts as false.
     */
    private var autoRenew = false
    private var selectedGoodTime: Int? = null
    private var configMap: Map<String, List<Config>>? = null
    private var phoneModel: PhoneModel? = null

    /**
     * Receives selectedConfig from config taps and selectedTime from duration taps; it is the
     * shared record of the current choice.
     */
    private val cloudGroupManager: CloudGroupManager = CloudGroupManager()

    private var autoRenewEnabled = false

    /**
     * Passed to cvmModel.selectStatus on every region tap that has a configId.
     */
    private var isMonthMode = false

    /** Region (country) adapter. */
    val countryAdapter: GoodCountryAdapter by lazy {
        GoodCountryAdapter().apply {
            // Inside apply, this is the adapter, so the handler gets the same adapter instance
            // whose item was tapped.
            setOnItemClickListener { _, _, position -> onCountryItemClick(this, position) }
        }
    }

    private val goodMonthAdapter: GoodMonthAdapter by lazy { GoodMonthAdapter() }

    val goodTimeAdapter: GoodTimeAdapterV3 by lazy {
        GoodTimeAdapterV3().apply {
            setOnItemClickListener { _, _, position -> onGoodTimeItemClick(this, position) }
        }
    }

    private val sysAdapter: SysAdapter by lazy { SysAdapter(R.layout.M4) }

    private fun openPurchaseTerms() {
        val context = requireContext()
        WebViewFragment.start(context, getString(R.string.Py), "https://www.cloudphone.example/tos/purchase.html")
    }

    /** Cloud product (config) item click. */
    private fun onConfigItemClick(configAdapter: GoodConfigAdapter, position: Int) {
        // An out-of-range position returns before anything changes.
        val config = configAdapter.getItemOrNull(position) ?: return
        configAdapter.setSelectedPosition(position)
        setRegionCode(config.configName)
        // When this check returns early, the adapter selection and region code have already been
        // updated, but the pager, the shared config and the region list have not.
        if (configAdapter.context == null) {
            return
        }
        mBinding.pager.setCurrentItem(position, true)
        cloudGroupManager.selectedConfig = config

        val countryStatusList: List<RedundantConfigWithCountryStatus> = config.expandToRedundantList().toMutableList()
        // sold-out regions are moved to the end of the list
        val (presold, others) = countryStatusList.partition { it.isSellOut && it.isTimingSellOut }
        val sortedCode = others + presold

        countryAdapter.setList(sortedCode)
        // select the remembered region if it can be bought, otherwise the first region that can
        val defaultCode = getSelectedProduct()
        val findIndex = defaultCode?.let { code ->
            sortedCode.indexOfFirst { it.armCountryCode == code && (!it.isSellOut || !it.isTimingSellOut && it.soutienTime) }.takeIf { it >= 0 }
        }
        // Falls back to the first qualifying region, or -1 when none qualifies.
        val newCountryIndex = findIndex ?: sortedCode.indexOfFirst { !it.isSellOut || !it.isTimingSellOut && it.soutienTime }

        // With no qualifying region the first entry is still selected; for example, when every
        // region is sold out, index 0 is chosen.
        val newIndex = if (newCountryIndex < 0) 0 else newCountryIndex
        countryAdapter.getOnItemClickListener()?.takeIf { newIndex != -1 }?.let {
            Log.d("ComboFragment", "mBinding.goodCountryAdapter from goodConfigAdapter : countryIndex = $newIndex")
            // Runs onCountryItemClick, which stores the region code and updates the model, exactly
            // as a user tap would.
            it.onItemClick(countryAdapter, mBinding.rvCountryConfig, newIndex)
        }

        mBinding.rvCountryConfig.scrollToPosition(newIndex)

        // Region controls are hidden when the config expands to zero or one region.
        if (countryStatusList.size <= 1) {
            mBinding.regionHeading.gone()
            mBinding.rvCountryConfig.gone()
            mBinding.showAllRegions.gone()
        } else {
            mBinding.regionHeading.visible()
            mBinding.rvCountryConfig.visible()
            mBinding.showAllRegions.visibility = if (countryAdapter.itemCount <= 1) View.GONE else View.VISIBLE
        }
    }

    private fun selectFirstBillingTab() {
        switchBillingTab(0)
    }

    private fun onAgreeCheckedChanged(tvConfirm: AppCompatTextView, tvAgree: AppCompatCheckBox) {
        // The confirm button stays enabled only while the agreement box is checked.
        tvConfirm.isEnabled = tvAgree.isChecked
    }

    private fun showHint(anchor: View) {
        showHintPopup(mHintPopup, anchor, R.string.Xe)
    }

    private fun onPurchaseConfirm(dialog: Dialog) {
        if (isAdded) {
            // The selection comes from timingGoodTimeAdapter, not from goodTimeAdapter.
            val selectedTime = timingGoodTimeAdapter.getItemOrNull(timingGoodTimeAdapter.getSelectedPosition())
            if (selectedTime != null) {
                val amount = selectedTime.currentPrice ?: 0.0
                val value = mBinding.numberEditFirst.getCurrentNumber()
                // Example: price 2.0, quantity 3 and goodTime 1 give 2.0 × 3 × 5 = 30. A balance
                // of 10 then gives 20 as the converted price.
                val i = if (selectedTime.goodTime == 1) 5 else 1
                val accountBalance = UserManager.getUserInfo()?.accountBalance
                // A missing user or balance is treated as zero. The result can be negative when
                // the balance exceeds the total.
                val convertedPrice = BigDecimal(amount * value * i).subtract(BigDecimal(accountBalance ?: 0L))

                // The order runs in lifecycleScope, so it is cancelled if the fragment's lifecycle
                // ends first.
                lifecycleScope.launch {
                    submitOrder(selectedTime, convertedPrice, value)
                }
            }
        } else {
            Log.e("ComboFragment", "Fragment not attached to activity.")
        }
        // The dialog closes right away, whether or not an order was launched, and without waiting
        // for the order to finish.
        dialog.dismiss()
    }

    /** Region (country) item click. */
    private fun onCountryItemClick(countryAdapter: GoodCountryAdapter, position: Int) {
        val item = countryAdapter.getItemOrNull(position) ?: return
        countryAdapter.setSelectedPosition(position)
        // The region code is saved before the context check, so it persists even when the handler
        // returns early.
        setSelectedProduct(item.armCountryCode)
        if (countryAdapter.context == null) {
            return
        }
        if (position == countryAdapter.getSelectedPosition()
            && (item.isSellOut || item.isTimingSellOut)
        ) {
            // For a region sold out in either sense, the shelf-notification button is rebound to
            // request a stock notice for this configId, or for -1 when the configId is null.
            mBinding.btnShelfNotification.clickWithTrigger {
                vcPadStockNotify(item.configId ?: -1)
            }
        }

        // Regions without a configId change the selection but leave the popup and the model
        // untouched.
        if (item.configId != null) {
            // Reset popup state before updating model
            resetPopupState()
            cvmModel.selectStatus(item, isMonthMode)
        }
    }

    private fun openConfigTable() {
        // Nothing opens while the fragment is detached from a context.
        if (context != null) {
            val context = requireContext()
            WebViewFragment.start(context, "", "https://cloud.cloudphone.example/config-table")
        }
    }

    private fun onDismissClick(dialog: Dialog) {
        dialog.dismiss()
    }

    private fun showGoogleVerify() {
        val context = requireContext()
        val viewLifecycleOwner = viewLifecycleOwner
        showGoogleVerifyPopup(context, viewLifecycleOwner)
    }

    private fun onNumberChanged() {
        updateOrderPrice()
    }

    private fun onAutoRenewCheckedChanged(isChecked: Boolean) {
        if (!isChecked) {
            // keep the box checked until the user confirms turning auto-renew off
            mBinding.cbAutoRenew.setCheckedNoEvent(true)
            showCloseAutoRenewDialog()
        } else {
            // The adapter gets the flag first, so the price recalculated next uses it.
            goodTimeAdapter.setAutoRenew(true)
            updateOrderPrice()
        }
    }

    private fun onGoodTimeItemClick(goodTimeAdapter: GoodTimeAdapterV3, position: Int) {
        // Unlike the region handler, the selection is set before the item is checked for null.
        goodTimeAdapter.setSelectedPosition(position)
        val item = goodTimeAdapter.getItemOrNull(position) ?: return
        setSelectedVersionId(item.data.goodTime)
        cloudGroupManager.selectedTime = item
        autoRenew = item.data.autoRenew == true
        if (autoRenew) {
            mBinding.rlAutoRenew.visible()
        } else {
            mBinding.rlAutoRenew.gone()
        }
        // The visible list decides which price refresh runs: goodTime prices when rvGoodTime is
        // shown, timed prices otherwise.
        if (mBinding.rvGoodTime.isVisible()) {
            refreshGoodTimePrice()
        } else {
            refreshTimingPrice()
        }
    }

    companion object
}
