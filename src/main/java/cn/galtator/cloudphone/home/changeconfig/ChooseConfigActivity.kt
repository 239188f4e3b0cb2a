/*
 * Lets the user pick a replacement configuration for a device and returns it as the activity
 * result. A filter header for system version, device type and country sits above a list of
 * configuration nodes. The view model loads the version and country lists off the main thread, and
 * LiveData observers fill the filter adapters. When versions arrive, the current config's version
 * is preselected and the equipment's configurations are fetched; after that, each filter change
 * rebuilds the node list from the cached goodsConfigs through buildItems. Tapping a node selects
 * it and enables confirm, which fills in a missing version and the country before returning it.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.create.adapter.create.ChooseConfigCountryAdapter
import cn.galtator.cloudphone.create.adapter.create.DeviceAdapter
import cn.galtator.cloudphone.helper.getExtra
import cn.galtator.cloudphone.helper.setResultWithExtra
import cn.galtator.cloudphone.home.adapter.ChooseConfigSysAdapter
import cn.galtator.cloudphone.service.ServiceClient
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.CountryStatus
import cn.galtator.cloudphone.service.vo.CvmDeviceVO
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentListResp
import cn.galtator.cloudphone.service.vo.GetUpOrDownEquipmentResp
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.ActivityChooseConfigBinding
import com.galtator.databinding.ItemChooseConfigBinding
import com.galtator.databinding.ViewChooseConfigFiltersBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * Select a configuration to change to.
 *
 * 参数通过 [Extras] 传递
 */
class ChooseConfigActivity : FullScreenCompatActivity<ActivityChooseConfigBinding>() {
    /**
     * Null when the intent carries no Extras; every read goes through safe calls, so nothing is
     * preselected and the request gets a null equipment id.
     */
    private val extras by lazy { getExtra<Extras>() }
    private val model: ChooseConfigModel by viewModels()

    /**
     * Zones from the last successful load. It starts empty, so refreshList before the request
     * finishes shows nothing, and a failed request keeps the previous value.
     */
    private var goodsConfigs: List<GetUpOrDownEquipmentListResp.Wrap>? = emptyList()
    /**
     * Created in setUp before any filter callback or node click can run.
     */
    lateinit var configAdapter: ConfigAdapter

    private val sysAdapter by lazy { ChooseConfigSysAdapter() }
    private val deviceAdapter by lazy { DeviceAdapter() }
    private val countryAdapter by lazy { ChooseConfigCountryAdapter() }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseConfigBinding {
        return ActivityChooseConfigBinding.inflate(inflater)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)
        binding.includeTitle.titleText.text = getString(R.string.w3)
        binding.includeTitle.iconBackIcon.clickWithTrigger { onBackClicked() }

        configAdapter = ConfigAdapter(extras?.currConfig, this::bindConfigNode)
        // The filter view becomes a header, shifting adapter positions by headerLayoutCount, which
        // onConfigNodeClicked adds back when notifying changes.
        val binding =
            ViewChooseConfigFiltersBinding.inflate(this.layoutInflater, this.binding.rvList, false)
        configAdapter.addHeaderView(binding.root)
        this.binding.rvList.adapter = configAdapter
        this.binding.tvConfirm.clickWithTrigger { onConfirmClicked() }

        // filters
        bindFilters(binding)

        // Versions are requested before countries on one IO coroutine; loading is hidden in
        // onVersionsLoaded.
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            model.loadAndroidConfigs()
            model.loadCountryConfigs()
        }
    }

    private fun bindFilters(binding: ViewChooseConfigFiltersBinding) = with(binding) {
        rvDevice.adapter = deviceAdapter
        rvSys.adapter = sysAdapter
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            this@ChooseConfigActivity.onCvmDeviceClicked(position)
        }
        rvSys.layoutManager = GridLayoutManager(this@ChooseConfigActivity, 2)
        rvDevice.layoutManager = GridLayoutManager(this@ChooseConfigActivity, 2)

        rvSys.adapter = sysAdapter
        sysAdapter.setOnItemClickListener { adapter, view, position ->
            this@ChooseConfigActivity.onSysVersionClicked(position)
        }
        deviceAdapter.setOnItemClickListener { adapter, view, position ->
            this@ChooseConfigActivity.onDeviceTypeClicked(position)
        }
        model.androidConfigs.observe(this@ChooseConfigActivity) {
            onVersionsLoaded(binding, it)
        }

        rvCountry.adapter = countryAdapter
        countryAdapter.setOnItemClickListener { adapter, view, position ->
            this@ChooseConfigActivity.onCountryClicked(position)
        }
        model.countryConfigs.observe(this@ChooseConfigActivity) {
            onCountriesLoaded(it)
        }
    }

    private fun onCvmDeviceClicked(position: Int) {
        deviceAdapter.setSelectedPosition(position)
        if (position == 0) {
            refreshList()
        } else {
            refreshList()
        }
    }

    /**
     * Rebuilds the device-type choices for the chosen version. Id 0 is always offered and id 1
     * only when a version is selected. With no version the list holds just id 0, which is
     * selected, so buildItems ignores the version.
     */
    private fun onSysVersionClicked(position: Int) {
        sysAdapter.selectPosition(position)
        val version = sysAdapter.getSelectedVersion()
        val devices = mutableListOf<CvmDeviceVO>()
        devices.add(CvmDeviceVO(0, resources.getString(R.string.fw)))
        if (version != null) {
            devices.add(CvmDeviceVO(1, resources.getString(R.string.Ye)))
            deviceAdapter.setList(devices)
        } else {
            deviceAdapter.setList(devices)
            deviceAdapter.setSelectedPosition(0)
        }
        refreshList()
    }

    private fun onDeviceTypeClicked(position: Int) {
        deviceAdapter.setSelectedPosition(position)
        refreshList()
    }

    private fun onVersionsLoaded(
        binding: ViewChooseConfigFiltersBinding,
        versions: List<AndroidVersion>?
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            versions?.run {
                val list = ArrayList(this)
                // Select the version of the current configuration
                val newData = list
                val currVersion = extras?.currConfig?.padAndroidVersion
                // indexOfFirst gives -1 when the current config has no version or it is not
                // listed; then no click is simulated.
                val pos = list.indexOfFirst { currVersion == it.androidCode }
                sysAdapter.selectPosition(pos)
                sysAdapter.setList(newData)
                val listener = if (pos == -1) null else sysAdapter.getOnItemClickListener()
                // Calling the registered listener runs onSysVersionClicked as if the user tapped
                // the version, rebuilding the device types and the list.
                listener?.onItemClick(sysAdapter, binding.rvSys, pos)
            }

            // Load configuration details
            lifecycleScope.launch {
                loadGoodsConfigs()
            }

            hideLoading()
        }
    }

    private fun onCountriesLoaded(list: List<CountryStatus>?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A country is skipped only when sellOutFlag is set and either timingSellOutFlag is
            // set or soutienTime is false. For example, sellOutFlag true, timingSellOutFlag false
            // and soutienTime true is still chosen.
            val selectCountry =
                list?.firstOrNull { !(it.sellOutFlag && (it.timingSellOutFlag || !it.soutienTime)) }
            countryAdapter.setList(list)
            // indexOf yields -1 when no country qualifies, and the argument is null when the list
            // itself is null.
            countryAdapter.setSelectedIndex(list?.indexOf(selectCountry))
        }
    }

    private fun onCountryClicked(position: Int) {
        countryAdapter.setSelectedIndex(position)
    }

    private fun onBackClicked() {
        this.finish()
    }

    private fun onConfirmClicked() {
        // Takes the first node whose configVo is flagged selected; with none, the result extra is
        // null.
        val selectedConfig =
            configAdapter.data.filterIsInstance<ChooseConfigNode>().firstOrNull { it.configVo.isSelected }
        selectedConfig?.configVo?.apply {
            // Fill in the selected system version when the configuration has none
            if (androidCode == null) {
                androidCode = sysAdapter.getSelectedVersion()?.androidCode
            }
        }
        // Fill in the country code of the selected country
        val country = countryAdapter.getItem(countryAdapter.getSelectedIndex())
        // An empty string is sent when no country item is returned.
        selectedConfig?.configVo?.countryCode = country?.armCountryCode ?: ""
        setResultWithExtra(RESULT_OK, selectedConfig?.configVo)

        finish()
    }

    /**
     * Binds only a click handler on the item root, set again each time the node is bound.
     */
    private fun bindConfigNode(binding: ItemChooseConfigBinding, node: ChooseConfigNode) =
        with(binding.root) {
        clickWithTrigger { onConfigNodeClicked(node) }
    }

    private fun onConfigNodeClicked(node: ChooseConfigNode) {
        val currConfigId = extras?.currConfig?.configId
        val targetConfigId = node.configVo.configId
        // Choosing the configuration the device already has is refused with a toast and leaves the
        // selection unchanged.
        if (currConfigId == targetConfigId) {
            ToastUtils.showShort(resources.getString(R.string.Bt))
            return
        }

        // Selection is compared by reference to the tapped configVo, so only the tapped config
        // ends up selected. Only rows whose flag actually changes are redrawn, at data index plus
        // header count.
        configAdapter.data.forEachIndexed { index, data ->
            if (data is ChooseConfigNode) {
                val config = data.configVo
                val newSelectedState = config === node.configVo
                if (config != null && config.isSelected != newSelectedState) {
                    config.isSelected = newSelectedState
                    configAdapter.notifyItemChanged(index + configAdapter.headerLayoutCount)
                }
            }
        }
        binding.tvConfirm.isEnabled = true
    }

    /**
     * Reads the current filter selections, so callers update the adapters first.
     */
    private fun refreshList() {
        val androidVersion = sysAdapter.getSelectedVersion()
        val device = deviceAdapter.getSelectedItem()
        configAdapter.replaceData(buildItems(goodsConfigs, androidVersion, device))
    }

    private suspend fun loadGoodsConfigs() {
        ServiceClient.request {
            getUpOrDownEquipmentList(extras?.currConfig?.equipmentId)
        }.run {
            // A failed response changes nothing, and the list keeps its content.
            if (isOk) {
                // 填充配置
                goodsConfigs = data?.upOrDownGoodsConfigVos

                refreshList()
            }
        }
    }

    /**
     * Builds the zone nodes with the configurations matching the selected version and device.
     *
     * @see GetUpOrDownEquipmentListResp.Wrap
     * */
    fun buildItems(
        wraps: List<GetUpOrDownEquipmentListResp.Wrap>?,
        version: AndroidVersion? = null,
        device: CvmDeviceVO? = null,
    ): List<BaseNode> {
        if (wraps.isNullOrEmpty()) return emptyList()
        val list = mutableListOf<BaseNode>()
        wraps.forEach { wrap ->
            // 当前分区可以显示的配置
            val subList = wrap.upOrDownGoodsConfigVos?.filter {
                // Device id 0 keeps configs with custom 0 of any version. Other devices need both
                // androidCode and custom to match; for example, device 1 with version code A keeps
                // only custom 1, code A configs. With no device, custom must be null.
                if (device?.cvmDeviceId == 0) {
                    it.custom == device.cvmDeviceId
                } else {
                    it.androidCode == version?.androidCode &&
                        it.custom == device?.cvmDeviceId
                }
            }
            // Zones without a matching config are left out rather than shown as an empty title.
            if (subList.isNullOrEmpty()) return@forEach
            val children = subList.map(::ChooseConfigNode).toMutableList<BaseNode>()
            list.add(ZoneTitleNode(wrap, children))
        }
        return list
    }

    /**
     * Read via getExtra. currConfig drives version preselection, the equipment id of the request
     * and the same-config guard.
     */
    @Parcelize
    data class Extras(
        val equipmentId: String? = null,
        /**
         * 当前配置
         */
        val currConfig: GetUpOrDownEquipmentResp? = null,
    ) : Parcelable
}
