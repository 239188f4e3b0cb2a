/*
 * Creates instances on the board numbers passed in through the intent, leading the user through a
 * chain of choices. Startup loads Android versions and selects the default one by firing the
 * version list's own click listener. That fills in two fixed device types and loads configs for
 * that version, and loading configs fires the device click listener, which filters configs by
 * device type and groups them into product tabs. The results are stored in allConfigs,
 * productConfigsMap and productNames, which the tab handlers and the popup read later. Creating
 * sends the chosen count, config, boards and version, and closes the screen on success.
 */
package cn.galtator.cloudphone.box

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.ActivityBoxCreateCaseBinding
import com.britenia.baseview.FullScreenCompatActivity
import cn.galtator.cloudphone.create.adapter.create.DeviceAdapter
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.adapter.create.SysAdapter
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.safeRequest
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudGoodListResp
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.CreateBoxCaseRequest
import cn.galtator.cloudphone.service.vo.CvmDeviceVO
import cn.galtator.cloudphone.service.vo.organizeConfigsByModelMutable
import cn.galtator.cloudphone.service.vo.sortMapKeysByListSizeMutable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 创建实例页面.
 */
open class BoxCreateCaseActivity :
    FullScreenCompatActivity<ActivityBoxCreateCaseBinding>() {

    /**
     * TAB_HOT, TAB_FIRST, TAB_SECOND and TAB_OTHER select which tab updateTabStyles highlights.
     * The first three also match indexes 0, 1 and 2 of productNames.
     */
    companion object {
        const val TAG = "BoxCreateCaseActivity"
        const val BOARD_NO_KEY = "boardNo"

        const val TAB_HOT = 0
        const val TAB_FIRST = 1
        const val TAB_SECOND = 2
        const val TAB_OTHER = 3

        /**
         * The list is copied into an ArrayList because putStringArrayListExtra only accepts that
         * type; initView reads it back under BOARD_NO_KEY.
         */
        fun start(context: Context, boardNoList: List<String>) {
            val intent = Intent(context, BoxCreateCaseActivity::class.java)
            intent.putStringArrayListExtra(BOARD_NO_KEY, ArrayList(boardNoList))
            context.startActivity(intent)
        }
    }

    /**
     * Each adapter is created on first access, which happens in initRecyclerViews or in a later
     * handler.
     */
    val sysAdapter: SysAdapter by lazy { createSysAdapter() }

    private val deviceAdapter: DeviceAdapter by lazy { createDeviceAdapter() }

    val goodConfigAdapter: GoodConfigAdapter by lazy { createGoodConfigAdapter() }

    /**
     * Holds the full config list from the most recent successful loadConfigs, and
     * onDeviceItemClick filters it by device type. It stays null until the first load succeeds.
     */
    private var allConfigs: List<Config>? = null

    /**
     * Maps each product name to its configs and is refilled by updateProductTitles; the tab
     * handlers and the popup look names up here.
     */
    private var productConfigsMap: Map<String, List<Config>>? = null

    /**
     * Holds product names in tab order: index 0 feeds the hot tab, 1 and 2 the two named tabs, and
     * 3 onward the popup.
     */
    private var productNames: List<String>? = null
    /**
     * Built only when more than three names exist. A popup from an earlier rebuild is kept when
     * later data has fewer names, but the Other tab is hidden then.
     */
    private var productPopup: GeneralListPop<String>? = null

    private fun createSysAdapter(): SysAdapter = SysAdapter()

    private fun createDeviceAdapter(): DeviceAdapter = DeviceAdapter()

    /**
     * The position stored here is what createPadCodes later reads through getSelectedPosition.
     */
    private fun createGoodConfigAdapter(): GoodConfigAdapter {
        val adapter = GoodConfigAdapter()
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            onGoodConfigClick(adapter, baseAdapter, view, position)
        }
        return adapter
    }

    // region Click Handlers

    private fun onGoodConfigClick(
        goodAdapter: GoodConfigAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        Log.d(TAG, "config pos: $position")
        goodAdapter.setSelectedPosition(position)
    }

    /**
     * Shows the configs of productNames[0]. With no names loaded the click does nothing, so
     * neither the styles nor the list change.
     */
    private fun onHotTabClick(view: View) {
        val list = productNames ?: emptyList()
        val map = productConfigsMap ?: emptyMap()
        if (list.isNotEmpty()) {
            val configs = map[list[0]]
            updateTabStyles(TAB_HOT)
            setGoodConfigs(configs)
        }
    }

    private fun onFirstProductClick(view: View) {
        val list = productNames ?: emptyList()
        val map = productConfigsMap ?: emptyMap()
        // Index 1 is read, so at least two names are needed; for example, with names [A] the click
        // is ignored.
        if (list.size > 1) {
            val configs = map[list[1]]
            updateTabStyles(TAB_FIRST)
            setGoodConfigs(configs)
        }
    }

    private fun onSecondProductClick(view: View) {
        val list = productNames ?: emptyList()
        val map = productConfigsMap ?: emptyMap()
        // Index 2 is read, so at least three names are needed; with [A, B] the click is ignored.
        if (list.size > 2) {
            val configs = map[list[2]]
            updateTabStyles(TAB_SECOND)
            setGoodConfigs(configs)
        }
    }

    private fun onCreateClick(view: View) {
        createPadCodes()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Nothing happens while no popup has been built.
     */
    private fun showOtherPopup(view: View) {
        productPopup?.showPopupWindow(view)
    }

    /**
     * thirdList holds versions, while firstList holds device types and rvGoodConfig holds configs,
     * each in two columns. The config click listener is attached in createGoodConfigAdapter, not
     * here.
     */
    private fun initRecyclerViews() {
        binding.thirdList.adapter = sysAdapter
        sysAdapter.setOnItemClickListener { adapter, view, pos -> onSysItemClick(adapter, view, pos) }

        binding.firstList.layoutManager = GridLayoutManager(this, 2)
        binding.firstList.adapter = deviceAdapter
        deviceAdapter.setOnItemClickListener { adapter, view, pos -> onDeviceItemClick(adapter, view, pos) }

        binding.rvGoodConfig.layoutManager = GridLayoutManager(this, 2)
        binding.rvGoodConfig.adapter = goodConfigAdapter
    }

    /**
     * Each version pick resets device types to the two fixed entries with ids 0 and 1 and selects
     * the first. It then reloads configs for that version, using 10 when no item is selected.
     */
    private fun onSysItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        sysAdapter.setSelectedIndex(position)
        val item = sysAdapter.getSelectedItem()
        val cvmDeviceVOS = ArrayList<CvmDeviceVO>()
        cvmDeviceVOS.add(CvmDeviceVO(0, getString(R.string.device_type_cvm)))
        cvmDeviceVOS.add(CvmDeviceVO(1, getString(R.string.device_type_cloud)))
        deviceAdapter.setNewInstance(cvmDeviceVOS)
        deviceAdapter.setSelectedPosition(0)
        loadConfigs(item?.version ?: 10)
    }

    /**
     * Filters by comparing config.custom with the list position, which equals cvmDeviceId because
     * onSysItemClick builds the list as ids 0 and 1 in that order. Before configs have loaded, an
     * empty list is passed, which clears the config list.
     */
    private fun onDeviceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        deviceAdapter.setSelectedPosition(position)
        allConfigs?.let { configs ->
            val data = configs.filter { config -> config.custom == position }
            updateProductTitles(data.toList())
        } ?: run {
            updateProductTitles(arrayListOf())
        }
    }

    // endregion

    // region Data Loading

    fun loadAndroidVersion() {
        // The loader is shown before launching, and each exit path of the coroutine hides it.
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = safeRequest<BaseResponseV2<List<AndroidVersion>>> {
                request { ApiClient.service.getAndroidVersion() }
                onError { e ->
                    LogUtils.e(TAG, e.toString())
                    ToastUtils.showShort(e.message)
                }
            }
            // A null result ends the coroutine without switching to Main, so hideLoading runs on
            // the IO dispatcher here.
            if (response == null) {
                hideLoading()
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isOk() && (response.data != null)) {
                    var defaultVersionIndex = -1
                    val versionList = response.data
                    if (response.isOk() && (versionList != null) && versionList.isNotEmpty()) {
                        // The default version is the first entry whose defaultSelected equals 0;
                        // when none matches, the index stays -1.
                        defaultVersionIndex = versionList.indexOfFirst { it.defaultSelected == 0 }
                    }
                    sysAdapter.setSelectedIndex(defaultVersionIndex)
                    sysAdapter.setNewInstance(versionList?.toMutableList())
                    // With -1 no click is fired, so device types and configs stay empty until the
                    // user taps a version.
                    if (defaultVersionIndex != -1) {
                        // Calls the listener registered in initRecyclerViews directly, so the
                        // default version takes the same path as a tap, ending in loadConfigs.
                        sysAdapter.getOnItemClickListener()?.onItemClick(
                            sysAdapter, binding.thirdList, defaultVersionIndex)
                    }
                } else {
                    ToastUtils.showShort(response.msg)
                }
                hideLoading()
            }
        }
    }

    /**
     * Requests configs for the given Android version and then triggers device type 0, which
     * rebuilds the product tabs.
     */
    fun loadConfigs(androidVersion: Int) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val response = safeRequest<BaseResponseV2<CloudGoodListResp>> {
                request {
                    ApiClient.service.getCloudGoodListVBox("1", androidVersion)
                }
                onError { e ->
                    LogUtils.e(TAG, e.toString())
                    ToastUtils.showShort(e.message)
                }
            }
            // The same null path as in loadAndroidVersion: the loader is hidden on the IO
            // dispatcher and nothing else changes.
            if (response == null) {
                hideLoading()
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (response.isOk() && (response.data != null)) {
                    // allConfigs is replaced before the simulated device click, so the filter in
                    // onDeviceItemClick sees this version's configs.
                    allConfigs = response.data?.configs
                    val firstTypeConfigs = response.data?.configs
                        ?.filter { config -> config.custom != 0 }
                        ?.toList() ?: arrayListOf()
                    deviceAdapter.setSelectedPosition(0)
                    // Simulates a tap on device type 0, so the product tabs are drawn for that
                    // type without user input.
                    deviceAdapter.getOnItemClickListener()?.onItemClick(deviceAdapter, binding.firstList, 0)
                } else {
                    ToastUtils.showShort(response.msg)
                }
                hideLoading()
            }
        }
    }

    /**
     * Replaces the config grid contents. The selected position in goodConfigAdapter is not reset
     * here.
     */
    fun setGoodConfigs(configs: List<Config>?) {
        goodConfigAdapter.setList(configs)
    }

    /**
     * Empty input clears the config list and hides the tab row. The names, map and popup from the
     * previous call are left in place.
     */
    fun updateProductTitles(configs: List<Config>?) {
        if ((configs == null) || configs.isEmpty()) {
            goodConfigAdapter.setNewInstance(null)
            binding.llProductTitle.gone()
            return
        }

        // The map is stored in also before its keys are sorted, so productConfigsMap and
        // productNames come from the same grouping.
        productNames = sortMapKeysByListSizeMutable(
            organizeConfigsByModelMutable(configs, getString(R.string.model_name_key))
                .also { productConfigsMap = it })

        // For example, names [A, B] show tab 1 as "B" and hide tab 2, while [A, B, C, D] show both
        // tabs plus the Other tab.
        if ((productNames != null) && (productNames?.size ?: 0) > 1) {
            binding.tvProductTitle1.visible()
            binding.tvProductTitle1.text = productNames?.get(1)
            if ((productNames != null) && (productNames?.size ?: 0) > 2) {
                binding.tvProductTitle2.visible()
                binding.tvProductTitle2.text = productNames?.get(2)
            } else {
                binding.tvProductTitle2.gone()
            }
        } else {
            binding.tvProductTitle1.gone()
            binding.tvProductTitle2.gone()
        }

        // The Other tab only appears when there are more than three names, that is, when the popup
        // has entries.
        if ((productNames == null) || ((productNames?.size ?: 0) <= 3)) {
            binding.tvProductTitleOther.gone()
        } else {
            binding.tvProductTitleOther.visible()
        }

        // Each rebuild selects the hot tab and fills the grid with the configs of the first name.
        val list = productNames ?: emptyList()
        val map = productConfigsMap ?: emptyMap()
        if (list.isNotEmpty()) {
            val hotConfigs = map[list[0]]
            updateTabStyles(TAB_HOT)
            setGoodConfigs(hotConfigs)
        }

        // Names beyond the first three tabs are offered in a popup list
        if (list.size > 3) {
            // With five names, the popup lists the names at indexes 3 and 4.
            val newDatas = list.subList(3, list.size)
            val dtoList = ArrayList<GeneralListItemDto<String>>()
            newDatas.forEach { dtoList.add(GeneralListItemDto(it, it, false)) }
            productPopup = GeneralListPop<String>(this@BoxCreateCaseActivity, dtoList, 3)
            productPopup?.setItemClickListener(object :
                GeneralListPop.ItemClickListener<String> {
                override fun onItemClick(
                    position: Int,
                    generalListItemDto: GeneralListItemDto<String>,
                ) {
                    val configsMap = productConfigsMap ?: HashMap()
                    // Looks up by type, which was set to the name itself when the item was built.
                    val otherConfigs = configsMap[generalListItemDto.type]
                    updateTabStyles(TAB_OTHER)
                    setGoodConfigs(otherConfigs)
                }
            })
            // The click listener is attached again each time the popup is rebuilt.
            binding.tvProductTitleOther.clickWithTrigger { showOtherPopup(it) }
        }

        // The tab row, config list and title appear only when the selected device type has
        // cvmDeviceId 1. For id 0 they are hidden, even though the adapter still received configs.
        val selectedItem = deviceAdapter.getSelectedItem()
        if (selectedItem?.cvmDeviceId == 1) {
            binding.llProductTitle.visible()
            binding.rvGoodConfig.visible()
            binding.tvGoodConfigTitle.visible()
        } else {
            binding.llProductTitle.gone()
            binding.rvGoodConfig.gone()
            binding.tvGoodConfigTitle.gone()
        }
    }

    /**
     * Gives one tab the selected background and white text and resets the other three; an id
     * outside the four constants leaves every style unchanged.
     */
    fun updateTabStyles(selectId: Int) {
        when (selectId) {
            TAB_HOT -> {
                binding.tvProductTitleHot.setBackgroundResource(R.drawable.bg_tab_selected)
                binding.tvProductTitleHot.setTextColor(ColorUtils.getColor(R.color.white))
                binding.tvProductTitle1.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitle1.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitle2.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitle2.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitleOther.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitleOther.setTextColor(ColorUtils.getColor(R.color.black))
            }

            TAB_FIRST -> {
                binding.tvProductTitleHot.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitleHot.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitle1.setBackgroundResource(R.drawable.bg_tab_selected)
                binding.tvProductTitle1.setTextColor(ColorUtils.getColor(R.color.white))
                binding.tvProductTitle2.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitle2.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitleOther.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitleOther.setTextColor(ColorUtils.getColor(R.color.black))
            }

            TAB_SECOND -> {
                binding.tvProductTitleHot.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitleHot.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitle1.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitle1.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitle2.setBackgroundResource(R.drawable.bg_tab_selected)
                binding.tvProductTitle2.setTextColor(ColorUtils.getColor(R.color.white))
                binding.tvProductTitleOther.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitleOther.setTextColor(ColorUtils.getColor(R.color.black))
            }

            TAB_OTHER -> {
                binding.tvProductTitleHot.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitleHot.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitle1.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitle1.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitle2.setBackgroundResource(R.drawable.bg_tab_unselected)
                binding.tvProductTitle2.setTextColor(ColorUtils.getColor(R.color.black))
                binding.tvProductTitleOther.setBackgroundResource(R.drawable.bg_tab_selected)
                binding.tvProductTitleOther.setTextColor(ColorUtils.getColor(R.color.white))
            }
        }
    }

    // endregion

    // region Base Template Methods

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(binding.root)

        binding.titleBar.titleText.setText(R.string.create_box_case)
        binding.titleBar.iconImage.setOnClickListener { onBackClick(it) }

        // The same extra is read again in createPadCodes, so every board number is sent on create.
        val boardNoList = intent.extras?.getStringArrayList(BOARD_NO_KEY)
        // A missing list shows a toast and returns before the lists, tab clicks and loading are
        // set up, so the screen stays empty.
        if (boardNoList.isNullOrEmpty()) {
            ToastUtils.showShort("设备编码为空")
            return
        }
        // Only the first board number is displayed.
        binding.textTwo.text = boardNoList[0]

        initRecyclerViews()
        bindTabClicks()
        loadAndroidVersion()
    }

    /**
     * 创建实例.
     */
    open fun createPadCodes() {
        showLoading()
        val boardNoList = intent.extras?.getStringArrayList(BOARD_NO_KEY) ?: arrayListOf()
        // getItemOrNull returns null for an out-of-range position, so with no selection the
        // request carries configId -1.
        val currentSelectedConfig = goodConfigAdapter.getItemOrNull(goodConfigAdapter.getSelectedPosition())
        val versionItem = sysAdapter.getSelectedItem()
        // The request carries the count from numberInput, the config id (-1 when none), every
        // board number and the version (0 when none).
        val request = CreateBoxCaseRequest(
            binding.numberInput.currentNumber,
            currentSelectedConfig?.configId ?: -1,
            boardNoList,
            versionItem?.version ?: 0
        )
        lifecycleScope.launch(Dispatchers.IO) {
            val response = safeRequest<BaseResponseV2<Unit>> {
                request {
                    ApiClient.service.createPadCodes(request)
                }
                onError { e ->
                    LogUtils.e(TAG, e.toString())
                    ToastUtils.showShort(e.message)
                }
            }
            // A null result hides the loader on the IO dispatcher and leaves the screen open.
            if (null == response) {
                hideLoading()
                return@launch
            }
            withContext(Dispatchers.Main) {
                // Success closes the screen; failure shows the server message and keeps the user's
                // choices.
                if (response.isOk()) {
                    finish()
                } else {
                    ToastUtils.showShort(response.msg)
                }
                hideLoading()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityBoxCreateCaseBinding {
        return ActivityBoxCreateCaseBinding.inflate(inflater)
    }

    /**
     * 标签点击.
     */
    fun bindTabClicks() {
        // The Other tab is not bound here; updateProductTitles binds it once a popup exists.
        binding.tvProductTitleHot.clickWithTrigger { onHotTabClick(it) }
        binding.tvProductTitle1.clickWithTrigger { onFirstProductClick(it) }
        binding.tvProductTitle2.clickWithTrigger { onSecondProductClick(it) }
        binding.tvCreate.clickWithTrigger { onCreateClick(it) }
    }

    // endregion

}
