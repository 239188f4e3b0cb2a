/*
 * Drives a cloud phone purchase screen where the user picks a good, an Android version, a config
 * and a time option, sets a quantity, and opens a pay popup. setUp starts loading the goods list
 * and then the Android versions, and each result comes back through a LiveData observer. Once both
 * a good and a version are selected, onGoodsTabChanged asks the model for configs; onConfigsLoaded
 * picks one, and onGoodConfigItemClick fills the time options and picks one. Each choice is
 * written into the shared CloudGroupManager, which prices the order and is handed to
 * CvmCreatePayPopup, so the popup works on the same state the screen shows.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import cn.galtator.cloudphone.adapter.ViewPager2AdapterV2
import cn.galtator.cloudphone.create.adapter.GoodMonthAdapter
import cn.galtator.cloudphone.create.adapter.GoodTimeAdapter
import cn.galtator.cloudphone.create.adapter.GoodTimeItem
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.adapter.create.SysAdapter
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.create.cvm.CvmCreatePayPopup
import cn.galtator.cloudphone.create.cvm.NewCvmModel
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.OrderListData
import cn.galtator.cloudphone.webview.WebViewFragment
import com.britenia.baseview.BaseCompatFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 主购买 Fragment
 *
 * 包含以下功能：
 * - 月付/时计时区间选择
 * - 订单信息显示
 *
 * @see NewCvmModel 数据管理
 */
class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    private val cvmModel: NewCvmModel by viewModels()
    /**
     * Position of the good the user last clicked in the month list, kept in step by
     * onMonthItemClicked.
     */
    private var cloudGoodIndex = 0

    /**
     * Holds the coroutine that loads goods and then Android versions; it runs in lifecycleScope,
     * so it ends with the fragment.
     */
    private var goodsJob: Job? = null
    /**
     * Set at the end of setUp; onSaveInstanceState reads mBinding only after this is true.
     */
    private var isLoaded = false
    private var autoRenew = false
    /**
     * When this holds no bundle, setUp falls back to auto-renew on and a quantity of 1.
     */
    private var draftBundle: Bundle? = null
    private var configs: List<Config>? = null
    private var orderListData: OrderListData? = null
    /**
     * The pay popup currently shown, cleared again by onDialogDismiss.
     */
    private var popupView: BasePopupView? = null

    // 商品 ID 缓存
    private var cloudGoodMonthId: Int? = null
    /**
     * Overwritten in setUp from the start extras; a missing config extra becomes -1, so
     * onConfigsLoaded falls back to the server default.
     */
    private var cloudConfigId: Int? = 0
    private var cloudGoodTimeId: Int? = 0

    /**
     * Order state shared with the pay popup: group ID, auto-renew flag, chosen config, chosen time
     * option and count. updateOrderPrice prices the order from it.
     */
    private val cloudGroupManager = CloudGroupManager()

    /**
     * Each adapter is built on first use and kept for the fragment's life, so setUp reattaches the
     * same instance and the listeners set in the create functions stay in place.
     */
    val configAdapterLazy = lazy { createMonthAdapter() }
    val countryAdapter = lazy { createSysAdapter() }

    val goodConfigAdapter = lazy { createGoodConfigAdapter() }

    val goodTimeAdapter = lazy { createTimeAdapter() }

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

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutComboFragmentBinding =
        LayoutComboFragmentBinding.inflate(inflater, container, false)

    override fun setUp(bundle: Bundle?) {
        val autoRenew = draftBundle?.getBoolean("autoRenew", true) ?: true
        if (!isAdded) return
        Reporter.fire(REvent.PV_BUY("month"))
        arguments?.let {
            // getInt with no default gives 0 when the extra is absent, and then
            // restoreGoodSelection falls back to the first good.
            cloudGoodMonthId = it.getInt("key_cloud_good_month_id")
            cloudConfigId = it.getInt("key_cloud_config_id", -1)
            cloudGoodTimeId = it.getInt("key_cloud_good_time_id")
            cloudGroupManager.groupId = it.getLong("KEY_CLOUD_GROUP_ID", 0L)
        }
        mBinding.rvGoodMonth.adapter = getMonthAdapter()
        getMonthAdapter().setOnItemClickListener { adapter, view, position -> onMonthItemClicked(adapter, view, position) }
        mBinding.recyclerSystem.adapter = getSysAdapter()
        // Changing the Android version reloads the configs for the current good.
        getSysAdapter().setOnItemClickListener { _, _, position ->
            getSysAdapter().setSelectedIndex(position)
            onGoodsTabChanged(isMonthMode)
        }
        mBinding.rvCountryConfig.adapter = goodConfigAdapter.value
        mBinding.rvGoodTime.adapter = goodTimeAdapter.value
        mBinding.numberEditSecond.setMin(1).setMax(Int.MAX_VALUE)
        // The quantity is held at 1 or more even if a stored draft value is 0 or negative.
        mBinding.numberEditSecond.setNumber((draftBundle?.getInt("quantity", 1) ?: 1).coerceAtLeast(1))
        mBinding.numberEditSecond.setNumberChangeListener { updateOrderPrice() }
        mBinding.switchAutoRenew.setCheckedNoEvent(autoRenew)
        mBinding.switchAutoRenew.setOnCheckedChangeListener { _, isChecked ->
            this.autoRenew = isChecked
            cloudGroupManager.autoRenew = isChecked
        }
        this.autoRenew = autoRenew
        cloudGroupManager.autoRenew = autoRenew
        mBinding.rbNormalDelivery.setOnClickListener { view -> selectNormalDelivery(mBinding.rbNormalDelivery, mBinding.rbSplitDelivery, view) }
        mBinding.rbSplitDelivery.setOnClickListener { view -> selectSplitDelivery(mBinding.rbSplitDelivery, mBinding.rbNormalDelivery, view) }
        // The split radio is passed so the popup can read the chosen delivery mode at the moment
        // it opens.
        mBinding.tvCreateNow.setOnClickListener { view -> showPayDialog(mBinding.rbSplitDelivery, null, view) }

        cvmModel.goodsResultLive.observe(viewLifecycleOwner) { onGoodsLoaded(it) }
        cvmModel.androidVersionsLive.observe(viewLifecycleOwner) { versions ->
            getSysAdapter().setList(versions.orEmpty())
            // The version flagged defaultSelected == 1 is preselected; if none is flagged,
            // indexOfFirst gives -1, which is raised to 0, the first version.
            val index = versions.orEmpty().indexOfFirst { it.defaultSelected == 1 }.coerceAtLeast(0)
            getSysAdapter().setSelectedIndex(index)
            // Versions and goods load separately, so either may arrive first; onGoodsTabChanged
            // returns early until both lists have a selection.
            onGoodsTabChanged(isMonthMode)
        }
        cvmModel.configsLive.observe(viewLifecycleOwner) { list -> onConfigsLoaded(list.orEmpty()) }
        // The goods list is fetched first and the Android versions after it, one after the other
        // inside a single coroutine.
        goodsJob = lifecycleScope.launch {
            cvmModel.fetchGoodsList()
            cvmModel.loadAndroidConfigs()
        }
        isLoaded = true
    }

    // Only attaches the pager adapter while this view lifecycle is still the current one.
    private fun attachPagerAdapter(
        owner: LifecycleOwner,
        pager: ViewPager2,
        fragmentCreators: List<() -> Fragment>
    ) {
        // ViewPager2AdapterV2 gets the child fragment manager, and it must not be set up after
        // state has been saved, when fragment transactions are no longer allowed.
        if (owner == viewLifecycleOwnerLiveData.value && isAdded && !childFragmentManager.isStateSaved) {
            pager.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            pager.adapter = ViewPager2AdapterV2(childFragmentManager, owner.lifecycle, fragmentCreators)
            // The pager opens on the page of the selected config, with no scroll animation.
            pager.setCurrentItem(goodConfigAdapter.value.getSelectedPosition(), false)
        }
    }

    private fun selectNormalDelivery(
        normalDeliveryRadio: RadioButton,
        splitDeliveryRadio: RadioButton,
        view: View
    ) {
        // Both radios are set by hand, so exactly one delivery mode stays checked.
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
        // Selecting a good resets the chain below it: configs are reloaded, and their arrival
        // picks a config, a time option and a new price.
        getMonthAdapter().selectedPosition = position
        onGoodsTabChanged(isMonthMode)

        (mBinding.rvGoodMonth.layoutManager as LinearLayoutManager)
            .scrollToPosition(position)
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
                // In month mode a good is kept if its month flag is set or its chargeType is 1;
                // otherwise only timing goods are kept.
                allGoods.filter { it.month || it.chargeType == 1 }.toList()
            } else {
                allGoods.filter { it.timing }.toList()
            }

            // An empty result leaves the list as it was, so no config reload is started.
            if (goods.isNotEmpty()) {
                getMonthAdapter().setList(goods)
                restoreGoodSelection(goods)
                mBinding.rvGoodMonth
                    .scrollToPosition(getMonthAdapter().selectedPosition)
                onGoodsTabChanged(isMonthMode)
            }
        }
    }

    /** The good asked for by the start extras (key_cloud_good_month_id), else the first. */
    private fun restoreGoodSelection(goods: List<CloudGood>) {
        val index = goods.indexOfFirst { it.goodMonthId == cloudGoodMonthId || it.goodId == cloudGoodMonthId }
        getMonthAdapter().selectedPosition = if (index >= 0) index else 0
    }

    /** The configs of the selected good for the selected Android version are fetched again. */
    private fun onGoodsTabChanged(isMonth: Boolean) {
        // Both lookups return early while either list is empty or has no selection, for example
        // before the Android versions have arrived.
        val good = getMonthAdapter().getItemOrNull(getMonthAdapter().selectedPosition) ?: return
        val version = getSysAdapter().getSelectedItem() ?: return
        lifecycleScope.launch {
            // The good's goodMonthId is used when set, else its goodId; a version with no
            // androidCode is sent as 0.
            cvmModel.loadConfigs((good.goodMonthId ?: good.goodId).toString(), false, version.androidCode ?: 0)
        }
    }

    private fun onConfigsLoaded(list: List<Config>) {
        configs = list
        goodConfigAdapter.value.setList(list)
        // The config asked for by the start extras, else the one the server marks as default.
        var index = list.indexOfFirst { it.configId == cloudConfigId }
        if (index < 0) index = list.indexOfFirst { it.defaultSelection == true }
        // For an empty list the index becomes 0, the item lookup gives null, and the config, the
        // time options and the price are all cleared down to US$ 0.00.
        onGoodConfigItemClick(goodConfigAdapter.value, goodConfigAdapter.value, mBinding.rvCountryConfig, index.coerceAtLeast(0))
    }

    private fun onGoodConfigItemClick(
        adapter: GoodConfigAdapter,
        clickedAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val config = adapter.getItemOrNull(position)
        adapter.setSelectedPosition(position)
        cloudGroupManager.config = config
        // Each of the config's goodTimes is wrapped as a month time item; a null config gives an
        // empty list.
        val times = config?.goodTimes.orEmpty().map { GoodTimeItem.Month(it) }
        goodTimeAdapter.value.setList(times)
        // The time option named by the start extras is preselected, else the first one; with an
        // empty list selectedItem becomes null.
        var timeIndex = times.indexOfFirst { it.goodTime.goodTimeId == cloudGoodTimeId }
        if (timeIndex < 0) timeIndex = 0
        goodTimeAdapter.value.selectedPosition = timeIndex
        cloudGroupManager.selectedItem = times.getOrNull(timeIndex)?.goodTime
        updateOrderPrice()
    }

    /** Price of the chosen option times the count, shown at the bottom. */
    private fun updateOrderPrice() {
        // The manager's count is synced from the number editor before pricing, so the total always
        // uses the quantity currently shown.
        cloudGroupManager.count = mBinding.numberEditSecond.currentNumber.coerceAtLeast(1)
        val total = cloudGroupManager.rawTotalPrice() ?: BigDecimal.ZERO
        // The total is rounded half up to two places, so a raw 12.345 shows as "US$ 12.35" and a
        // missing price as "US$ 0.00".
        mBinding.purchaseTotal.text = "US$ " + total.setScale(2, RoundingMode.HALF_UP)
        mBinding.tvDiscountedPrice.text = cloudGroupManager.selectedItem?.showContent.orEmpty()
    }

    /**
     * Opens the pre-sale terms page in a WebViewFragment, titled with a string resource.
     */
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
        // The confirm button is enabled only while the agree box is checked; the other parameters
        // are not read.
        confirmButton.isEnabled = agreeCheckbox.isChecked
    }

    private fun showPayDialog(
        splitDeliveryRadio: RadioButton,
        dialog: Dialog?,
        view: View
    ) {
        if (isAdded) {
            // Without a config and a time option there is nothing to pay for, so the popup is not
            // opened.
            if (cloudGroupManager.config == null || cloudGroupManager.selectedItem == null) {
                Log.w(TAG, "showPayDialog: nothing chosen yet")
            } else {
                // Refreshing first makes the manager's count and price match the screen before the
                // popup reads them.
                updateOrderPrice()
                popupView = XPopup.Builder(requireActivity())
                    .armdevice_ap(false)
                    .armdevice_ai(false)
                    .asCustom(
                        CvmCreatePayPopup(
                            requireActivity(),
                            goodName = getMonthAdapter().getItemOrNull(getMonthAdapter().selectedPosition)?.goodName,
                            currCvmState = this.cloudGroupManager,
                            cvmViewModel = this.cvmModel,
                            agreed = false,
                            androidVersion = this.getSysAdapter().getSelectedItem()?.androidCode ?: 0,
                            goodTimeWrapList = cloudGroupManager.config?.goodTimes.orEmpty(),
                            // Normal delivery sends the phones together; split sends them one by one.
                            splitOrder = if (!splitDeliveryRadio.isChecked) 0 else 1,
                        ).apply {
                            // The popup starts with the screen's quantity, and any change made
                            // inside it is sent back through onPayPopupCountChanged.
                            initialCount = mBinding.numberEditSecond.currentNumber.coerceAtLeast(1)
                            this.onCountChange = ::onPayPopupCountChanged
                        }
                    ).show()
            }
        } else {
            Log.e(TAG, "Fragment not attached to activity.")
        }
        // This runs in every branch; for a null dialog, or one not showing, it does nothing.
        this.dismissDialogSafely(dialog)
    }

    private fun onPayPopupCountChanged(count: Int) {
        // The popup's count is written back to the number editor, and the price is recomputed so
        // the screen stays in step with the popup.
        mBinding.numberEditSecond.setNumber(count)
        updateOrderPrice()
    }

    private fun onTimingPopupCountChanged(count: Int) {
        mBinding.numberEditSecond.setNumber(count)
        updateOrderPrice()
    }

    private fun dismissDialogOnClick(dialog: Dialog, view: View) {
        dismissDialogSafely(dialog)
    }

    private fun onDialogDismiss(dialogInterface: DialogInterface) {
        // Dropping the reference lets the closed popup be garbage collected.
        popupView = null
    }

    private fun dismissDialogSafely(dialog: Dialog?) {
        // Only a dialog that is actually showing is dismissed, so a null or already closed dialog
        // is skipped.
        if (dialog?.isShowing == true) dialog.dismiss()
    }

    private fun getSysAdapter(): SysAdapter = countryAdapter.value

    private fun getMonthAdapter(): GoodMonthAdapter = configAdapterLazy.value

    private fun createMonthAdapter(): GoodMonthAdapter = GoodMonthAdapter()

    private fun createSysAdapter(): SysAdapter = SysAdapter()

    private fun createTimeAdapter(): GoodTimeAdapter = GoodTimeAdapter().apply {
        // A time option click updates the selection, the manager's chosen item and the shown price
        // together.
        setOnItemClickListener { _, _, position ->
            selectedPosition = position
            cloudGroupManager.selectedItem = getItemOrNull(position)?.goodTime
            updateOrderPrice()
        }
    }

    private fun createGoodConfigAdapter(): GoodConfigAdapter {
        // Clicks run through onGoodConfigItemClick, the same path onConfigsLoaded uses for the
        // automatic selection.
        val adapter = GoodConfigAdapter(true)
        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            onGoodConfigItemClick(adapter, clickedAdapter, view, position)
        }
        return adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before setUp has run, the binding and the number editor may not be ready, so nothing is
        // written; the keys match those setUp reads from draftBundle.
        if (isLoaded) {
            outState.putBoolean("autoRenew", autoRenew)
            outState.putInt("quantity", mBinding.numberEditSecond.currentNumber)
        }
    }

}
