package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.adapter.ViewPager2AdapterV2
import cn.galtator.cloudphone.create.adapter.CenterLayoutManager
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.adapter.create.SysAdapter
import cn.galtator.cloudphone.create.cvm.BillingState
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.create.cvm.CvmCreatePayPopup
import cn.galtator.cloudphone.create.cvm.NewCvmModel
import cn.galtator.cloudphone.create.cvm.applyPopupStyle
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.OrderListData
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.Job

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    /**
     * Scoped to this fragment, so the model is shared by its own views and popups but not by other
     * fragments.
     */
    private val cvmModel: NewCvmModel by viewModels()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var hideRunnable: Runnable? = null
    private var cloudGoodIndex = 0

    private var goodsJob: Job? = null
    private var refreshJob: Job? = null
    private var hasPendingRefresh = false
    private var handler: Handler? = null
    private var carouselTask: Runnable? = null
    private var carouselIndex = 0
    private var lastBillingSelection: Int? = null
    private var billingState: BillingState? = null
    private var isLoaded = false
    private lateinit var hintPopup: HintPopup
    private lateinit var generalListPop: GeneralListPop<Int>
    private var autoRenew = false
    private var draftBundle: Bundle? = null
    private var draftPremium = false
    private var goodTime: Int? = null
    private var configs: List<Config>? = null
    private var orderListData: OrderListData? = null
    private var configMap: Map<String, List<Config>>? = null
    private var configGroupMap: Map<String, List<Config>>? = null
    private var countryCodes: List<String>? = null
    private var phoneModel: PhoneModel? = null
    private var popupView: BasePopupView? = null
    private var hasTypeTwo = false
    private var expanded = false
    private var defaultCount: Int? = 0
    private var defaultSelection: Int? = 0
    private val cloudGroupManager = CloudGroupManager()

    private var autoRenewEnabled: Boolean = true
    val configAdapterLazy = lazy { createMonthAdapter() }
    val countryAdapter = lazy { createSysAdapter() }

    val deviceAdapter = lazy { createDeviceAdapter() }

    val goodConfigAdapter = lazy { createGoodConfigAdapter() }
    val configAdapter = lazy { createCountryAdapter() }

    val goodTimeAdapter = lazy { createTimeAdapter() }

    val configAdapter2 = lazy { createTimingTimeAdapter() }

    val gridIconAdapter = lazy { createSecondIconAdapter() }

    val iconAdapter = lazy { createIconAdapter() }


    companion object {
        const val TAG = "ComboFragment"
        const val DEFAULT_INDEX = 0
        const val TAB_MONTH = 0

        const val TAB_TIMING = 1
        const val DEFAULT_COUNT = 0
        const val DEFAULT_SELECTION = 1
        const val GOOD_TYPE_BUNDLE = 2
        const val GOOD_TYPE_EXTRA = 3
        const val PAY_MODE_SINGLE = 1

    }

    // Only attaches the pager adapter while this view lifecycle is still the current one.
    private fun attachPagerAdapter(
        owner: LifecycleOwner,
        pager: ViewPager2,
        fragmentCreators: List<() -> Fragment>
    ) {
        // The adapter is built on childFragmentManager, and child fragment transactions are not
        // allowed once its state is saved. An adapter for a view that has already been replaced is
        // also skipped.
        if (owner == viewLifecycleOwnerLiveData.value && isAdded && !childFragmentManager.isStateSaved) {
            // Wrap-content height lets the pager size itself to the current page rather than
            // filling its parent.
            pager.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            pager.adapter = ViewPager2AdapterV2(childFragmentManager, owner.lifecycle, fragmentCreators)
            // Opens on the page for the selected config without animation, so the pager matches
            // the config list.
            pager.setCurrentItem(goodConfigAdapter.value.getSelectedPosition(), false)
        }
    }

    private fun selectNormalDelivery(
        normalDeliveryRadio: RadioButton,
        splitDeliveryRadio: RadioButton,
        view: View
    ) {
        // Both buttons are set explicitly so exactly one delivery option stays checked.
        normalDeliveryRadio.isChecked = true
        splitDeliveryRadio.isChecked = false
    }

    private fun selectSplitDelivery(
        splitDeliveryRadio: RadioButton,
        normalDeliveryRadio: RadioButton,
        view: View
    ) {
        splitDeliveryRadio.isChecked = true
        normalDeliveryRadio.isChecked = false
    }
    private fun onMonthItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The new index is stored before onGoodsTabChanged runs, so the tab refresh sees the
        // clicked item as selected.
        getMonthAdapter().setSelectedIndex(position)
        onGoodsTabChanged(isMonthMode)

        (mBinding.rvGoodMonth.layoutManager as CenterLayoutManager)
            .centerItem(
                mBinding.rvGoodMonth,
                RecyclerView.State(),
                this.cloudGoodIndex,
                position
            )
        // The index is written only when it changes. It becomes the start position for the next
        // centering.
        if (this.cloudGoodIndex != position) {
            this.cloudGoodIndex = position
        }
    }


    private fun toggleNormalDelivery(
        normalDeliveryRadio: RadioButton,
        splitDeliveryRadio: RadioButton,
        view: View
    ) {
        normalDeliveryRadio.isChecked = true
        splitDeliveryRadio.isChecked = false
    }

    private var isMonthMode = true

    private fun onGoodsLoaded(result: kotlin.Result<List<CloudGood>>) {
        Log.d(
            TAG,
            "setGoodMonthAdapter:  mViewModel.goodsL.observe result = ${result.isSuccess}"
        )
        result.onSuccess { allGoods ->
            val goods = if (isMonthMode) {
                allGoods.filter { it.month }.toList()
            } else {
                allGoods.filter { it.timing }.toList()
            }

            // An empty filtered list leaves the adapter's previous items and selection in place. A
            // failed result is only logged above.
            if (goods.isNotEmpty()) {
                getMonthAdapter().setItems(goods)
                // The selection is restored before scrolling, so scrollToPosition targets the
                // restored item rather than a stale one.
                restoreGoodSelection(goods)
                mBinding.rvGoodMonth
                    .scrollToPosition(getMonthAdapter().getSelectedPosition())
                onGoodsTabChanged(isMonthMode)
            }
        }
    }
    private fun showPreSaleTerms(view: View) {
        val context = this.requireContext()
        WebViewFragment.start(
            context,
            getString(R.string.Py),
            "https://www.cloudapp.example/tos/pre-sale.html"
        )
    }

    private fun updateConfirmEnabled(
        confirmButton: AppCompatTextView,
        agreeCheckbox: AppCompatCheckBox,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // The confirm button follows the agreement checkbox's own state, not the changed button
        // passed in.
        confirmButton.isEnabled = agreeCheckbox.isChecked
    }

    private fun showPayDialog(
        splitDeliveryRadio: RadioButton,
        dialog: Dialog,
        view: View
    ) {
        if (isAdded) {
            // The timing popup opens only when autoRenew is set and linearContainer is checked.
            // Every other case opens the non-timing popup.
            if (this.autoRenew && mBinding.linearContainer.isChecked) {
                XPopup.Builder(requireActivity()).applyPopupStyle(requireActivity())
                    .armdevice_ap(false)
                    .armdevice_ai(false)
                    .asCustom(
                        CvmCreatePayPopup(
                            requireActivity(),
                            name = this.getSysAdapter().getSelectedItem()?.androidName,
                            listener = this.cloudGroupManager,
                            cvmModel = this.cvmModel,
                            showTiming = false,
                            timing = true,
                            androidCode = this.getSysAdapter().getSelectedItem()?.androidCode ?: 0,
                            buyType = PAY_MODE_SINGLE,
                            payMode = if (!splitDeliveryRadio.isChecked) 1 else 0
                        ).apply {
                            // The popup never starts below one unit. For example, a current number
                            // of 0 opens the popup with 1.
                            initialCount = mBinding.numberEditSecond.currentNumber.coerceAtLeast(1)
                            this.onCountChange = ::onPayPopupCountChanged
                        }
                    ).show()
            } else {
                XPopup.Builder(requireActivity()).applyPopupStyle(requireActivity())
                    .armdevice_ap(false)
                    .armdevice_ai(false)
                    .asCustom(
                        CvmCreatePayPopup(
                            requireActivity(),
                            name = this.getSysAdapter().getSelectedItem()?.androidName,
                            listener = this.cloudGroupManager,
                            cvmModel = this.cvmModel,
                            showTiming = false,
                            timing = false,
                            androidCode = this.getSysAdapter().getSelectedItem()?.androidCode ?: 0,
                            buyType = PAY_MODE_SINGLE,
                            payMode = if (!splitDeliveryRadio.isChecked) 1 else 0
                        ).apply {
                            initialCount = mBinding.numberEditSecond.currentNumber.coerceAtLeast(1)
                            this.onCountChange = ::onTimingPopupCountChanged
                        }
                    ).show()
            }
        } else {
            Log.e(TAG, "Fragment not attached to activity.")
        }
        // Runs whether or not a popup was shown, so the dialog is also closed when the fragment is
        // detached.
        this.dismissDialogSafely(dialog)
    }

    private fun onPayPopupCountChanged(count: Int) {
        // The popup's count is written back to the number editor first, so updateOrderPrice prices
        // the new count.
        mBinding.numberEditSecond.currentNumber = count
        updateOrderPrice()
    }

    private fun onTimingPopupCountChanged(count: Int) {
        mBinding.numberEditSecond.currentNumber = count
        updateOrderPrice()
    }

    private fun dismissDialogOnClick(dialog: Dialog, view: View) {
        dismissDialogSafely(dialog)
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        handleDialogDismissed()
    }

    /**
     * countryAdapter is lazy, so the first call creates the SysAdapter and later calls reuse it.
     */
    private fun getSysAdapter(): SysAdapter = countryAdapter.value

    private fun createGoodConfigAdapter(): GoodConfigAdapter {
        val adapter = GoodConfigAdapter(true)
        // The listener receives both the created GoodConfigAdapter and the adapter reported by the
        // click.
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            onGoodConfigItemClick(adapter, clickedAdapter, view, position)
        }
        return adapter
    }

    private fun onSelectionClick(view: View) {
        updateSelection(1)
    }

}
