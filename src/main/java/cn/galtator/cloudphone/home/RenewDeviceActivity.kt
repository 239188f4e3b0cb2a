/*
 * Shows the devices a user can renew, lets them pick some, and hands the picks to a pay dialog or
 * a renewal-code flow. The launch extras carry RenewParameters and an optional list of preselected
 * devices. setupConfig then picks one of two modes: a home-entry batch mode with goods tabs and a
 * config list, or a single-device mode bound to one equipmentId. The view model's listState feeds
 * onDevicesLoaded, which keeps every loaded page in cvmItems, shows a filtered copy in cvmAdapter
 * and restores the preselection. Selection lives in the isSelected flag of the shared
 * CvmItem.Renew objects, so refreshUi, the renew buttons and the id and name getters all read it
 * from cvmItems.
 */
package cn.galtator.cloudphone.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.AutoLayoutManager
import cn.galtator.cloudphone.create.adapter.ConfigAdapter
import cn.galtator.cloudphone.create.adapter.CvmAdapter
import cn.galtator.cloudphone.create.adapter.CvmItem
import cn.galtator.cloudphone.create.adapter.DeviceTypes
import cn.galtator.cloudphone.create.cvm.CvmActivity
import cn.galtator.cloudphone.dialog.GeneralCloudFileListFromTopPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.helper.adapter.SimpleOnCheckListener
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.home.renew.RenewByCodeDialog
import cn.galtator.cloudphone.home.renew.RenewPayDialog
import cn.galtator.cloudphone.home.RenewMode.ModeCustom
import cn.galtator.cloudphone.home.RenewMode.ModeRenew
import cn.galtator.cloudphone.mine.UseCodeActivity
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.Config
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.lxj.androidktx.core.click
import com.lxj.xpopup.XPopup
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.ActivitRenewDeviceLayoutBinding
import com.galtator.utils.ex.textChanges
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class RenewDeviceActivity : FullScreenCompatActivity<ActivitRenewDeviceLayoutBinding>() {

    /**
     * Filled only by handleIntent; setUp calls that before any other read, and onNewIntent
     * replaces it.
     */
    lateinit var mRenewParameters: RenewParameters

    /**
     * Null until setupConfig picks a mode; while it is null, fetchList and the first fetch in
     * setUp do nothing. ModeCustom carries the single equipmentId.
     */
    private var selectionMode: RenewMode? = null
    /**
     * The check listener makes every checkbox change re-run refreshUi. The load-more listener asks
     * for more data through fetchList, and onDevicesLoaded merges the page that arrives according
     * to its isFirstPage flag.
     */
    internal val cvmAdapter: CvmAdapter by lazy { CvmAdapter().apply { listener = ListenerImpl(this@RenewDeviceActivity)
        // 添加加载更多监听
        loadMoreModule.setOnLoadMoreListener {
            Log.d(TAG, "setOnLoadMoreListener")
            lifecycleScope.launch {
                fetchList()
            }
        }
    } }
    private val layoutManager: AutoLayoutManager by lazy { AutoLayoutManager().apply { isAutoMeasureEnabled = true } }

    /**
     * Source of listState, configs and total, which this activity observes; fetchData, loadConfigs
     * and search are the calls that feed them.
     */
    internal val viewModel: RenewViewModel2 by lazy { RenewViewModel2() }
    /**
     * Config list for home-entry mode. Choosing a config stores its id, reloads the devices for
     * that config and resets the select-all button so that its next press selects all.
     */
    private val configAdapter: ConfigAdapter by lazy {
        ConfigAdapter(R.layout.c3, null).apply {
            // 添加版本列表点击监听
            setOnItemClickListener { _, _, position ->
                invoke(position) { index, item ->
                    updateConfigId()
                    fetchList()
                    selectAll = true
                }
            }
        }
    }
    /**
     * Devices passed in through start; after each list result, shown items with a matching
     * equipmentId are marked selected again.
     */
    private var cvmList: List<CvmItem.Renew>? = null
    /**
     * All records of every page loaded so far, unfiltered. The adapter shows only filterDevices of
     * this list, but the selection getters read this list, so a selected device hidden by a filter
     * still counts.
     */
    internal var cvmItems: List<CvmItem>? = null
    internal var goodId: Int? = null
    private var configId: Int? = null
    private var goodName: String? = null
    /**
     * 0 shows all devices; 1 to 4 are the filter choices offered by onFilterClick.
     */
    internal var filterType = 0
    /**
     * What the next press of tvAll does: true selects the shown devices, false clears them.
     */
    private var selectAll = true

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            // cvm_list may be absent, which gives null. The renew parameter extra must be present
            // and a RenewParameters, or the !! below throws.
            cvmList =
                it.getSerializableExtra("cvm_list") as ArrayList<CvmItem.Renew>?
            mRenewParameters = (it.getParcelableExtra<Parcelable>(EXTRA_RENEW_PARAMETER) as? RenewParameters)!!
        }
    }

    override fun setUp(savedInstanceState: Bundle?) {
        setFullScreenContentView(binding.root)
        // Must run first, since everything below reads mRenewParameters.
        handleIntent(intent)
        Log.d(TAG, "setUp: $mRenewParameters")
        // setupConfig chooses the mode and wires the config and goods lists. It runs in a
        // coroutine because loading the goods tabs suspends on a network call.
        lifecycleScope.launch {
            setupConfig()
        }
        binding.titleBar.title.text = this@RenewDeviceActivity.getString(R.string.Cs)
        binding.titleBar.backButton.setOnClickListener { onBackClick(it) }
        goodId = mRenewParameters.goodId
        configId = mRenewParameters.configId
        goodName = mRenewParameters.loader?.goodName ?: mRenewParameters.padName
        binding.recyclerView.adapter = cvmAdapter
        cvmAdapter.setEmptyView(R.layout.Q4)
        bindSearch()
        binding.tvSwitchMode.click { onSwitchModeClick(it) }
        binding.tvAll.setOnClickListener { onSelectAllClick(it) }
        binding.btnFilter.setOnClickListener { onFilterClick(it) }
        // Every list result goes through onDevicesLoaded, whichever call requested it.
        viewModel.listState.observe(this) { onDevicesLoaded(it) }

        // Initial load with the launch ids. If goodId, configId or selectionMode is still null
        // here, nothing is fetched, and the list waits for onConfigListChanged or a tab choice to
        // call fetchList.
        lifecycleScope.launch {
            showLoading()
            val good = goodId
            val config = configId
            val mode = selectionMode
            if (good != null && config != null && mode != null) {
                viewModel.fetchData(good, config, mode)
            }

            hideLoading()
        }

        binding.btnRenewByCode.click { onRenewByCodeClick(it) }
        binding.btnRenew.click { onRenewClick(it) }
        refreshUi()
    }

    /**
     * Waits 300 ms after the last keystroke before searching. flatMapLatest cancels a search still
     * running when newer text arrives, and flowOn moves that upstream work, including
     * viewModel.search, to Dispatchers.IO. Collection ends with lifecycleScope.
     */
    private fun bindSearch() {
        // 文本监听
        binding.edSearch.textChanges()
            .debounce(300)
            .flatMapLatest { text -> flow { emit(viewModel.search(text.toString())) } }
            .flowOn(Dispatchers.IO)
            .launchIn(lifecycleScope)
    }

    /**
     * Enter starts the search at once, skipping the debounce, hides the keyboard and consumes the
     * event; every other key is handled the normal way.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            val keyword = binding.edSearch.text.toString()
            lifecycleScope.launch {
                viewModel.search(keyword)
            }
            KeyboardUtils.hideSoftInput(this@RenewDeviceActivity)
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    @SuppressLint("UnsafeOptInUsageError")
    private suspend fun setupGoodsAdapter() {
        // Used only when the home entry came without a goodId. There are three outcomes: a failed
        // call hides the tab row, an empty list swaps to the empty layout with a buy button, and
        // otherwise each good gets one tab.
        val response = apiCall { getGoodMonthListNew(true) }
        if (response.isBad()) {
            val data = response.data
            binding.tabGoods.isVisible = false
        } else if (response.data?.isEmpty() == true) {
            binding.layEmpty.isVisible = true
            binding.layNormal.isVisible = false
            binding.tvBuyCvm.click { onBuyCvmClick(it) }
        } else {
            // The listener is attached before the tabs are added, so selecting tab 0 below also
            // loads that goods' configs, which then trigger fetchList.
            binding.tabGoods.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The tab's tag holds its CloudGood. A tab without one sets goodId to null,
                    // and the launch below then returns without loading configs.
                    goodId = (tab.tag as? CloudGood)?.goodId
                    lifecycleScope.launch { viewModel.loadConfigs(goodId?.toString() ?: return@launch, this@RenewDeviceActivity) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })
            binding.tabGoods.isVisible = true
            // Clears the tabs left from an earlier call before the new ones are added.
            binding.tabGoods.removeAllTabs()
            response.data?.forEach {
                val tab = binding.tabGoods.newTab()
                tab.text = it.goodName
                tab.tag = it
                binding.tabGoods.addTab(tab)
            }
            binding.tabGoods.getTabAt(0)?.select()
        }
    }

    private fun onSwitchModeClick(view: View) {
        switchMode()
        // 切换单台租用和批量租用后需要刷新一下租用按钮
        refreshUi()
    }

    /**
     * Only the items the adapter currently shows are changed, so with a filter active, hidden
     * devices keep their flag. refreshUi runs before the toggle, and the button then flips: press
     * 1 selects, press 2 clears.
     */
    private fun onSelectAllClick(view: View) {
        if (selectAll) {
            cvmAdapter.data.filterIsInstance<CvmItem.Renew>().forEach {
                it.isSelected = true
            }
            cvmAdapter.notifyDataSetChanged()
        } else {
            cvmAdapter.data.filterIsInstance<CvmItem.Renew>().forEach {
                it.isSelected = false
            }
            cvmAdapter.notifyDataSetChanged()
        }
        refreshUi()
        selectAll = !selectAll
    }

    private fun onFilterClick(view: View) {
        // The keys are the filterType values that filterDevices understands. Each pair becomes a
        // row whose type is the key, and the picked row is read back through item.type.
        val pairs = mapOf(
            0 to this.getString(R.string.vA),
            1 to this.getString(R.string.pc),
            2 to this.getString(R.string.qc),
            3 to this.getString(R.string.rc),
            4 to this.getString(R.string.sc),
        )
        val items = pairs.map {
            GeneralListItemDto(
                it.key,
                it.value,
                false,
            )
        }
        val pop = GeneralCloudFileListFromTopPop(this, items.toMutableList())
        pop.setItemClickListener { _, item ->
            // The chosen filter is stored and applied at once to every page loaded so far.
            filterType = item.type
            cvmAdapter.setList(filterDevices(cvmItems, filterType)?.toMutableList())
        }
        pop.showAsDropDown(view)
    }

    private fun onDevicesLoaded(state: ListState) {
        // Initial empties the list and Success updates it. Any other state leaves the list as it
        // was, but the preselection and refreshUi below still run.
        when (state) {
            ListState.Initial -> {
                cvmAdapter.setList(null)
            }

            is ListState.Success -> {
                val page = state.pageResponse
                // A null page is handled as both a first and a last page. Example: page 1 with 10
                // records, then page 2 with 10, gives 20 in cvmItems; with filter 1, the adapter
                // shows only the expired ones among those 20.
                if (page?.isFirstPage == false) {
                    // 非第一页，则合并两个数据集
                    cvmItems = cvmItems?.plus(state.records)
                    // If no first page was ever stored, cvmItems is null and stays null after this
                    // merge.
                    val items = filterDevices(cvmItems, filterType)
                    cvmAdapter.setList(items?.toMutableList())
                } else {
                    // 第一页，则直接设置数据集
                    cvmItems = state.records
                    val items = filterDevices(cvmItems, filterType)
                    cvmAdapter.setList(items?.toMutableList())
                }
                // 处理加载更多状态
                if (page?.isEnd == false) {
                    // 不是最后一页，标记加载完成
                    cvmAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    // 最后一页，标记为结束
                    cvmAdapter.loadMoreModule.loadMoreEnd(if (selectionMode is ModeCustom) true else false)
                }
            }

            else -> {
            }
        }
        // Runs after every state, so devices passed to start stay selected across pages and filter
        // changes. Matching is by equipmentId against the shown items only, and this step only
        // adds selection, never removes it.
        cvmList?.let {
            if (it.isNotEmpty()) {
               if (cvmAdapter.data.filterIsInstance<CvmItem.Renew>().isNotEmpty()) {
                   it.forEach { passed ->
                       cvmAdapter.data.filterIsInstance<CvmItem.Renew>().filter { item -> item.equipmentId == passed.equipmentId }.forEach { item ->
                           item.isSelected = true
                       }
                   }
               }
            }
        }
        refreshUi()
    }

    fun onRenewByCodeClick(view: View) {
        // The selected devices from all loaded pages, or null when none are selected, which leads
        // to the toast below.
        val deviceName = cvmItems?.filterIsInstance<CvmItem.Renew>()?.filter { it.isSelected }?.toList()?.takeIf { it.isNotEmpty() }
        if (deviceName != null) {

            // From home, any number of devices goes to UseCodeActivity. Otherwise two or more go
            // there, and exactly one opens RenewByCodeDialog with the current good, config and
            // name.
            if (mRenewParameters.isFromHome()) {
                // 批量使用续费码
                UseCodeActivity.start(this, deviceName.map { DeviceTypes.ItemData(it.deviceId, it.deviceName, it.equipmentId) })
            } else {
                if (deviceName.size > 1) {
                    UseCodeActivity.start(this, deviceName.map { DeviceTypes.ItemData(it.deviceId, it.deviceName, it.equipmentId) })
                } else {
                    XPopup.Builder(this)
                        .armdevice_ai(false)
                        .asCustom(RenewByCodeDialog(this, goodId, configId, deviceName.map { it.equipmentId.toString() }, goodName))
                        .show()
                }
            }
        } else {
            ToastUtils.showShort(resources.getString(R.string.yy))
        }
    }

    private fun onRenewClick(view: View) {
        val devices = getSelectedDeviceIds()
        // Batch mode needs at least one selected device; single-device mode goes on with an empty
        // list.
        if (selectionMode is ModeRenew && devices.isEmpty()) {
            ToastUtils.showShort(resources.getString(R.string.yy))
            Log.w(TAG, "no devices are selected.")
            return
        }
        Log.d(TAG, "devices:$devices")
        // The click is reported before the checks below, so it is reported even when a null
        // goodId, configId or goodName ends the method without a dialog.
        Reporter.fire(REvent.ON_CLICK_RENEW_RENEW(goodName, goodId.toString()))
        val dialog = RenewPayDialog(true)
        val goodId = goodId ?: return
        val configId = configId ?: return
        val goodName = goodName ?: return
        // padName and countryCode come from the first selected device in cvmItems order; both are
        // null when nothing is selected.
        val fragment = dialog.configure(
            goodId,
            configId,
            devices,
            goodName,
            padName = getSelectedDeviceNames().firstOrNull(),
            countryCode = getFirstCountryCode(),
        )
        fragment.show(supportFragmentManager, "RemainingDialog_renew")
    }
    /**
     * Called by the configs LiveData. It preselects the config from the launch parameters, then
     * reads back whichever config the adapter has selected, so configId matches the list before
     * fetchList runs.
     */
    private fun onConfigListChanged(list: List<Config>?) {
        configAdapter.setList(list)
        if (mRenewParameters.configId != null) {
            configAdapter.selectByRenewId(mRenewParameters.configId!!)
        }
        updateConfigId()
        // 提交配置列表后，直接尝试请求设备列表
        fetchList()
    }

    private fun performRenewClick() {
        // 单台模式下自动触发续费
        if (selectionMode is ModeCustom) {
            // performClick runs onRenewClick as a real tap would, opening the pay dialog without
            // user input.
            binding.btnRenew.performClick()
        }
    }

    private fun onRemainingCountChanged(count: Int?) {
        binding.tvDeviceCount.text = resources.getString(R.string.ad, count.toString())
    }

    /**
     * Leaves configId unchanged when no config is selected.
     */
    private fun updateConfigId() {
        configAdapter.getSelectedConfig()?.let {
            configId = it.id
        }
    }

    private fun onBuyCvmClick(view: View) {
        CvmActivity.start(this)
    }

    /**
     * A home entry (isFromHome) gives batch selection with search, select-all and a config list,
     * plus goods tabs when there is no goodId; any other entry binds one device. The configs and
     * total observers registered here drive the rest.
     */
    private suspend fun setupConfig() {
        if (mRenewParameters.isFromHome()) {
            binding.btnRenew.apply {
                // btnRenew is shown only when shouldShowRenew is true; the renew-by-code button
                // stays available.
                if (!mRenewParameters.shouldShowRenew()) {
                    isVisible = false
                } else {
                    isVisible = true
                }
            }

            selectionMode = ModeRenew
            binding.llHeaderVersion.isVisible = true
            binding.rvVersion.isVisible = true
            binding.tvVersion.isVisible = false
            binding.llHeader.isVisible = false
            binding.tvSwitchMode.isVisible = false
            binding.tvAll.isVisible = true
            binding.llSearch.isVisible = true

            // 配置列表
            binding.rvVersion.layoutManager = layoutManager
            binding.rvVersion.adapter = configAdapter
            viewModel.configs.observe(this, ::onConfigListChanged)
            // 剩余时长
            binding.tvDeviceCount.isVisible = false

            lifecycleScope.launch {
                // Loads configs for the launch goodId; without one, setupGoodsAdapter below loads
                // them for the first tab instead.
                viewModel.loadConfigs(mRenewParameters.goodId?.toString() ?: return@launch, this@RenewDeviceActivity)
            }

            if (mRenewParameters.goodId == null) {
                // 商品列表
                setupGoodsAdapter()
            }
        } else {
            // 单台模式：绑定当前设备
            mRenewParameters.equipmentId?.let {
                // Single mode needs an equipmentId; without one, selectionMode stays null and no
                // device list is fetched.
                selectionMode = ModeCustom(it)
                mRenewParameters.loader?.let {
                    // Passes the loader from the parameters to the view model together with the
                    // mode; the title shows its goodName.
                    viewModel.selectLoader(it, selectionMode!!)
                    binding.tvVersion.text = it.goodName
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

        // 布局完成后再尝试自动续费
        binding.btnRenew.post {
            performRenewClick()
        }

        // 总共剩余时长
        viewModel.total.observe(this, ::onRemainingCountChanged)
    }

    /**
     * Each call starts a new coroutine and reads the ids at that moment, so a call made before
     * goodId, configId and selectionMode are all set does nothing. The result arrives through
     * onDevicesLoaded.
     */
    private fun fetchList() {
        lifecycleScope.launch {
            val good = goodId ?: return@launch
            val config = configId ?: return@launch
            val mode = selectionMode ?: return@launch
            viewModel.fetchData(good, config, mode)
        }
    }

    /**
     * Non-device items are kept in their order and moved ahead of the devices that pass the
     * filter. The windows are in milliseconds: 86400000 is 24 h, 172800000 is 48 h and 259200000
     * is 72 h. With now = 1000, type 2 keeps deviceTimeRemaining in 1001..86401000. Type 1 keeps
     * deviceTimeRemaining <= now. Any other value keeps every device. A null list gives null.
     */
    internal fun filterDevices(list: List<CvmItem>?, filterType: Int): List<CvmItem>? {
        if (list == null) {
            return null
        }
        val devices = list.filterIsInstance<CvmItem.Renew>()
        // now is read once, so every window is measured from the same instant. deviceTimeRemaining
        // is compared as an absolute time in milliseconds, not as a duration.
        val now = System.currentTimeMillis()
        val filtered = when (filterType) {
            // 已过期
            1 -> devices.filter { it.deviceTimeRemaining <= now }
            // 1 天内到期
            2 -> devices.filter { it.deviceTimeRemaining > now && it.deviceTimeRemaining <= 86400000L + now }
            // 2 天内到期
            3 -> devices.filter { it.deviceTimeRemaining > now && it.deviceTimeRemaining <= 172800000L + now }
            // 3 天内到期
            4 -> devices.filter { it.deviceTimeRemaining > now && it.deviceTimeRemaining <= 259200000L + now }
            else -> devices
        }
        return list.filter { it !is CvmItem.Renew } + filtered
    }

    companion object {
        const val TAG = "RenewDeviceActivity"
        const val EXTRA_RENEW_PARAMETER = "RENEW_PARAMETER"
        /**
         * Callers should pass renewParameters, since handleIntent requires it. The device list is
         * copied into an ArrayList so that it can go as a Serializable extra.
         */
        fun start(context: Context, renewParameters: RenewParameters? = null, cvmList: List<CvmItem.Renew>? = null) {
            val i = Intent(context, RenewDeviceActivity::class.java)
            i.putExtra(EXTRA_RENEW_PARAMETER, renewParameters)
            android.util.Log.d(TAG, "start: renewParameters = $renewParameters")
            i.putExtra("cvm_list", cvmList?.let { ArrayList<CvmItem.Renew>(it) })
            // If an instance is already in the task, the activities above it are cleared, and it
            // receives the new extras through onNewIntent instead of a second copy being started.
            i.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(i)
            // 数据上报
            val fragmentName = RenewDeviceActivity::class.java.simpleName
            val id = renewParameters?.configId?.toString() // 配置ID
            val goodId = renewParameters?.goodId?.toString()    // 商品ID
            // The jump report is sent right after startActivity, with configId and goodId as
            // strings or null.
            Reporter.fire(REvent.ON_JUMP_RENEW(toPage = fragmentName, configId = id, goodId = goodId))
        }
    }

    /**
     * Recomputes the button labels from the selection in cvmItems and is called after selection,
     * mode and list changes. Single mode always shows the plain label, selected. Batch mode shows
     * the count; for example, 3 selected devices puts 3 into R.string.Zc.
     */
    fun refreshUi() {
        binding.apply {
            val devices = getSelectedDeviceIds()
            val count = devices.size

            btnRenewByCode.isSelected = true

            if (selectionMode is ModeCustom) {
                btnRenew.text = resources.getString(R.string.us)
                btnRenew.isSelected = true
            } else {
                if (count > 0) {
                    btnRenew.text = resources.getString(R.string.Zc, count)
                    btnRenew.isSelected = true
                } else {
                    btnRenew.text = resources.getString(R.string.us)
                    btnRenew.isSelected = false
                }
                // In home mode, goodName is rebuilt from the first selected device's name and the
                // chosen config's name, and onRenewClick later passes that name on. If either name
                // is missing, the previous goodName stays.
                if (mRenewParameters.isFromHome()) {
                    // 从首页进入到续费页
                    val deviceName = cvmAdapter.data.filterIsInstance<CvmItem.Renew>().filter { it.isSelected }.firstOrNull()?.deviceName
                    val configName = configAdapter.getSelectedConfig()?.configName
                    if (deviceName != null && configName != null) {
                        goodName = resources.getString(R.string.dz, deviceName, configName)
                    }
                }
            }
        }
    }

    private fun getSelectedDeviceIds(): List<String> {
        // The equipmentId strings of all selected devices across loaded pages; empty when nothing
        // is loaded.
        return cvmItems?.filterIsInstance<CvmItem.Renew>()?.filter { it.isSelected }?.map { it.equipmentId.toString() }?.toList() ?: emptyList()
    }

    fun getSelectedDeviceNames(): List<String> {
        return cvmItems?.filterIsInstance<CvmItem.Renew>()?.filter { it.isSelected }?.map { it.deviceName.toString() }?.toList() ?: emptyList()
    }


    /**
     * Moving to single mode needs the launch equipmentId; without it, the mode stays as it was.
     * Either way the list is emptied and refetched for the current mode.
     */
    private fun switchMode() {
        if (selectionMode is ModeCustom) {
            selectionMode = ModeRenew
            Reporter.fire(REvent.ON_CLICK_RENEW_BATCH(goodName))
        } else {
            Reporter.fire(REvent.ON_CLICK_RENEW_CHANGE_SINGLE(goodName))
            mRenewParameters.equipmentId?.let {
                selectionMode = ModeCustom(it)
            }
        }
        cvmAdapter.setList(null)
        binding.apply {
            if (selectionMode is ModeCustom) {
                // 单台选择
                tvAll.isVisible = false
                llSearch.isVisible = false
                tvDeviceCount.isVisible = false

                tvSwitchMode.text = resources.getString(R.string.Ss)
            } else {
                // 批量选择
                selectAll = true
                tvAll.isVisible = true
                llSearch.isVisible = true
                tvDeviceCount.isVisible = false

                tvSwitchMode.text = resources.getString(R.string.Ts)
            }
        }
        fetchList()
    }

    private fun getFirstCountryCode(): String? {
       return cvmItems?.filterIsInstance<CvmItem.Renew>()?.firstOrNull { it.isSelected }?.loader?.countryCode
    }

    // 设备选中状态变化时刷新按钮
    internal class ListenerImpl(private val activity: RenewDeviceActivity) : SimpleOnCheckListener<String> {
        /**
         * Any check change, whatever its position or value, re-runs refreshUi so that counts and
         * labels follow the selection.
         */
        override fun onCheck(position: Int, value: String, view: View, checked: Boolean) {
            activity.refreshUi()
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces cvmList and mRenewParameters with the new extras; the new preselection applies
        // on the next list result.
        handleIntent(intent)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivitRenewDeviceLayoutBinding {
        return ActivitRenewDeviceLayoutBinding.inflate(LayoutInflater.from(this))
    }
}
