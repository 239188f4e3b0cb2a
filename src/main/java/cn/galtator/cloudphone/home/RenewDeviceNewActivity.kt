/*
 * Lets the user choose cloud devices and pay to renew them, either through a payment dialog or
 * with a renewal code. One screen holds two lists. The first is a paged list of CvmItem rows
 * driven by RenewViewModel2.listState. The second is a grouped list of provider devices from
 * providerTypes, shown when the selected config's name equals the custom string; realMode says
 * which list is live. Intent extras choose between a home entry, with goods tabs, config chips and
 * ModeRenew, and a single-device entry in ModeCustom. Each change to the time filter, search text
 * or selection ends in refreshUi, and ids saved in the bundle are used up as each list arrives.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.create.adapter.ConfigAdapter
import cn.galtator.cloudphone.create.adapter.CvmAdapter
import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.create.adapter.DeviceTypes
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.helper.adapter.SimpleOnCheckListener
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.RenewMode.ModeCustom
import cn.galtator.cloudphone.home.RenewMode.ModeRenew
import cn.galtator.cloudphone.home.changezone.RealDeviceGroupAdapter
import cn.galtator.cloudphone.home.renew.RenewByCodeDialog
import cn.galtator.cloudphone.home.renew.RenewPayDialog
import cn.galtator.cloudphone.home.renew.filterLabel
import cn.galtator.cloudphone.home.renew.initRenewViews
import cn.galtator.cloudphone.home.renew.selectedRenewDevices
import cn.galtator.cloudphone.home.renew.updateDeviceListVisibility
import cn.galtator.cloudphone.home.renew.showRenewalFilterMenu
import cn.galtator.cloudphone.home.renew.updateAgreeCheckBox
import cn.galtator.cloudphone.mine.UseCodeActivity
import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.apiRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.GroupData
import cn.galtator.cloudphone.service.vo.ProviderTypes
import cn.galtator.cloudphone.widget.SpaceItemDecoration
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.britenia.baseview.FullScreenCompatActivity
import com.galtator.R
import com.galtator.databinding.ActivitRenewDeviceNewLayoutBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.tabs.TabLayout
import com.lxj.androidktx.core.click
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RenewDeviceNewActivity : FullScreenCompatActivity<ActivitRenewDeviceNewLayoutBinding>() {

    /**
     * Time filter from the menu: 0 shows everything, 1 keeps expired devices, and 2, 3 and 4 keep
     * devices expiring within the next one, two or three days. Both filterGroups and
     * filterItemsByTime receive it.
     */
    private var filterType: Int = 0

    override fun inflateBinding(inflater: LayoutInflater): ActivitRenewDeviceNewLayoutBinding {
        return ActivitRenewDeviceNewLayoutBinding.inflate(LayoutInflater.from(this))
    }

    override val isEdgeToEdge: Boolean
        get() = true

    /**
     * The order matters here. Intent extras must be read before setupConfig and the initial fetch
     * use mRenewParameters, and restored ids must be in place before the first list callbacks
     * arrive.
     */
    override fun setUp(savedInstanceState: Bundle?) {
        binding.initRenewViews()
        binding.titleBar.root.setBackgroundColor(getColor(R.color.u))
        readIntentExtras(intent)
        if (savedInstanceState != null) {
            // getInt returns -1 when the key is absent, and takeIf turns any negative value into
            // null, so a missing id is never mistaken for a real one.
            savedGoodId = savedInstanceState.getInt("renew.good", -1).takeIf { it >= 0 }
            savedChipId = savedInstanceState.getInt("renew.chip", -1).takeIf { it >= 0 }
            savedConfigId = savedInstanceState.getInt("renew.config", -1).takeIf { it >= 0 }
            // This is a mutable set because the list callbacks remove each id once it has been
            // re-applied, so each saved selection is restored only once.
            savedSelectedIds = savedInstanceState.getLongArray("renew.selected")?.toMutableSet()
            savedRealMode = savedInstanceState.getBoolean("renew.real")
            // coerceIn keeps a restored filter inside the 0 to 4 range that the filter functions
            // handle.
            filterType = savedInstanceState.getInt("renew.filter").coerceIn(0, 4)
            binding.tvFilter.text = filterLabel(filterType)
        }
        Log.d(TAG, "setUp: $mRenewParameters")
        binding.renewDeviceList.layoutManager = LinearLayoutManager(this)
        binding.renewDeviceList.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.z0)))
        // An area tap or a device check in the grouped list only needs the counters and buttons
        // recomputed, so both callbacks go to refreshUi.
        mRealDeviceAdapter = RealDeviceGroupAdapter(
            onAreaClick = { _, _, _, _ ->
                refreshUi()
            },
            onDeviceSelected = {
                refreshUi()
            }
        )
        binding.renewDeviceList.adapter = mRealDeviceAdapter
        binding.titleBar.title.text = getString(R.string.Cs)
        binding.titleBar.backButton.setOnClickListener(this::onBackClick)
        // The intent's ids seed the current good and config. A home entry may lack them;
        // loadConfigsForGood and updateConfigId fill them in later.
        mGoodId = mRenewParameters.goodId
        mConfigId = mRenewParameters.configId
        mGoodName = mRenewParameters.padName ?: mRenewParameters.loader?.padName
        binding.renewList.adapter = cvmAdapter
        // lifecycleScope starts on Main.immediate, so setupConfig runs synchronously until its
        // first suspension. By then it has already assigned mode, which the fetch launched below
        // reads.
        lifecycleScope.launch { setupConfig() }
        setupSearchWatcher()
        binding.tvSwitchMode.click { onSwitchModeClick(it) }
        binding.tvAll.setOnClickListener(this::onSelectAllClick)
        binding.emptyPanel.primaryButton.setOnClickListener(this::onSearchClick)
        binding.emptyPanel.secondaryButton.setOnClickListener(this::onClearSearchClick)
        binding.tvFilter.setOnClickListener(this::onFilterClick)
        viewModel.listState.observe(this, ::onRenewListChanged)
        viewModel.providerTypes.observe(this, ::onProviderTypesLoaded)
        // The initial fetch is skipped while the good id, config id or mode is still null, as on a
        // home entry without ids. In that case chip selection later triggers fetchList.
        lifecycleScope.launch {
            showLoading()
            val goodId = mGoodId
            val configId = mConfigId
            val currentMode = mode
            if (goodId != null && configId != null && currentMode != null) {
                viewModel.fetchData(goodId, configId, currentMode)
            }
            dismissLoading()
        }
        binding.btnRenewByCode.click { onRenewByCodeClick(it) }
        binding.btnRenew.click { onRenewClick(it) }
        refreshUi()
    }

    private fun onBackClick(view: View) = finish()

    private fun onSwitchModeClick(view: View) {
        toggleMode()
        refreshUi()
    }

    /**
     * canSelectAll comes from the last refreshUi. When it is true, at least one visible device is
     * unchecked and a tap checks everything; when it is false, a tap clears every check. Only
     * CvmItem.Renew rows carry a selection, so header rows are skipped.
     */
    private fun onSelectAllClick(view: View) {
        if (realMode) {
            if (canSelectAll) {
                mRealDeviceAdapter.checkAll()
            } else {
                mRealDeviceAdapter.uncheckAll()
            }
        } else {
            if (canSelectAll) {
                cvmAdapter.data.filterIsInstance<CvmItem.Renew>().forEach { it.isSelected = true }
                cvmAdapter.notifyDataSetChanged()
            } else {
                cvmAdapter.data.filterIsInstance<CvmItem.Renew>().forEach { it.isSelected = false }
                cvmAdapter.notifyDataSetChanged()
            }
        }
        refreshUi()
    }

    /**
     * The empty panel's primary button reruns the current query without the typing delay.
     */
    private fun onSearchClick(view: View) = search(binding.etSearch.text.toString(), immediately = true)

    /**
     * Resets both filters. The type is reset first, so the search that follows uses type 0. When
     * the field has text, clearing it fires the TextWatcher, which searches with an empty query.
     * When the field is already empty no watcher event occurs, so applyFilter is called directly.
     */
    private fun onClearSearchClick(view: View) {
        filterType = 0
        binding.tvFilter.text = filterLabel(filterType)
        KeyboardUtils.hideSoftInput(this)
        binding.etSearch.clearFocus()
        if (!binding.etSearch.text.isNullOrEmpty()) {
            binding.etSearch.text?.clear()
        } else {
            applyFilter()
        }
    }

    private fun onFilterClick(view: View) {
        view.showRenewalFilterMenu(this, filterType) { type, label ->
            onFilterSelected(type, label)
        }
    }

    /**
     * The type is stored first so that applyFilter and later list updates use it.
     */
    private fun onFilterSelected(type: Int, label: CharSequence) {
        filterType = type
        applyFilter()
        binding.tvFilter.text = label
    }

    /**
     * At least one device must be selected. A home entry, or more than one device, goes to
     * UseCodeActivity with each device's id, name and equipment id. A single device from a device
     * entry opens RenewByCodeDialog with the current good, config and name instead.
     */
    private fun onRenewByCodeClick(view: View) {
        val selectedDevices = getSelectedDevices()
        if (selectedDevices.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.yy))
            return
        }
        if (mRenewParameters.isFromHome()) {
            UseCodeActivity.start(this, selectedDevices.map { DeviceTypes.ItemData(it.deviceId, it.deviceName, it.equipmentId) })
        } else if (selectedDevices.size > 1) {
            UseCodeActivity.start(this, selectedDevices.map { DeviceTypes.ItemData(it.deviceId, it.deviceName, it.equipmentId) })
        } else {
            XPopup.Builder(this)
                .hasShadowBg(false)
                .asCustom(RenewByCodeDialog(this, mGoodId, mConfigId, selectedDevices.map { it.equipmentId.toString() }, mGoodName))
                .show()
        }
    }

    /**
     * In ModeRenew at least one device must be selected; ModeCustom may go on with an empty list.
     */
    private fun onRenewClick(view: View) {
        val devices = getSelectedDeviceIds()
        if (mode is ModeRenew && devices.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.yy))
            Log.w(TAG, "no devices are selected.")
            return
        }
        Log.d(TAG, "devices:$devices  mGoodName: $mGoodName  mGoodId:$mGoodId  mConfigId:$mConfigId")
        // The click is reported before the null checks below, so it is recorded even when no
        // dialog opens.
        Reporter.fire(REvent.ON_CLICK_RENEW_RENEW(mGoodName, mGoodId.toString()))
        val dialog = RenewPayDialog(true)
        // A missing good id, config id or name ends the click without any message.
        val goodId = mGoodId ?: return
        val configId = mConfigId ?: return
        val goodName = mGoodName ?: return
        // Uses the first selected device's name. When nothing is selected, or that name is null,
        // it falls back to the intent's padName.
        val padName = getSelectedDeviceNames().firstOrNull() ?: mRenewParameters.padName
        dialog.configure(goodId, configId, devices, goodName, padName, getCountryCode())
            .show(supportFragmentManager, "RemainingDialog_renew")
    }

    private fun onBuyCvmClick(view: View) {
        CvmActivity.start(this)
    }

    private fun onRemainingCountChanged(count: Int) {
        binding.tvDeviceCount.text = resources.getString(R.string.ad, count.toString())
    }

    private fun onConfigSelected(position: Int, itemData: Config) {
        updateConfigId(itemData)
    }

    /**
     * The chip to restore is the id saved across recreation if there is one, otherwise the
     * intent's configId. Whatever chip the adapter then reports as selected is applied at once,
     * which either starts a fetch or switches to the grouped view.
     */
    private fun onConfigListChanged(configs: List<Config>) {
        configAdapter.setList(configs)
        val chipId: Int? = savedChipId ?: mRenewParameters.configId
        if (chipId != null) configAdapter.selectByRenewId(chipId)
        configAdapter.getSelectedConfig()?.let { config -> updateConfigId(config) }
    }

    /**
     * Feeds the paged list. On Error the cached rows are cleared. On Success, a first page
     * replaces groups and a later page is appended; the time filter is then re-applied before the
     * rows go to cvmAdapter. The list views are touched only while the grouped view is not active.
     */
    private fun onRenewListChanged(state: ListState) {
        if (!realMode) {
            binding.renewList.isVisible = true
            binding.renewDeviceList.isVisible = false
        }
        if (state == ListState.Error) {
            groups = null
            cvmAdapter.setList(null)
            if (!realMode) {
                updateListState(hasRenewDevices = false, failed = true)
            }
        } else if (state is ListState.Success) {
            val page = state.pageResponse
            if (page != null && !page.isFirstPage) {
                val list = groups?.plus(state.records)
                groups = list
                val filtered = filterItemsByTime(list, filterType)
                cvmAdapter.setList(filtered?.toMutableList())
            } else {
                groups = state.records
                val filtered = filterItemsByTime(groups, filterType)
                cvmAdapter.setList(filtered?.toMutableList())
            }
            // Load-more stays open only when the page says more remain. Missing page info counts
            // as the end.
            if (page != null && !page.isEnd) {
                cvmAdapter.loadMoreModule.loadMoreComplete()
            } else {
                cvmAdapter.loadMoreModule.loadMoreEnd(mode is ModeCustom)
            }
            // Only device rows count, so a page holding nothing but headers still shows the empty
            // panel.
            val hasDevices = cvmAdapter.data.any { it is CvmItem.Renew }
            if (!realMode) {
                updateListState(hasDevices, false)
            }
        }
        // Restores a flat-list selection, but only when the saved state was not the grouped view
        // and the config matches the one saved. Each matched id is removed from the set, so it is
        // applied once, and ids not yet loaded wait for later pages.
        if (!savedRealMode && savedConfigId == mConfigId && savedSelectedIds != null) {
            groups.orEmpty().filterIsInstance<CvmItem.Renew>().forEach { device ->
                if (savedSelectedIds?.remove(device.equipmentId.toLong()) == true) {
                    device.isSelected = true
                }
            }
        }
        // Applies the caller's preselection only while no saved set exists; once one exists, even
        // if the loop above emptied it, this step is skipped. It checks only the rows currently
        // shown, so devices hidden by the time filter stay unselected.
        if (savedSelectedIds == null && selectedEquipmentIds.isNotEmpty()) {
            cvmAdapter.data.filterIsInstance<CvmItem.Renew>().forEach { device ->
                if (device.equipmentId in selectedEquipmentIds) {
                    device.isSelected = true
                }
            }
        }
        refreshUi()
    }

    /**
     * Builds the grouped view's data. Only provider types with custom equal to 1 become groups,
     * each named after its config and holding its renew equipment list. A selection saved from the
     * grouped view is re-checked here, and each id is removed once it has been applied.
     */
    private fun onProviderTypesLoaded(types: List<ProviderTypes>) {
        allGroups.clear()
        types.filter { it.custom == 1 }.forEach { providerTypes ->
            val list = providerTypes.renewEquipmentList?.toMutableList() ?: mutableListOf()
            if (savedRealMode && savedSelectedIds != null) {
                list.forEach { device ->
                    val equipmentId = device.equipmentId
                    if (equipmentId != null && savedSelectedIds?.remove(equipmentId) == true) {
                        device.isChecked = true
                    }
                }
            }
            allGroups.add(
                GroupData(
                    name = providerTypes.configName.toString(),
                    typeId = providerTypes.configId.toString(),
                    devices = list
                )
            )
        }
        // The unfiltered groups reach the adapter first. If the custom chip is already selected,
        // updateConfigId then replaces them with the time-filtered set and shows the grouped view.
        mRealDeviceAdapter.updateAreas(allGroups.toMutableList())
        val customText = resources.getString(R.string.Eo)
        val parameter = configAdapter.getSelectedConfig()
        if (parameter != null && parameter.configName == customText) {
            updateConfigId(parameter)
        }
    }

    /**
     * Every flat-list row loaded so far across pages, before time filtering. cvmAdapter shows a
     * filtered subset of the same item objects, so a selection flag set through either one is seen
     * by both.
     */
    private var groups: List<CvmItem>? = null

    private val viewModel: RenewViewModel2 by lazy { RenewViewModel2() }

    private lateinit var mRealDeviceAdapter: RealDeviceGroupAdapter
    /**
     * Unfiltered groups from the last providerTypes update. Search and the time filter always
     * start from this list, never from what the adapter shows.
     */
    private var allGroups = ArrayList<GroupData>()

    private lateinit var mRenewParameters: RenewParameters
    private var mGoodId: Int? = null
    private var mConfigId: Int? = null
    private var mGoodName: String? = null
    /**
     * Set while a goods tab is selected in code, so the tab listener does not load configs a
     * second time.
     */
    private var suppressSelection = false
    /**
     * True while the custom config is selected and the grouped list is shown instead of the paged
     * list.
     */
    private var realMode = false
    /**
     * The saved fields hold bundle state until the matching list arrives; a chip tap or a new
     * intent clears them.
     */
    private var savedConfigId: Int? = null
    private var savedChipId: Int? = null
    private var savedGoodId: Int? = null
    private var savedSelectedIds: MutableSet<Long>? = null
    private var savedRealMode = false
    /**
     * Equipment ids the caller passed to preselect in the flat list.
     */
    private var selectedEquipmentIds: Set<Int> = emptySet()
    private var mode: RenewMode? = null
    /**
     * Recomputed by refreshUi and read by the select-all button.
     */
    private var canSelectAll = true
    /**
     * The pending debounced search. It is cancelled whenever a new search starts or the list is
     * refetched.
     */
    private var searchJob: Job? = null

    /**
     * The load-more listener asks the view model for the next page, which later arrives through
     * listState as a page that is not the first.
     */
    private val cvmAdapter: CvmAdapter by lazy {
        CvmAdapter().apply {
            listener = SelectListener(this@RenewDeviceNewActivity)
            loadMoreModule.setOnLoadMoreListener { onCvmLoadMore() }
        }
    }

    val flexLayoutManager: FlexboxLayoutManager by lazy {
        FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
    }

    private val configAdapter: ConfigAdapter by lazy {
        ConfigAdapter(R.layout.c3, null, true).apply {
            // A chip tap by the user discards any restored state, so old selections are not
            // re-applied to the new config. Clearing the search text also fires the TextWatcher.
            setOnItemClickListener { _, _, position ->
                savedSelectedIds = null
                savedChipId = null
                savedConfigId = null
                savedGoodId = null
                binding.etSearch.text?.clear()
                invoke(position) { index, config -> onConfigSelected(index, config) }
            }
        }
    }

    private fun onCvmLoadMore() {
        Log.d(TAG, "setOnLoadMoreListener")
        lifecycleScope.launch { viewModel.loadMore() }
    }

    /**
     * In ModeCustom the renew button is tapped in code, so the pay dialog opens straight away.
     */
    private fun clickRenewIfCustom() {
        if (mode is ModeCustom) {
            binding.btnRenew.performClick()
        }
    }

    /**
     * 刷新界面状态
     */
    private fun refreshUi() {
        // This counts selected rows among all loaded rows, including rows hidden by the time
        // filter, while checked below counts only visible rows. The button label uses the first
        // count and select-all uses the second. For example, with 5 rows loaded, 2 of them
        // selected and one of those hidden, the label counts 2 while checked is 1.
        var selected = groups.orEmpty().count { it is CvmItem.Renew && it.isSelected }
        if (realMode) {
            selected = mRealDeviceAdapter.checkedCount()
        }
        val total: Int
        val checked: Int
        if (realMode) {
            total = mRealDeviceAdapter.totalDeviceCount()
            checked = selected
        } else {
            val devices = cvmAdapter.data.filterIsInstance<CvmItem.Renew>()
            total = devices.size
            checked = devices.count { it.isSelected }
        }
        // Select-all stays armed while the list is empty or any visible device is unchecked. For
        // example, total 3 and checked 3 give false, so the next tap clears the checks.
        canSelectAll = total == 0 || checked < total
        binding.updateAgreeCheckBox(total, checked)
        // ModeCustom always allows renewing, even with nothing selected.
        binding.btnRenew.isEnabled = mode is ModeCustom || selected > 0
        binding.btnRenewByCode.isEnabled = getSelectedDevices().isNotEmpty()
        if (mode is ModeCustom) {
            binding.btnRenew.text = resources.getString(R.string.us)
            binding.btnRenew.isSelected = true
        } else {
            if (selected > 0) {
                binding.btnRenew.text = resources.getString(R.string.Zc, selected)
                binding.btnRenew.isSelected = true
            } else {
                binding.btnRenew.text = resources.getString(R.string.us)
                binding.btnRenew.isSelected = false
            }
            // On a home entry, the name used for reporting and payment becomes the first selected
            // device's name combined with the chosen config's name. With no selection or no chip,
            // the early return keeps the previous name.
            if (mRenewParameters.isFromHome()) {
                val deviceName = cvmAdapter.data.filterIsInstance<CvmItem.Renew>().firstOrNull { it.isSelected }?.deviceName ?: return
                val configName = configAdapter.getSelectedConfig()?.configName ?: return
                mGoodName = resources.getString(R.string.dz, deviceName, configName)
            }
        }
    }

    /**
     * 更新配置id
     */
    fun updateConfigId(itemData: Config) {
        val customText = resources.getString(R.string.Eo)
        // A config counts as the custom one only when its name matches the localized string. In
        // that branch mConfigId comes from configId, while the other branch takes the selected
        // chip's id through loadConfigId before it fetches.
        if (itemData.configName == customText) {
            realMode = true
            val filter = filterGroups(allGroups, filterType)
            mRealDeviceAdapter.updateAreas(filter.toMutableList())
            updateEmptyState(filter.isNotEmpty())
            mGoodName = customText
            // The flat list is hidden; updateEmptyState above chooses between the grouped list and
            // the empty panel.
            binding.renewList.isVisible = false
            mConfigId = itemData.configId
        } else {
            realMode = false
            binding.renewList.isVisible = true
            // Leaving the grouped view clears its checks, so going back to it starts with nothing
            // selected.
            mRealDeviceAdapter.uncheckAll()
            binding.renewDeviceList.isVisible = false
            binding.emptyPanel.root.isVisible = false
            loadConfigId()
            fetchList()
        }
        refreshUi()
    }

    /**
     * 搜索输入监听
     */
    private fun setupSearchWatcher() {
        // Every keystroke starts a search. For the flat list, search applies the delay; the
        // grouped view filters synchronously.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = search(s?.toString().orEmpty())
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    /**
     * 搜索设备
     */
    fun search(query: String, immediately: Boolean = false) {
        // Cancelling the previous job restarts the 250 ms wait on each keystroke, so only the last
        // query of a burst reaches the view model.
        searchJob?.cancel()
        if (realMode) {
            searchDevices(query)
        } else {
            searchJob = lifecycleScope.launch {
                searchDefault(immediately, query)
            }
        }
    }

    private suspend fun searchDefault(immediately: Boolean, query: String) = searchDevices(immediately, query)

    /**
     * Filters the grouped view locally: the time filter first, then a case-insensitive query. A
     * group whose name matches is kept whole. Any other group is kept, expanded, with only the
     * devices whose padName or equipment id contains the query; for example, query "12" keeps
     * device 3120 from a group named "Asia". A blank query keeps all time-filtered groups.
     */
    fun searchDevices(query: String) {
        val groups = filterGroups(allGroups, filterType).toMutableList()
        if (query.isNotBlank()) {
            val filteredGroups = mutableListOf<GroupData>()
            groups.forEach { group ->
                if (group.name.contains(query, ignoreCase = true)) {
                    filteredGroups.add(group)
                } else {
                    val filteredDevices = group.devices.filter { device ->
                        (device.padName ?: "").contains(query, ignoreCase = true) ||
                                device.equipmentId?.toString()?.contains(query, ignoreCase = true) == true
                    }
                    if (filteredDevices.isNotEmpty()) {
                        // copy leaves the group in allGroups unchanged; only the copy that is
                        // shown gets narrowed and expanded.
                        filteredGroups.add(group.copy(isExpanded = true, devices = filteredDevices))
                    }
                }
            }
            groups.clear()
            groups.addAll(filteredGroups)
        }
        mRealDeviceAdapter.updateAreas(groups.toMutableList())
        updateEmptyState(groups.isNotEmpty())
        refreshUi()
    }

    /**
     * Returns copies of the groups, narrowed to devices whose expiry timestamp fits filterType. A
     * missing or unparsable timestamp becomes 0, so it counts as expired under type 1 and is left
     * out by types 2 to 4. Groups left with no devices are dropped, even under type 0.
     */
    fun filterGroups(groups: List<GroupData>?, filterType: Int): List<GroupData> {
        if (groups == null) return emptyList()
        val now = System.currentTimeMillis()
        return groups.mapNotNull { group ->
            val filtered = if (filterType == 0) group.devices else group.devices.filter { device ->
                val timeTamp = device.signExpirationTimeTamp?.toLongOrNull() ?: 0L
                when (filterType) {
                    1 -> timeTamp <= now
                    // 86 400 000 ms is 24 hours, so types 2, 3 and 4 reach one, two and three days
                    // ahead. With now at 0, an expiry at 90 000 000 fails type 2 but passes type
                    // 3.
                    2 -> timeTamp > now && timeTamp <= now + 86400000L
                    3 -> timeTamp > now && timeTamp <= now + 172800000L
                    4 -> timeTamp > now && timeTamp <= now + 259200000L
                    else -> true
                }
            }
            if (filtered.isEmpty()) null else group.copy(devices = filtered.toMutableList())
        }
    }

    /**
     * Applies the same time rule to the flat rows' deviceTimeRemaining. Non-device rows are always
     * kept and come back ahead of every device row, so the result is all headers first, then the
     * kept devices in their original order. Null input stays null.
     */
    private fun filterItemsByTime(items: List<CvmItem>?, filterType: Int): List<CvmItem>? {
        if (items == null) return null
        var devices = items.filterIsInstance<CvmItem.Renew>()
        val now = System.currentTimeMillis()
        devices = when (filterType) {
            1 -> devices.filter { it.deviceTimeRemaining <= now }
            2 -> devices.filter { it.deviceTimeRemaining > now && it.deviceTimeRemaining <= now + 86400000L }
            3 -> devices.filter { it.deviceTimeRemaining > now && it.deviceTimeRemaining <= now + 172800000L }
            4 -> devices.filter { it.deviceTimeRemaining > now && it.deviceTimeRemaining <= now + 259200000L }
            else -> devices
        }
        val headers = items.filter { it !is CvmItem.Renew }
        return headers + devices
    }

    /**
     * Re-applies the current filter to data already loaded, without fetching. In the grouped view
     * it goes through searchDevices, so the search text stays applied.
     */
    fun applyFilter() {
        if (realMode) {
            searchDevices(binding.etSearch.text.toString())
            return
        }
        val list = filterItemsByTime(groups, filterType)
        cvmAdapter.setList(list?.toMutableList())
        // While a time filter is active load-more is ended; going back to type 0 re-opens it.
        if (filterType != 0) {
            cvmAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            cvmAdapter.loadMoreModule.loadMoreComplete()
        }
        updateListState(list.orEmpty().any { it is CvmItem.Renew }, false)
        refreshUi()
    }

    /**
     * Switching to ModeCustom needs the intent's equipment id. Without it mode stays as it was,
     * yet the list is still cleared and refetched. The header controls are swapped to match the
     * resulting mode.
     */
    private fun toggleMode() {
        if (mode is ModeCustom) {
            mode = ModeRenew
            Reporter.fire(REvent.ON_CLICK_RENEW_BATCH(mGoodName))
        } else {
            Reporter.fire(REvent.ON_CLICK_RENEW_CHANGE_SINGLE(mGoodName))
            mRenewParameters.equipmentId?.let { mode = ModeCustom(it) }
        }
        // Clearing first keeps rows from the old mode off screen until the new fetch arrives.
        cvmAdapter.setList(null)
        if (mode is ModeCustom) {
            binding.tvAll.isVisible = false
            binding.llSearch.isVisible = false
            binding.tvDeviceCount.isVisible = false
            binding.tvSwitchMode.text = resources.getString(R.string.Ss)
        } else {
            binding.tvAll.isVisible = true
            binding.llSearch.isVisible = true
            binding.tvDeviceCount.isVisible = false
            binding.tvSwitchMode.text = resources.getString(R.string.Ts)
        }
        fetchList()
    }

    /**
     * Any pending search is cancelled, so a delayed query from the old list does not run after the
     * refetch starts. The fetch is skipped while the good id, config id or mode is null.
     */
    private fun fetchList() {
        searchJob?.cancel()
        lifecycleScope.launch {
            viewModel.fetchData(
                mGoodId ?: return@launch,
                mConfigId ?: return@launch,
                mode ?: return@launch
            )
        }
    }

    /**
     * Passes both lists' state and realMode to selectedRenewDevices. The ids and names below are
     * derived from this result.
     */
    fun getSelectedDevices(): List<CvmItem.Renew> =
        selectedRenewDevices(groups, mRealDeviceAdapter.getAllSelectedDevices(), realMode)

    private fun getSelectedDeviceIds(): List<String> = getSelectedDevices().map { it.equipmentId.toString() }
    private fun getSelectedDeviceNames(): List<String?> = getSelectedDevices().map { it.deviceName }

    /**
     * Takes the country from the first selected device of whichever list is live, and returns null
     * when nothing is selected.
     */
    private fun getCountryCode(): String? {
        if (realMode) {
            return mRealDeviceAdapter.getAllSelectedDevices().firstOrNull()?.armCountry
        }
        return groups?.filterIsInstance<CvmItem.Renew>()?.firstOrNull { it.isSelected }?.loader?.countryCode
    }

    /**
     * 处理配置id
     */
    private fun loadConfigId() {
        // Uses the chip's id field here, while the custom branch of updateConfigId uses configId.
        configAdapter.getSelectedConfig()?.let { mConfigId = it.id }
    }

    /**
     * Visibility for the grouped view: the flat list is always hidden here, and the empty panel
     * shows when no group survived filtering.
     */
    fun updateEmptyState(hasResults: Boolean) {
        binding.renewList.isVisible = false
        binding.renewDeviceList.isVisible = hasResults
        binding.emptyPanel.root.isVisible = !hasResults
        if (!hasResults) {
            showResultState(false)
        }
    }

    /**
     * Visibility for the flat list, the counterpart of updateEmptyState.
     */
    fun updateListState(hasRenewDevices: Boolean, failed: Boolean) {
        binding.renewDeviceList.isVisible = false

        if (hasRenewDevices) {
            binding.emptyPanel.root.isVisible = false
            // Detaching and re-attaching the same adapter makes the RecyclerView drop its views
            // and bind every row again. The posted relayout runs after that pass.
            binding.renewList.adapter = null
            binding.renewList.adapter = cvmAdapter
            binding.renewList.isVisible = true
            binding.renewList.post { relayoutViews() }
        } else {
            binding.renewList.isVisible = false
            showResultState(failed)
            binding.emptyPanel.root.isVisible = true
        }
    }

    fun showResultState(isFailed: Boolean = false) =
        binding.updateDeviceListVisibility(!isFailed, filterType != 0 || !binding.etSearch.text.isNullOrEmpty())

    /**
     * Requests layout on the list, its container and the decor view, so sizes are recomputed after
     * the list content changes.
     */
    private fun relayoutViews() {
        binding.renewList.requestLayout()
        binding.layNormal.requestLayout()
        window.decorView.requestLayout()
    }

    /**
     * The int-array extra from start wins. Otherwise ids come from a serializable "cvm_list",
     * keeping only its CvmItem.Renew elements. Without parameters an all-null RenewParameters is
     * used, which isFromHome treats as a home entry.
     */
    private fun readIntentExtras(source: Intent?) {
        selectedEquipmentIds = source?.getIntArrayExtra(EXTRA_RENEW_SELECTED_EQUIPMENT_IDS)?.toSet()
            ?: (source?.getSerializableExtra("cvm_list") as? List<*>)
                .orEmpty()
                .filterIsInstance<CvmItem.Renew>()
                .map { it.equipmentId }
                .toSet()
        mRenewParameters = source?.getParcelableExtra(EXTRA_RENEW_PARAMETERS)
            ?: RenewParameters(null, null, null, null, null)
    }

    /**
     * Loads the goods for the tab row. A failed response hides the tabs, and an empty list
     * switches to the empty layout with a buy button. Otherwise the tabs are added unselected,
     * then the saved or intent good is selected, or the first tab when neither matches.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private suspend fun setupGoodsAdapter() {
        val response = apiRequest { getGoodMonthListNew(true) }
        if (response.isBad()) {
            binding.tabGoods.isVisible = false
            return
        }
        val items = response.data ?: emptyList()
        if (items.isEmpty()) {
            binding.layEmpty.isVisible = true
            binding.layNormal.isVisible = false
            binding.tvBuyCvm.click { onBuyCvmClick(it) }
            return
        }
        binding.layEmpty.isVisible = false
        binding.layNormal.isVisible = true
        binding.tabGoods.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (suppressSelection) return
                (tab.tag as? CloudGood)?.let { loadConfigsForGood(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        binding.tabGoods.isVisible = true
        binding.tabGoods.removeAllTabs()
        items.forEach {
            binding.tabGoods.addTab(
                binding.tabGoods.newTab().apply {
                    text = it.goodName
                    tag = it
                }, false
            )
        }
        val targetGoodId = savedGoodId ?: mRenewParameters.goodId
        val toSelect = items.indexOfFirst { it.goodId == targetGoodId }.takeIf { it >= 0 } ?: 0
        // The flag keeps the tab listener from loading configs while the tab is selected here, so
        // configs are loaded only by the explicit call after it.
        suppressSelection = true
        binding.tabGoods.getTabAt(toSelect)?.select()
        suppressSelection = false
        loadConfigsForGood(items[toSelect])
    }

    fun loadConfigsForGood(item: CloudGood) {
        // mGoodId is set before the async load, so any fetch after this point uses the new good.
        mGoodId = item.goodId
        lifecycleScope.launch {
            viewModel.loadConfigs(item.goodId.toString(), this@RenewDeviceNewActivity)
        }
    }

    /**
     * Home entry: ModeRenew with config chips. It loads all real configs, plus the passed good's
     * configs when a good id was given, and builds goods tabs only when no good id was passed.
     * Device entry: ModeCustom for the passed equipment, with the loader selected in the view
     * model and its name shown instead of chips.
     */
    private suspend fun setupConfig() {
        if (mRenewParameters.isFromHome()) {
            binding.btnRenew.isVisible = mRenewParameters.shouldShowRenew()
            mode = ModeRenew
            binding.llHeaderVersion.isVisible = true
            binding.rvVersion.isVisible = true
            binding.tvVersion.isVisible = false
            binding.llHeader.isVisible = false
            binding.tvSwitchMode.isVisible = false
            binding.tvAll.isVisible = true
            binding.llSearch.isVisible = true
            binding.rvVersion.layoutManager = flexLayoutManager
            binding.rvVersion.adapter = configAdapter
            viewModel.configs.observe(this) {
                onConfigListChanged(it)
            }
            binding.tvDeviceCount.isVisible = false
            lifecycleScope.launch {
                viewModel.loadAllRealConfigs()
                val goodId = mRenewParameters.goodId?.toString() ?: return@launch
                viewModel.loadConfigs(goodId, this@RenewDeviceNewActivity)
            }
            if (mRenewParameters.goodId == null) {
                setupGoodsAdapter()
            }
        } else {
            mRenewParameters.equipmentId?.let { equipmentId ->
                val customMode = ModeCustom(equipmentId)
                mode = customMode
                mRenewParameters.loader?.let { loader ->
                    viewModel.selectLoader(loader, customMode)
                    binding.tvVersion.text = loader.padName
                }
            }
            binding.tvSwitchMode.isVisible = true
            binding.llHeaderVersion.isVisible = false
            binding.rvVersion.isVisible = false
            binding.tvVersion.isVisible = true
            binding.llHeader.isVisible = true
            binding.tvAll.isVisible = false
            binding.llSearch.isVisible = false
            binding.tvDeviceCount.isVisible = false
        }
        // Posting delays the click in code until the current setup pass has finished.
        binding.btnRenew.post {
            clickRenewIfCustom()
        }
        viewModel.total.observe(this, ::onRemainingCountChanged)
    }

    /**
     * Enter is consumed on both press and release, so it never reaches the focused view. The
     * search runs once, on a release that was not cancelled, and skips the typing delay.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
                search(binding.etSearch.text.toString(), true)
                KeyboardUtils.hideSoftInput(this)
            }
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    /**
     * start uses CLEAR_TOP with SINGLE_TOP, so an existing instance gets the new request here.
     * Restored state is dropped and the new extras replace the old ones.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        savedGoodId = null
        savedChipId = null
        savedConfigId = null
        savedSelectedIds = null
        savedRealMode = false
        readIntentExtras(intent)
    }

    /**
     * The saved selection joins the current checks with ids not yet re-applied from an earlier
     * restore, so a second recreation before the list loads keeps them. toLongOrNull drops any id
     * that is not numeric.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mGoodId?.let { outState.putInt("renew.good", it) }
        mConfigId?.let { outState.putInt("renew.config", it) }
        configAdapter.getSelectedConfig()?.id?.let { outState.putInt("renew.chip", it) }
        outState.putBoolean("renew.real", realMode)
        outState.putInt("renew.filter", filterType)
        outState.putLongArray(
            "renew.selected",
            ((getSelectedDeviceIds().mapNotNull { it.toLongOrNull() }) + (savedSelectedIds ?: emptySet())).distinct().toLongArray()
        )
    }

    private suspend fun loadData() {
        fetchList()
    }

    /**
     * A query that is typed and not empty waits 250 ms first; an empty query searches at once.
     */
    private suspend fun searchDevices(immediate: Boolean, query: String) {
        // Debounce typed queries before searching
        if (!immediate && query.isNotEmpty()) {
            kotlinx.coroutines.delay(250L)
        }
        viewModel.search(query)
    }

    private suspend fun fetchGoodsResponse(cloudService: CloudService): BaseResponseV2<List<CloudGood>> {
        return cloudService.getGoodMonthListNew(true)
    }

    /**
     * Any checkbox change in the flat list recomputes the counters and buttons.
     */
    private class SelectListener(
        private val activity: RenewDeviceNewActivity
    ) : SimpleOnCheckListener<String> {
        override fun onCheck(position: Int, value: String, view: View, checked: Boolean) {
            activity.refreshUi()
        }
    }

    /**
     * Loads configs for the CloudGood stored as the tab's tag, unless suppressSelection is set.
     */
    private class GoodTabListener(
        private val activity: RenewDeviceNewActivity
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val good = tab?.getTag() as? CloudGood ?: return
            if (activity.suppressSelection) {
                return
            }
            activity.loadConfigsForGood(good)
        }
    }

    /**
     * Wraps a function as a LiveData Observer. equals and hashCode follow the wrapped function, so
     * two wrappers of the same function compare equal.
     */
    private class FunctionObserver<T>(
        private val function: Function1<in T, Unit>
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return this.getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                return false
            }
        }

        override fun hashCode(): Int {
            return this.getFunctionDelegate().hashCode()
        }

        override fun getFunctionDelegate(): Function<*> {
            return this.function
        }
    }

    companion object {
        const val TAG = "RenewDeviceNewActivity"
        const val EXTRA_RENEW_PARAMETERS = "RENEW_PARAMETER"
        const val EXTRA_RENEW_SELECTED_EQUIPMENT_IDS = "renew_selected_equipments"

        /**
         * Both the parameters and the preselection are optional, and selectedEquipIds takes
         * priority over the device list. The jump is reported after startActivity, with the good
         * and config ids as strings.
         */
        fun start(
            context: Context,
            renewParameters: RenewParameters? = null,
            selectedDevices: List<CvmItem.Renew>? = null,
            selectedEquipIds: IntArray? = null
        ) = Intent(context, RenewDeviceNewActivity::class.java).run {
            putExtra(EXTRA_RENEW_PARAMETERS, renewParameters)
            android.util.Log.d(TAG, "start: renewParameters = $renewParameters")
            putExtra(EXTRA_RENEW_SELECTED_EQUIPMENT_IDS, selectedEquipIds ?: selectedDevices?.map { it.equipmentId }?.toIntArray())
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(this)
            Reporter.fire(REvent.ON_JUMP_RENEW(toPage = RenewDeviceNewActivity::class.java.simpleName, goodId = renewParameters?.goodId?.toString(), configId = renewParameters?.configId?.toString()))
        }
    }
}
