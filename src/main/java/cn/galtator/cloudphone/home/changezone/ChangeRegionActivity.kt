/*
 * Lets the user pick devices and a target country, then hands both to
 * ChangeRegionProgressActivity. initView starts two independent loads: countries fill a 3-column
 * grid adapter, and the device list (renewPhoneList) is enriched with config data, pre-checked
 * from the intent extra, and grouped three ways. A filter popup picks country, config or group
 * mode. A tab then narrows the grouped devices into filteredGroups, which a search box narrows
 * further by padName. Check marks live on the shared device objects, so onConfirmClick reads them
 * straight from renewResList whatever view is showing.
 */
package cn.galtator.cloudphone.home.changezone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.safeApiCall
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GroupData
import cn.galtator.cloudphone.service.vo.RenewEquipmentList
import cn.galtator.cloudphone.service.vo.RenewRes
import cn.galtator.cloudphone.service.vo.ReplaceDeviceRequest
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.databinding.ActivityChangeRegionBinding
import com.galtator.utils.hide
import com.galtator.utils.show
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ChangeRegionAdapter

class ChangeRegionActivity : FullScreenCompatActivity<ActivityChangeRegionBinding>() {

    companion object {
        /**
         * The extra is stored under "_extra_", the key loadGroupListAll reads back to find the
         * devices to pre-check.
         */
        @JvmStatic
        fun start(context: Context, extras: EquipmentIdsExtras?) {
            val intent = Intent(context, ChangeRegionActivity::class.java)
                .putExtra("_extra_", extras)
            context.startActivity(intent)
        }

        /** Opens the tabs of [type] (0 country, 1 config, other group), as picked in the filter popup. */
        @JvmStatic
        fun selectTabOf(host: ChangeRegionActivity, type: Int) = host.selectTab(type)
    }

    /**
     * Last highlighted tab, restyled to normal when the next one is highlighted; after renderTabs
     * clears the row it may still point at a removed view.
     */
    private var selectedTab: TextView? = null
    /**
     * Assigned in initView before any listener or load can call updateAreas on it.
     */
    private lateinit var changeRegionAdapter: ChangeRegionAdapter
    /**
     * Its callback hides textOne, the sold-out message that onConfirmClick shows.
     */
    private val areaAdapter: ChangeRegionAreaAdapter by lazy {
        ChangeRegionAreaAdapter { binding.textOne.hide() }
    }

    /**
     * Raw renewPhoneList response; source for every grouping, both tab lists and the confirm
     * selection. Empty until the load succeeds with data.
     */
    private var renewResList: List<RenewRes> = emptyList()

    /** 按国家分组的设备列表(配置 tab 使用) */
    private var countryGroups: List<GroupData> = emptyList()
    /** 按配置分组的设备列表(国家 tab 使用) */
    private var configGroups: List<GroupData> = emptyList()
    /** 按分组分组的设备列表 */
    private var groupGroups: List<GroupData> = emptyList()

    /** 国家 tab */
    private var countryTabs: List<RegionTab> = emptyList()
    /** 配置 tab */
    private var configTabs: List<RegionTab> = emptyList()

    /** 当前 tab 过滤后的数据,搜索基于此数据 */
    private var filteredGroups: List<GroupData> = emptyList()

    override fun inflateBinding(inflater: LayoutInflater): ActivityChangeRegionBinding {
        return ActivityChangeRegionBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)

        // 返回
        binding.titleBinding.backButton.setOnClickListener { finish() }
        binding.titleBinding.titleText.text = getString(R.string.l3)

        // 区域列表: 3 列网格
        binding.recyclerOne.layoutManager = GridLayoutManager(binding.recyclerOne.context, 3)
        binding.recyclerOne.adapter = areaAdapter

        // 设备列表
        binding.recyclerTwo.layoutManager = LinearLayoutManager(this)
        // Both adapter callbacks only hide the sold-out message.
        changeRegionAdapter = ChangeRegionAdapter(
            { _, _, _, _ ->
                binding.textOne.hide()
            },
            {
                binding.textOne.hide()
            }
        )
        binding.recyclerTwo.adapter = changeRegionAdapter

        // 搜索
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, including the setText("") in replaceRegion, so each tab switch
            // re-submits filteredGroups and fires a search report.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onSearchTextChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 确认更换
        binding.appCompatText.setOnClickListener { onConfirmClick() }

        // 顶部筛选 button
        binding.textTwo.setOnClickListener { showRegionPopup(it) }

        // 加载国家配置
        loadCountryConfigs()

        // 加载分组列表
        loadGroupListAll()
    }

    /**
     * Checks run in this order, and each stops the flow on failure: at least one checked device,
     * then a selected country, then that country not sold out.
     */
    private fun onConfirmClick() {
        //根据 selected 设备执行更换
        val selectedSet = mutableListOf<RenewEquipmentList>()
        // Check marks live on the shared device objects. Filtering and data class copy keep the
        // same instances, so a box ticked in any filtered view is seen here. Every loaded device
        // is counted, including those that belong to no group.
        renewResList.forEach { renew ->
            renew.providerTypes?.forEach { selectedSet.addAll(it.renewEquipmentList.orEmpty()) }
        }

        // Deduplicates a device listed under several provider types or renew entries; devices with
        // a null equipmentId all collapse into one entry.
        val selected = selectedSet
            .filter { it.isChecked }
            .distinctBy { it.equipmentId }

        if (selected.isEmpty()) {
            ToastUtils.showShort(getString(R.string.Sn))
            return
        }

        // selectedCountry() is null until the user picks a cell in the country grid, for example
        // when the country load failed and the grid is empty.
        val armMaxCountCountry = areaAdapter.selectedCountry() ?: run {
            ToastUtils.showShort(getString(R.string.fo))
            return
        }

        // 已售罄时显示库存提示，不可更换
        if (armMaxCountCountry.sellOutFlag) {
            // Null config names are dropped but repeats are kept, e.g. two checked devices of
            // config "A" and one of "B" give "A,A,B".
            val groupName = selected.mapNotNull { item ->
                item.configName
            }.joinToString(",")

            binding.textOne.show()
            binding.textOne.text = String.format(resources.getString(R.string.ms), armMaxCountCountry.armCountryMsg, groupName)
            return
        }

        // e.g. checked ids 12 and 40 give "12,40" in the report.
        val equipmentIds = selected.map { it.equipmentId }.joinToString(",")
        Reporter.fireV2(
            REvent.region_change("region_change_confirm", armMaxCountCountry.armCountryCode, equipmentIds)
        )

        // The activity closes itself, so returning from the progress screen does not land back
        // here.
        ChangeRegionProgressActivity.start(this, ChangeRegionProgressExtras(selected, armMaxCountCountry))
        finish()
    }

    // ── 弹窗（国家/配置/分组 切换） ──

    private fun showRegionPopup(view: View) {
        val options = mapOf(
            1 to getString(R.string.Gv),
            2 to getString(R.string.Jv),
            3 to getString(R.string.Ev)
        )
        // No entry is pre-marked, whichever mode is currently showing.
        val items = options.map { (key, name) ->
            GeneralListItemDto(key, name, false)
        }.toMutableList()
        val pop = GeneralCloudFileListFromTopPop(this, items)
        pop.setItemClickListener(ChangeRegionFilterListener(this))
        pop.s0(view)
    }

    /**
     * 0 is country, 1 is config and any other value is group; ChangeRegionFilterListener maps the
     * popup's 1..3 keys onto these. With no argument the country tabs are shown.
     */
    private fun selectTab(type: Int = 0) {
        // The text of textTwo, the popup's anchor, is set to the chosen mode's label.
        when (type) {
            0 -> {
                binding.textTwo.text = getString(R.string.Gv)
                renderTabs(countryTabs)
            }
            1 -> {
                binding.textTwo.text = getString(R.string.Jv)
                renderTabs(configTabs)
            }
            else -> {
                binding.textTwo.text = getString(R.string.Ev)
                //分组使用，隐藏tab
                renderTabs(emptyList())
            }
        }
    }

    private fun renderTabs(tabs: List<RegionTab>) {
        // Old tab views go first; otherwise each mode switch would append to the previous tabs.
        binding.linearOne.removeAllViews()
        if (tabs.isEmpty().not()) {
            // The first tab is highlighted and applied right away, so each render resets the
            // device filter and clears the search.
            tabs.forEachIndexed { index, tabData ->
                val tabView = createTabView(getLabel(tabData))
                tabView.setOnClickListener {
                    highlightTab(tabView)
                    replaceRegion(tabData)
                }
                binding.linearOne.addView(tabView)
                if (index == 0) {
                    highlightTab(tabView)
                    replaceRegion(tabData)
                }
            }
        } else {
            //分组使用，隐藏tab
            replaceRegion(RegionTab.Model("", 3))
        }
    }

    private fun highlightTab(tabView: TextView) {
        // Only one tab carries the highlight colour and background at a time.
        selectedTab?.apply {
            setTextColor(ContextCompat.getColor(this@ChangeRegionActivity, R.color.armdeviceInfo_f))
            background = null
        }
        tabView.setTextColor(ContextCompat.getColor(this@ChangeRegionActivity, R.color.armdeviceCollect_c))
        tabView.setBackgroundResource(R.drawable.C)
        selectedTab = tabView
    }

    /**
     * 根据 tab 类型过滤设备列表。
     *
     * @param tabData 当前选中的 tab 数据
     */
    private fun replaceRegion(tabData: RegionTab) {
        // Country tabs filter the config groups, and config tabs filter the country groups. For
        // example, a country tab shows config groups trimmed to that country's devices, and a
        // config tab shows country groups trimmed to that config.
        val backupList = when (typeOf(tabData)) {
            0 -> {
                configGroups
            }
            1 -> {
                countryGroups
            }
            else -> {
                groupGroups
            }
        }

        //筛选，重建可用列表
        if (typeOf(tabData) == 0 || typeOf(tabData) == 1) {
            val list = mutableListOf<GroupData>()
            backupList.forEach {
                val devices = when (typeOf(tabData)) {
                    // 按国家筛选
                    0 -> {
                        // e.g. a tab with filterTag "JP" keeps only devices whose armCountry is
                        // "JP" in each config group.
                        it.devices.filter {
                            it.armCountry == filterTagOf(tabData)
                        }.toMutableList()
                    }

                    // 按配置筛选 (configId 匹配,"-1" 用 custom==1)
                    1 -> {
                        // The "-1" tag comes from buildConfigTabs' "other" tab; it matches on
                        // custom rather than configId.
                        if (filterTagOf(tabData) == "-1") {
                            // 其他 tab: custom == 1 的设备
                            it.devices.filter {
                                it.custom == 1
                            }.toMutableList()
                        } else {
                            it.devices.filter {
                                it.configId.toString() == filterTagOf(tabData)
                            }.toMutableList()
                        }
                    }
                    else -> emptyList<RenewEquipmentList>().toMutableList()
                }
                // Groups left with no matching devices are dropped, so no empty headers are shown.
                if (devices.isNotEmpty()) {
                    // copy swaps only the list; the device objects, and their isChecked flags,
                    // stay shared with renewResList.
                    val groupData = it.copy(devices = devices)
                    list.add(groupData)
                }
            }
            // Search works only within this filtered set, so a query never brings back devices the
            // tab excluded.
            filteredGroups = list
            changeRegionAdapter.updateAreas(list.toMutableList())
            binding.editText.setText("")
        } else {
            //分组，不需要重建可用列表
            filteredGroups = backupList
            changeRegionAdapter.updateAreas(backupList.toMutableList())
            binding.editText.setText("")
        }
    }

    private fun onSearchTextChanged(query: String) {
        // Fired for every change, blank queries included.
        Reporter.fireV2(REvent.region_change("region_search", query))
        if (query.isBlank()) {
            changeRegionAdapter.updateAreas(filteredGroups.toMutableList())
            return
        }
        val filtered = mutableListOf<GroupData>()
        filteredGroups.forEach {
            // Case-insensitive substring match; e.g. "ab" matches padName "Lab-01". Devices with a
            // null padName never match.
            val subDevices = it.devices.filter {
                (it.padName?.contains(query, ignoreCase = true) ?: false)
            }.toMutableList()
            if (subDevices.isNotEmpty()) {
                filtered.add(
                    element = it.copy(devices = subDevices)
                )
            }
        }
        changeRegionAdapter.updateAreas(filtered.toMutableList())
    }

    /** 加载分组列表 */
    private fun loadGroupListAll() {
        // 需要预先勾选的设备 id
        val appendDeviceIds = intent.getParcelableExtra<EquipmentIdsExtras>("_extra_")?.equipmentId ?: emptyList()

        // Runs independently of loadCountryConfigs; either may finish first.
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            // A null result hides the loading indicator and ends the coroutine here, before any
            // list is built.
            val result = safeApiCall<BaseResponseV2<List<RenewRes>>> {
                request { renewPhoneList() }
                onError { }
            } ?: run {
                hideLoading()
                return@launch
            }
            hideLoading()
            val data = result.data
            // With no data nothing is grouped and no tab is rendered, so both lists stay empty.
            if (!data.isNullOrEmpty()) {
                // 把配置信息写到设备上，并勾选传入的设备
                data.forEach { renew ->
                    renew.providerTypes?.forEach { types ->
                        types.renewEquipmentList?.forEach { item ->
                            item.configId = types.configId
                            // Config fields live on the provider type. Copying them onto each
                            // device lets replaceRegion and onConfirmClick filter and label
                            // devices alone.
                            item.custom = types.custom
                            item.configName = types.configName
                            // The ids are compared as strings, e.g. equipmentId 15 is checked when
                            // the extra contains "15".
                            if (appendDeviceIds.contains(item.equipmentId?.toString())) {
                                item.isChecked = true
                            }
                        }
                    }
                }
                // Must be assigned before the tab builders run, since they read renewResList
                // rather than data.
                renewResList = data
                countryGroups = buildGroups(renewResList, "countryCode")
                configGroups = buildGroups(renewResList, "configId")
                groupGroups = buildGroups(renewResList, "groupId")
                buildConfigTabs()
                buildCountryTabs()
                withContext(Dispatchers.Main) {
                    // With no argument this opens the country tabs, whose first tab then filters
                    // the list.
                    selectTab()
                }
            }
        }
    }

    /** 加载国家配置 */
    private fun loadCountryConfigs() {
        lifecycleScope.launch(Dispatchers.Main) {
            // On failure, or a response that is not ok, the grid stays empty and no country can be
            // selected.
            val result = safeApiCall {
                request { getCountryList() }
                onError { }
            }
            if (result != null && result.isOk()) {
                withContext(Dispatchers.Main) {
                    // A null data list clears the grid rather than leaving it unchanged.
                    areaAdapter.submitList(result.data.orEmpty())
                }
            }
        }
    }

    /** 按国家更换选中设备的区域 */
    fun replacementRegion() {
        // Checked devices are read from groupGroups, so only devices in a named group are sent.
        // Their padCodes, with the selected code, go to replaceDevice; the screen closes only on
        // an ok result.
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val padCodes = groupGroups.flatMap { it.devices }
                .filter { it.equipmentId != null && it.isChecked }
                .mapNotNull { it.padCode }
            val request = ReplaceDeviceRequest(padCodes, areaAdapter.selectedCode ?: "", true)
            val result = apiCall(false) { replaceDevice(request) }
            withContext(Dispatchers.Main) {
                hideLoading()
                if (result?.isOk() == true) {
                    finish()
                }
            }
        }
    }

    /**
     * 把所有设备按 [type] 分组: "countryCode"、"configId" 或 "groupId"，其他类型返回空列表。
     */
    fun buildGroups(mGroupList: List<RenewRes>?, type: String): List<GroupData> {
        // A null or empty response gives no groups for any type.
        if (mGroupList.isNullOrEmpty()) {
            return emptyList()
        }
        // Flat list of every device across responses and provider types; duplicates stay until
        // each group is built.
        val devices = mGroupList.flatMap { renew ->
            renew.providerTypes?.flatMap { it.renewEquipmentList ?: emptyList() } ?: emptyList()
        }
        return when (type) {
            "countryCode" -> devices
                .groupBy { it.armCountry ?: "未知国家" }
                .mapNotNull { (key, value) ->
                    val armCountryMsg = value.firstOrNull()?.armCountryMsg
                    // A group is named from its first device; if that device has no armCountryMsg
                    // the whole country group is dropped.
                    if (armCountryMsg != null && value.isNotEmpty()) {
                        GroupData(armCountryMsg, key, devices = value.distinctBy { it.equipmentId }.toMutableList())
                    } else {
                        null
                    }
                }
                .sortedBy { it.name }

            "configId" -> mGroupList
                .flatMap { it.providerTypes ?: emptyList() }
                // 非自定义配置按 configId 分组，其余归到 "-1"
                .groupBy { if (it.custom == 0) it.configId.toString() else "-1" }
                .mapNotNull { (key, value) ->
                    var configName = value.firstOrNull()?.configName ?: return@mapNotNull null
                    val groupDevices = value.flatMap { it.renewEquipmentList ?: emptyList() }
                    if (groupDevices.isEmpty()) {
                        return@mapNotNull null
                    }
                    // The "-1" label is replaced only after the null-name check above, so a "-1"
                    // group whose first type has no configName is still dropped.
                    if (key == "-1") {
                        configName = getString(R.string.Ye)
                    }
                    GroupData(configName, key, devices = groupDevices.distinctBy { it.equipmentId }.toMutableList())
                }
                .sortedBy { it.name }

            "groupId" -> devices
                .groupBy { it.groupId ?: "未知分组" }
                .mapNotNull { (key, value) ->
                    val groupName = value.firstOrNull()?.groupName
                    // As with countries, a group whose first device has no groupName is dropped,
                    // and its devices appear in no group.
                    if (groupName != null && value.isNotEmpty()) {
                        GroupData(groupName, key, devices = value.distinctBy { it.equipmentId }.toMutableList())
                    } else {
                        null
                    }
                }
                .sortedBy { it.name }

            else -> emptyList()
        }
    }

    private fun buildCountryTabs() {
        if (renewResList.isEmpty()) {
            countryTabs = emptyList()
            return
        }
        // distinctBy keeps the first device per country before the filter runs. If that device
        // lacks armCountryMsg, the country gets no tab even when later devices carry one.
        countryTabs = renewResList.flatMap { renew ->
            renew.providerTypes
                ?.flatMap { it.renewEquipmentList.orEmpty() }
                ?: emptyList()
        }
            .distinctBy { item -> item.armCountry }
            .filter { status ->
                !status.armCountryMsg.isNullOrEmpty() && !status.armCountry.isNullOrEmpty()
            }
            .sortedBy { item -> item.armCountryMsg }
            .map { armCountry ->
                RegionTab.Model(armCountry.armCountryMsg!!, 0, armCountry.armCountry ?: "")
            }
    }

    private fun buildConfigTabs() {
        if (renewResList.isEmpty()) {
            configTabs = emptyList()
            return
        }
        val allTypes = renewResList.flatMap {
            it.providerTypes ?: emptyList()
        }
        val typesWithDevices = allTypes
            .filter {
                !it.renewEquipmentList.isNullOrEmpty()
            }
        // custom == 1 的归到 "其他"
        val (customTypes, standardTypes) = typesWithDevices.partition {
            it.custom == 1
        }

        val models = mutableListOf<RegionTab.Model>()
        // The first type for each configId names its tab; a blank name or null configId leaves
        // that config without a tab.
        standardTypes
            .distinctBy {
                it.configId
            }
            .forEach {
                val configName = it.configName
                if (!configName.isNullOrEmpty() && it.configId != null) {
                    models.add(
                        RegionTab.Model(configName, 1, it.configId.toString())
                    )
                }
            }

        //其他
        if (customTypes.isNotEmpty()) {
            val otherLabel = getString(R.string.Ye)
            models.add(
                RegionTab.Model(otherLabel, 1, "-1")
            )
        }

        // Sorting by label places the "other" tab alphabetically among the configs, not at the
        // end.
        configTabs = models.sortedBy { it.name }
    }

    // ── 工具方法 ──
    private fun typeOf(tabData: RegionTab) = when (tabData) {
        is RegionTab.Model -> tabData.type
    }
    private fun filterTagOf(tabData: RegionTab) = when (tabData) {
        is RegionTab.Model -> tabData.filterTag
    }
    private fun getLabel(tabData: RegionTab) = when (tabData) {
        is RegionTab.Model -> tabData.name
    }

    /**
     * Width fits the label and height fills the tab row; textSize 14f is in sp.
     */
    private fun createTabView(text: String): TextView {
        val view = TextView(this)
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.text = text
        val padding = resources.getDimensionPixelSize(R.dimen.armdevice_z)
        view.setPadding(padding, 0, padding, 0)
        view.setTextColor(ContextCompat.getColor(this, R.color.armdeviceInfo_f))
        view.gravity = android.view.Gravity.CENTER
        view.textSize = 14f
        return view
    }

    /** 顶部筛选 tab: type 0 国家, 1 配置, 3 分组 */
    sealed class RegionTab {
        /**
         * filterTag holds the armCountry code for type 0 and the configId string or "-1" for type
         * 1. The synthetic group-mode tab leaves it empty.
         */
        data class Model(
            val name: String,
            val type: Int = 0,
            val filterTag: String = ""
        ) : RegionTab()
    }

}
