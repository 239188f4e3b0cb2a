/*
 * Runs a purchase page for timed cloud-device packages. The user picks an Android version, a
 * device config and a time package, sets a quantity and may pick a proxy, then pays from the
 * account balance. Lists arrive as LiveData from the activity-scoped ViewModel. Configs and
 * packages are requested only once both a good id and a version are known, and each result
 * rebuilds the tabs, config grid and package list while trying to keep the earlier or saved
 * selection. Prices are divided by 100 for display, and the chosen ids, quantity and proxy are
 * saved and restored across recreation.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.databinding.FragmentTimedBinding
import com.galtator.user.UserManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.create.adapter.TimingGoodTimeAdapter
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.adapter.PriceTextUtils.formatGoodTime
import cn.galtator.cloudphone.create.cvm.NewCvmModel
import cn.galtator.cloudphone.create.cvm.PurchaseExitSummary
import cn.galtator.cloudphone.create.cvm.styleQuantityEditor
import cn.galtator.cloudphone.create.cvm.showHint
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.dialog.showGoogleVerifyDialog
import cn.galtator.cloudphone.dtos.ProxyEvent
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.CloudGood
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.PayCashReq
import cn.galtator.cloudphone.service.vo.organizeConfigsByModelMutable
import cn.galtator.cloudphone.service.vo.randomTimingDeviceUiConfig
import cn.galtator.cloudphone.service.vo.sortMapKeysByListSizeMutable
import cn.galtator.cloudphone.service.vo.TimingGoodTime
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.selector.ModelSelectorDialog
import cn.galtator.cloudphone.widget.selector.PhoneModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 定时套餐购买页
 */
class TimedFragment : Fragment() {

    /**
     * The KEY_ constants are Bundle keys written in onSaveInstanceState and read back in
     * onViewCreated. The TAB_ constants are positions into modelTabs. TAB_OTHER is also the cap
     * passed to the brand dropdown for any tab past the second.
     */
    companion object {
        const val TAG = "TimedFragment"
        private const val KEY_ANDROID_ID = "timed.android"
        private const val KEY_CONFIG_ID = "timed.config"
        private const val KEY_PACKAGE_ID = "timed.package"
        private const val KEY_QUANTITY = "timed.quantity"
        private const val KEY_PROXY_ID = "timed.proxyId"
        private const val KEY_PROXY_IP = "timed.proxyIp"
        const val TAB_DEFAULT = 0
        const val TAB_PRIMARY = 1
        const val TAB_HOT = 0
        const val TAB_FIRST = 1
        const val TAB_SECOND = 2
        const val TAB_OTHER = 3
    }

    /**
     * Shared with the host activity, so the lists, purchase state and purchase guard come from the
     * activity-level instance.
     */
    private val cvmModel by activityViewModels<NewCvmModel>()
    private var binding: FragmentTimedBinding? = null
    /**
     * Lateinit because setupIpSection creates it and returns early when there is no context, which
     * is why onProxyEvent checks isInitialized.
     */
    private lateinit var generalListPop: GeneralListPop<Int>
    private var hintPopup: HintPopup? = null

    /**
     * These caches mirror the last ViewModel results. configsByModel maps a tab name to its
     * configs, and modelTabs orders those names.
     */
    private var androidVersions = emptyList<AndroidVersion>()
    private var configs = emptyList<Config>()
    private var configsByModel = mutableMapOf<String, MutableList<Config>>()
    private var modelTabs = mutableListOf<String>()
    private var timingPackages = emptyList<TimingGoodTime>()
    /**
     * The goodId of the first good in the goods result. It is passed as the good id for both
     * loading configs and paying.
     */
    private var cloudGoodId: Int? = null
    private var selectedAndroidVersion: AndroidVersion? = null
    private var selectedConfig: Config? = null
    private var selectedPackage: TimingGoodTime? = null
    private var proxyConfig: CheckProxyConfigReq? = null
    /**
     * Ids read from saved state, each consumed once by the first matching list so a later reload
     * falls back to the live selection.
     */
    private var restoredAndroidId: Int? = null
    private var restoredConfigId: Int? = null
    private var restoredPackageId: Int? = null
    private var defaultIpText = ""

    private val requireBinding get() = binding!!
    /**
     * Row selection is drawn only through itemView.isSelected, so changing selectedAndroidVersion
     * requires a full notifyDataSetChanged to repaint.
     */
    private val androidAdapter = object : BaseQuickAdapter<AndroidVersion, BaseViewHolder>(R.layout.M4) {
        override fun convert(holder: BaseViewHolder, item: AndroidVersion) {
            holder.setText(R.id.Hu, item.androidName)
            holder.itemView.isSelected = selectedAndroidVersion?.id == item.id
        }
    }
    private val timingTimeAdapter = TimingGoodTimeAdapter()
    private val configAdapter = GoodConfigAdapter(true, true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimedBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configures the quantity editor before any restored quantity is set further down.
        requireBinding.numberEditView.styleQuantityEditor(true, editTextWidthDp = 40)
        // Splits one string resource across two views: the part before the first newline and the
        // part after the last one. If there is no newline, the first view gets the whole string
        // and the second gets an empty string.
        requireBinding.discountLineText.text = getString(R.string.Xe).substringBefore('\n')
        requireBinding.priceLineText.text = getString(R.string.Xe).substringAfterLast('\n', "")
        // Registered here and unregistered in onDestroyView, so proxy events are received only
        // while a view exists.
        EventBus.getDefault().register(this)
        // The -1 default plus takeIf turns a missing key, or any negative id, into null.
        restoredAndroidId = savedInstanceState?.getInt(KEY_ANDROID_ID, -1)?.takeIf { it >= 0 }
        restoredConfigId = savedInstanceState?.getInt(KEY_CONFIG_ID, -1)?.takeIf { it >= 0 }
        restoredPackageId = savedInstanceState?.getInt(KEY_PACKAGE_ID, -1)?.takeIf { it >= 0 }
        // Listeners and the IP popup must exist before the saved proxy is applied, because
        // restoring calls generalListPop.setSelectedType.
        setupRecyclers()
        observeViewModel()
        setupIpSection()
        // The quantity defaults to 1 when the key is absent. The proxy is restored only if its id
        // was saved, and it carries the saved public IP.
        savedInstanceState?.let {
            requireBinding.numberEditView.setNumber(it.getInt(KEY_QUANTITY, 1))
            if (it.containsKey(KEY_PROXY_ID)) {
                proxyConfig = CheckProxyConfigReq(
                    proxyId = it.getInt(KEY_PROXY_ID),
                    publicIp = it.getString(KEY_PROXY_IP)
                )
                requireBinding.detailLayout.ipAddressText.text = proxyConfig?.publicIp
                generalListPop.setSelectedType(1)
            }
        }
        // The purchase button starts disabled while a purchase guarded by the ViewModel is still
        // running, for example after recreation during payment.
        updateBalanceText()
        requireBinding.totalBinding.purchaseButton.isEnabled = !cvmModel.getPurchaseGuard().isRunning()
        requireBinding.totalBinding.purchaseButton.clickWithTrigger { submitOrder() }
        // The goods (whose goodId the configs are loaded for) come into this page's model too; the monthly page loads its own.
        lifecycleScope.launch { cvmModel.fetchGoodsList() }
        // The three loads run as separate coroutines, so their results may arrive in any order.
        // The observers below cope with that.
        lifecycleScope.launch { cvmModel.loadAndroidConfigs() }
        lifecycleScope.launch { cvmModel.loadProxyConfigs() }
    }

    private fun setupRecyclers() {
        requireBinding.deviceList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireBinding.deviceList.adapter = androidAdapter
        // Tapping the version that is already selected does nothing, which avoids reloading
        // configs. A new version repaints the list and requests configs for it.
        androidAdapter.setOnItemClickListener { _, _, position ->
            val version = androidAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            if (version.id == selectedAndroidVersion?.id) return@setOnItemClickListener
            selectedAndroidVersion = version
            androidAdapter.notifyDataSetChanged()
            loadConfigsForSelected()
        }
        setupTabs()
        requireBinding.brandList.layoutManager = LinearLayoutManager(context)
        requireBinding.brandList.adapter = timingTimeAdapter
        // Picking a time package only changes the price summary. The package list is not reloaded.
        timingTimeAdapter.setOnItemClickListener { _, _, position ->
            timingTimeAdapter.selectPosition(position)
            selectedPackage = timingTimeAdapter.data.getOrNull(position)
            updatePriceSummary()
        }
        // Quantity changes recompute the total and the discount text.
        requireBinding.numberEditView.setNumberChangeListener { updatePriceSummary() }
    }

    /**
     * The config grid has two columns. The two fixed title tabs and the hot tab switch tabs
     * directly, the Other title opens the brand dropdown anchored to it, and search opens the
     * model selector dialog. Every path except Other first clears the dropdown's selection.
     */
    private fun setupTabs() {
        requireBinding.rvProductModel.layoutManager = GridLayoutManager(context, 2)
        requireBinding.rvProductModel.adapter = configAdapter
        configAdapter.setOnItemClickListener { _, _, position ->
            val config = configAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            selectConfig(config, position)
        }
        requireBinding.tvProductTitleHot.clickWithTrigger {
            requireBinding.brandsBinding.root.clearSelection()
            selectTab(TAB_DEFAULT)
        }
        requireBinding.tvProductTitle1.clickWithTrigger {
            requireBinding.brandsBinding.root.clearSelection()
            selectTab(TAB_PRIMARY)
        }
        requireBinding.tvProductTitle2.clickWithTrigger {
            requireBinding.brandsBinding.root.clearSelection()
            selectTab(TAB_SECOND)
        }
        requireBinding.tvProductTitleOther.clickWithTrigger { anchor ->
            requireBinding.brandsBinding.root.showAt(anchor)
        }
        requireBinding.tvProductSearch.clickWithTrigger {
            requireBinding.brandsBinding.root.clearSelection()
            showModelSelector()
        }
    }

    /**
     * Goods and versions feed loadConfigsForSelected from two observers, because either may arrive
     * last. Timed results rebuild the products, and purchase state ends the flow.
     */
    private fun observeViewModel() {
        cvmModel.androidVersionsLive.observe(viewLifecycleOwner) { versions ->
            val safeVersions = versions.orEmpty()
            androidVersions = safeVersions
            val selectedId = selectedAndroidVersion?.id
            // 当前选中的版本不在新列表中时，按恢复值、默认项、最后一项的顺序重新选择
            if (safeVersions.isNotEmpty() && (selectedId == null || safeVersions.none { it.id == selectedId })) {
                // Example: if the list holds ids 3, 5 and 7, nothing was restored, and id 5 has
                // defaultSelected equal to 0, then 5 is chosen. If no item matches either rule, 7,
                // the last item, is chosen.
                selectedAndroidVersion = safeVersions.firstOrNull { it.id == restoredAndroidId }
                    ?: safeVersions.firstOrNull { it.defaultSelected == 0 }
                    ?: safeVersions.last()
                restoredAndroidId = null
            }
            androidAdapter.setList(safeVersions)
            // The list scrolls only when the selection changed in this emission, so a repeat
            // emission keeps the user's scroll position.
            val index = safeVersions.indexOfFirst { it.id == selectedAndroidVersion?.id }
            if (index >= 0 && selectedAndroidVersion?.id != selectedId) {
                (requireBinding.deviceList.layoutManager as? LinearLayoutManager)
                    ?.scrollToPositionWithOffset(index, 0)
            }
            if (cloudGoodId != null && selectedAndroidVersion != null) loadConfigsForSelected()
        }
        cvmModel.goodsResultLive.observe(viewLifecycleOwner) { result ->
            @Suppress("UNCHECKED_CAST")
            val goods = result.getOrNull() as? List<CloudGood> ?: return@observe
            cloudGoodId = goods.firstOrNull()?.goodId
            if (cloudGoodId != null && selectedAndroidVersion != null) loadConfigsForSelected()
        }
        cvmModel.timedPurchaseResultLive.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                clearProducts()
                return@observe
            }
            setConfigs(result.modelConfigs)
            setTimingPackages(result.packages)
        }
        // The state is cleared before it is acted on. On success a toast is shown, the balance
        // text is refreshed, MainActivity is opened and this activity finishes. On failure the
        // guard is released and the button is re-enabled before the error message, or a fallback
        // string, is shown.
        cvmModel.purchaseStateLive.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            cvmModel.clearPurchaseState()
            result.onSuccess {
                ToastUtils.showShort(getString(R.string.pm))
                updateBalanceText()
                context?.let { MainActivity.start(it, 0) }
                activity?.finish()
            }
            result.onFailure { err ->
                resetBuyState()
                ToastUtils.showShort(err.message ?: getString(R.string.km))
            }
        }
    }

    /**
     * Does nothing until both a good id and a selected version exist. The results come back
     * through timedPurchaseResultLive.
     */
    private fun loadConfigsForSelected() {
        val goodId = cloudGoodId ?: return
        val version = selectedAndroidVersion ?: return
        lifecycleScope.launch {
            cvmModel.loadTimingConfigs(goodId.toString(), version.version, version.androidCode)
        }
    }

    /**
     * Rebuilds the tabs from a new config list. Tabs 1 and 2 get their own title views, and tabs
     * from index 3 onward go into the brand dropdown. The tab opened is the first one containing
     * the preferred config, or TAB_DEFAULT when none does.
     */
    private fun setConfigs(list: List<Config>) {
        configs = list
        if (list.isEmpty()) {
            clearProducts()
            return
        }
        // A restored id wins over the current selection, and it is consumed even if it matches no
        // config.
        val preferredId = restoredConfigId ?: selectedConfig?.configId
        restoredConfigId = null
        configsByModel = organizeConfigsByModelMutable(list, getString(R.string.ep))
        // 热门分组的首位固定插入随机机型入口
        configsByModel.getOrPut("hot") { mutableListOf() }
            .add(0, randomTimingDeviceUiConfig(getString(R.string.Jr)))
        modelTabs = sortMapKeysByListSizeMutable(configsByModel)
        requireBinding.llProductTitle.visible()
        requireBinding.rvProductModel.visible()
        requireBinding.tvProductSearch.visible()
        // Example: with five tab names, titles 1 and 2 show names 1 and 2, Other is visible, and
        // the dropdown lists names 3 and 4.
        if (modelTabs.size > 1) {
            requireBinding.tvProductTitle1.text = modelTabs[1]
            requireBinding.tvProductTitle1.visible()
        } else {
            requireBinding.tvProductTitle1.gone()
        }
        if (modelTabs.size > 2) {
            requireBinding.tvProductTitle2.text = modelTabs[2]
            requireBinding.tvProductTitle2.visible()
        } else {
            requireBinding.tvProductTitle2.gone()
        }
        if (modelTabs.size > 3) {
            requireBinding.tvProductTitleOther.visible()
            requireBinding.brandsBinding.root.setOptions(modelTabs.drop(3)) { showProductModels(it, TAB_OTHER) }
        } else {
            requireBinding.tvProductTitleOther.gone()
            requireBinding.brandsBinding.root.setOptions(emptyList())
        }
        val preferredTab = modelTabs.indexOfFirst { key -> configsByModel[key].orEmpty().any { it.configId == preferredId } }
            .takeIf { it >= 0 } ?: TAB_DEFAULT
        selectTab(preferredTab, preferredId)
    }

    /**
     * Clears every product cache and hides the tab, grid, toggle and search views. Ending with an
     * empty package list resets selectedPackage and shows US$0.00.
     */
    private fun clearProducts() {
        configs = emptyList()
        configsByModel.clear()
        modelTabs.clear()
        requireBinding.brandsBinding.root.setOptions(emptyList())
        selectedConfig = null
        configAdapter.setList(emptyList())
        requireBinding.llProductTitle.gone()
        requireBinding.rvProductModel.gone()
        requireBinding.toggleModelList.gone()
        requireBinding.tvProductSearch.gone()
        setTimingPackages(emptyList())
    }

    /**
     * The selection order is the preferred id, then the first package flagged as defaultSelection,
     * then the first package. The restored id is consumed only by a non-empty list, so an empty
     * result does not lose it.
     */
    private fun setTimingPackages(list: List<TimingGoodTime>) {
        timingPackages = list
        val preferredId = restoredPackageId ?: selectedPackage?.id
        if (list.isNotEmpty()) restoredPackageId = null
        selectedPackage = list.firstOrNull { preferredId != null && it.id == preferredId }
            ?: list.firstOrNull { it.defaultSelection == true }
            ?: list.firstOrNull()
        timingTimeAdapter.setList(list)
        // A null selectedPackage gives index -1, so nothing is highlighted.
        list.indexOf(selectedPackage).takeIf { it >= 0 }?.let(timingTimeAdapter::selectPosition)
        updatePriceSummary()
    }

    /**
     * A position with no tab name is ignored. When no config id is passed, the current config is
     * kept if the tab contains it.
     */
    private fun selectTab(position: Int, preferredConfigId: Int? = selectedConfig?.configId) {
        modelTabs.getOrNull(position)?.let { showProductModels(it, position, preferredConfigId) }
    }

    /**
     * The config chosen is the preferred id, then the first defaultTimeSelection, then the first
     * defaultSelection, then index 0. An empty tab returns before any view changes. The expanded
     * flag lives in this call's closure, so each tab opening resets it.
     */
    private fun showProductModels(tabName: String, tabIndex: Int, preferredConfigId: Int? = selectedConfig?.configId) {
        val modelList = configsByModel[tabName].orEmpty()
        if (modelList.isEmpty()) return
        // Tab indices above TAB_OTHER are capped to it, so every dropdown tab shares the Other
        // slot.
        requireBinding.brandsBinding.root.updateSelection(requireBinding.llProductTitle, tabIndex.coerceAtMost(TAB_OTHER), tabName)
        val initialIndex = modelList.indexOfFirst { it.configId == preferredConfigId }
            .let { index -> if (index >= 0) index else modelList.indexOfFirst { it.defaultTimeSelection == true } }
            .let { index -> if (index >= 0) index else modelList.indexOfFirst { it.defaultSelection == true } }
            .let { index -> if (index >= 0) index else 0 }
        val initialConfig = modelList[initialIndex]
        // The list starts expanded when the chosen config lies past the first six. The toggle is
        // hidden when the tab has six or fewer configs.
        var expanded = initialIndex >= 6
        requireBinding.toggleModelList.visibility = if (modelList.size <= 6) View.GONE else View.VISIBLE
        requireBinding.toggleModelList.setOnClickListener {
            expanded = !expanded
            updateModelList(modelList, expanded)
        }
        // Selected first, so the collapsed list is built around the new choice.
        selectConfig(initialConfig, initialIndex)
        updateModelList(modelList, expanded)
    }

    /**
     * The adapter's selected position is recomputed from the displayed list, because the
     * selection's index there can differ from its index in modelList.
     */
    private fun updateModelList(modelList: List<Config>, expanded: Boolean) {
        val selectedIndex = modelList.indexOfFirst { it.configId == selectedConfig?.configId }
        // 收起时只显示前 6 项；选中项不在其中时显示前 5 项加上选中项
        val displayList = when {
            expanded -> modelList
            // Example: with 10 configs and index 8 selected while collapsed, items 0 to 4 plus
            // item 8 are shown, and the selection sits at adapter position 5.
            selectedIndex >= 6 -> modelList.take(5) + modelList[selectedIndex]
            else -> modelList.take(6)
        }
        configAdapter.setList(displayList)
        configAdapter.setSelectedPosition(configAdapter.data.indexOfFirst { it.configId == selectedConfig?.configId })
        requireBinding.toggleModelList.setText(if (expanded) R.string.Sq else R.string.br)
        requireBinding.toggleModelList.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (expanded) R.drawable.Q8 else R.drawable.t8, 0
        )
    }

    /**
     * The position is an adapter index. showProductModels passes a modelList index, which
     * updateModelList then corrects.
     */
    private fun selectConfig(config: Config, adapterPosition: Int) {
        selectedConfig = config
        configAdapter.setSelectedPosition(adapterPosition)
    }

    /**
     * Groups all configs by configModel, with blank or null names grouped under the same fallback
     * label that organizeConfigsByModelMutable receives. A pick whose brand is not one of the
     * modelTabs names is ignored.
     */
    private fun showModelSelector() {
        if (configs.isEmpty()) return
        val other = getString(R.string.ep)
        val grouped = configs.groupBy { (it.configModel ?: "").ifBlank { other } }
        val modelMap = grouped.mapValues { (brand, configs) ->
            configs.map {
                PhoneModel(
                    brand = brand, displayBrand = brand, deviceDisplayName = it.configModel,
                    model = it.configName, androidVersion = it.androidVersion ?: selectedAndroidVersion?.version?.toString(),
                    config = it
                )
            }
        }
        if (modelMap.isEmpty()) return
        ModelSelectorDialog(requireContext(), modelMap)
            .withCallback(object : ModelSelectorDialog.Callback {
                override fun onModelSelected(model: PhoneModel?) {
                    val config = model?.config ?: return
                    val tab = model.brand ?: return
                    // The tab index is capped at TAB_OTHER. The chosen configId is passed so that
                    // config becomes the tab's selection.
                    val index = modelTabs.indexOf(tab).takeIf { it >= 0 } ?: return
                    showProductModels(tab, index.coerceAtMost(TAB_OTHER), config.configId)
                }

                override fun onCancel() = Unit
            })
            .show(viewLifecycleOwner)
    }

    /**
     * Builds the two-option IP popup. Type 0 clears proxyConfig and shows the first option's
     * label. Type 1 only opens a web page; proxyConfig is set later in onProxyEvent. Both hint
     * icons share one HintPopup, which is kept so onDestroyView can dismiss it.
     */
    private fun setupIpSection() {
        val context = context ?: return
        defaultIpText = getString(R.string.A)
        requireBinding.detailLayout.ipTitleText.text = defaultIpText
        val options = listOf(
            GeneralListItemDto(0, getString(R.string.jz), true),
            GeneralListItemDto(1, getString(R.string.cA), false)
        )
        generalListPop = GeneralListPop(context, options).apply {
            setItemClickListener(object : GeneralListPop.ItemClickListener<Int> {
                override fun onItemClick(position: Int, item: GeneralListItemDto<Int>) {
                    when (item.type) {
                        0 -> {
                            proxyConfig = null
                            requireBinding.detailLayout.ipAddressText.text = getString(R.string.jz)
                            setSelectedType(0)
                        }
                        // isAdded is checked because requireContext would throw if the fragment is
                        // detached when the item is clicked.
                        1 -> if (isAdded) {
                            WebViewFragment.start(
                                requireContext(),
                                url = "https://portal.example/proxy/change?action=select"
                            )
                        }
                    }
                }
            })
        }
        requireBinding.googleVerifyTips.clickWithTrigger {
            showGoogleVerifyDialog(requireContext(), viewLifecycleOwner)
        }
        requireBinding.detailLayout.rlIpAddress.clickWithTrigger {
            generalListPop.show(viewLifecycleOwner, R.string.vr)
        }
        val popup = HintPopup(context)
        hintPopup = popup
        requireBinding.detailLayout.ivIpAdddressHint.clickWithTrigger { view ->
            popup.showHint(view, R.string.M8)
        }
        requireBinding.detailLayout.ivIpEmulationHint.clickWithTrigger { view ->
            popup.showHint(view, R.string.uv)
        }
        requireBinding.detailLayout.ipDetailLayout.visibility = View.VISIBLE
    }

    /**
     * Returns null unless a view, a config and a package exist and the fragment is attached. The
     * total is copied from the displayed text, and the discount is used only while its view is
     * visible, with one pair of surrounding parentheses removed.
     */
    internal fun createPurchaseSummary(): PurchaseExitSummary? {
        val totalBinding = binding?.totalBinding ?: return null
        val config = selectedConfig ?: return null
        val timeOption = selectedPackage ?: return null
        if (!isAdded) return null
        val durationText = formatGoodTime(
            timeOption.goodTime,
            timeOption.showContent,
            getString(R.string.Ci),
            getString(R.string.Dx)
        )
        // Null or blank parts are dropped, so a missing duration leaves only the config name with
        // no separator.
        val description = listOf(config.configName, durationText)
            .filterNot(String?::isNullOrBlank)
            .joinToString(" · ")
        val detail = getString(R.string.Qx)
        val androidVersionName = selectedAndroidVersion?.androidName
        val totalText = totalBinding.totalPriceText.text.toString()
        val discount = totalBinding.tvDiscountTips.text?.toString()
            ?.takeIf { totalBinding.tvDiscountTips.visibility == View.VISIBLE }
            ?.removeSurrounding("(", ")")
        return PurchaseExitSummary(
            title = description, deviceType = detail, system = androidVersionName,
            region = null, total = totalText, discount = discount
        )
    }

    /**
     * Validates the selection, computes the total, and checks the balance before asking for
     * confirmation. A package with a null id returns with no message.
     */
    private fun submitOrder() {
        if (cvmModel.getPurchaseGuard().isRunning()) return
        val version = selectedAndroidVersion
        val config = selectedConfig
        val timeOption = selectedPackage
        val goodId = cloudGoodId
        if (version == null || config == null || timeOption == null || goodId == null) {
            ToastUtils.showShort(getString(R.string.p1))
            return
        }
        val purchaseId = timeOption.id ?: return
        val configId = config.configId
        val count = requireBinding.numberEditView.currentNumber.coerceAtLeast(1)
        // Packages with chargeType 2 and goodTime 1 are priced at five times goodPrice, both here
        // and in updatePriceSummary.
        val multiplier = if (timeOption.chargeType == 2 && timeOption.goodTime == 1) 5 else 1
        // The Double goes through toString into BigDecimal so the decimal form is kept. Example:
        // goodPrice 199.0, quantity 3 and multiplier 1 give 597 divided by 100, which is 5.97.
        val total = BigDecimal((timeOption.goodPrice ?: 0.0).toString())
            .multiply(BigDecimal(multiplier))
            .multiply(BigDecimal(count))
            .divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        // The balance is an integer divided by 100 for comparison. A balance of 500 becomes 5,
        // which is below 5.97, so a toast is shown and nothing is submitted.
        val balance = BigDecimal.valueOf(UserManager.getUserInfo()?.accountBalance ?: 0L)
        if (balance.divide(BigDecimal(100)) < total) {
            ToastUtils.showShort(getString(R.string.Ng))
            return
        }
        showConfirmDialog {
            submitPayment(goodId, configId, purchaseId, total, version.androidCode, proxyConfig?.proxyId, count)
        }
    }

    /**
     * Does nothing without a context. Confirm disables its own button before dismissing, so a
     * second tap can't run onConfirm again.
     */
    private fun showConfirmDialog(onConfirm: () -> Unit) {
        DialogPacks.showConfirm(
            context = context ?: return,
            title = getString(R.string.Pw),
            content = getString(R.string.Zx) + "\n" + getString(R.string.Rw),
        ) { popup ->
            popup.binding.dialogConfirm.clickWithTrigger {
                popup.binding.dialogConfirm.isEnabled = false
                popup.dismiss()
                onConfirm()
            }
            popup.binding.dialogCancel.clickWithTrigger { popup.dismiss() }
        }
    }

    /**
     * The dollar total is converted back to an integer hundredths amount, so 5.97 becomes 597. The
     * button stays disabled until resetBuyState runs on failure or the activity finishes on
     * success.
     */
    private fun submitPayment(
        goodMonthId: Int, deviceModelId: Int?, goodTimeId: Int,
        priceDollar: BigDecimal, androidVersion: Int, proxyId: Int?, qty: Int
    ) {
        requireBinding.totalBinding.purchaseButton.isEnabled = false
        val request = PayCashReq(
            goodMonthId, qty, goodTimeId, proxyId,
            priceDollar.multiply(BigDecimal(100)).setScale(0, RoundingMode.HALF_UP),
            false, "0", "xg", "", "", "model", deviceModelId, proxyId,
            androidVersion = androidVersion
        )
        cvmModel.submitTimedPurchase(request)
    }

    /**
     * Mirrors the total in submitOrder and adds a discount of (oldPrice minus price) times
     * quantity times multiplier, divided by 100. Example: old price 299, price 199 and quantity 2
     * give a discount of 2.00. The discount is hidden unless it is positive.
     */
    private fun updatePriceSummary() {
        val timeOption = selectedPackage
        if (timeOption == null) {
            requireBinding.totalBinding.totalPriceText.text = "US$0.00"
            requireBinding.totalBinding.tvDiscountTips.gone()
            return
        }
        // The quantity is floored at 1, so an editor showing 0 still prices one unit, matching
        // submitOrder.
        val count = requireBinding.numberEditView.currentNumber.coerceAtLeast(1)
        val price = timeOption.goodPrice ?: 0.0
        val oldPrice = timeOption.oldGoodPrice ?: 0.0
        val multiplier = if (timeOption.chargeType == 2 && timeOption.goodTime == 1) 5 else 1
        val total = BigDecimal.valueOf(count.toLong())
            .multiply(BigDecimal(price.toString()))
            .multiply(BigDecimal(multiplier))
            .divide(BigDecimal(100), 2, java.math.RoundingMode.HALF_UP)
        requireBinding.totalBinding.totalPriceText.text = "US$$total"
        if (oldPrice > price) {
            val discount = BigDecimal.valueOf(count.toLong())
                .multiply(BigDecimal((oldPrice - price).toString()))
                .multiply(BigDecimal(multiplier))
                .divide(BigDecimal(100), 2, java.math.RoundingMode.HALF_UP)
            if (discount > BigDecimal.ZERO) {
                requireBinding.totalBinding.tvDiscountTips.text = getString(R.string.Br, discount)
                requireBinding.totalBinding.tvDiscountTips.visible()
            } else {
                requireBinding.totalBinding.tvDiscountTips.gone()
            }
        } else {
            requireBinding.totalBinding.tvDiscountTips.gone()
        }
    }

    /**
     * The balance is divided by 100 and truncated, not rounded, to two decimals. Example: 12345
     * shows as US$123.45.
     */
    private fun updateBalanceText() {
        val balance = BigDecimal.valueOf(UserManager.getUserInfo()?.accountBalance ?: 0L)
            .divide(BigDecimal(100))
        requireBinding.hintText.text = "US$${balance.setScale(2, java.math.RoundingMode.DOWN)}"
    }

    /**
     * Called only on purchase failure. It tolerates a destroyed view.
     */
    private fun resetBuyState() {
        cvmModel.getPurchaseGuard().release()
        binding?.totalBinding?.purchaseButton?.isEnabled = true
    }

    /**
     * Receives a proxy as JSON on the main thread. Events after the view is gone are ignored, and
     * parse errors are logged without changing state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProxyEvent(event: ProxyEvent) { if (binding == null) return; runCatching {
        proxyConfig = GsonUtils.fromJson(event.proxy, CheckProxyConfigReq::class.java)
        requireBinding.detailLayout.ipAddressText.text = proxyConfig?.publicIp.orEmpty()
        if (this::generalListPop.isInitialized) generalListPop.setSelectedType(1)
    }.onFailure { Log.e(TAG, "onProxy parse failed: ${it.message}") } }

    /**
     * Clears the brand dropdown selection before pausing. onResume refreshes the balance so
     * changes made while this page was paused appear.
     */
    override fun onPause() { binding?.brandsBinding?.root?.clearSelection(); super.onPause() }
    override fun onResume() { super.onResume(); updateBalanceText() }
    /**
     * Only non-null ids are written, so absent keys restore as null through the -1 default. The
     * proxy IP is saved only alongside a proxy id, matching the containsKey check on restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedAndroidVersion?.id?.let { outState.putInt(KEY_ANDROID_ID, it) }
        selectedConfig?.configId?.let { outState.putInt(KEY_CONFIG_ID, it) }
        selectedPackage?.id?.let { outState.putInt(KEY_PACKAGE_ID, it) }
        binding?.numberEditView?.let { outState.putInt(KEY_QUANTITY, it.currentNumber) }
        proxyConfig?.proxyId?.let {
            outState.putInt(KEY_PROXY_ID, it)
            outState.putString(KEY_PROXY_IP, proxyConfig?.publicIp)
        }
    }
    /**
     * The adapters are fragment fields that outlive the view, so each RecyclerView is detached
     * from its adapter before the binding is dropped. Unregistering here pairs with registering in
     * onViewCreated.
     */
    override fun onDestroyView() { super.onDestroyView(); hintPopup?.dismiss(); hintPopup = null; EventBus.getDefault().unregister(this); binding?.run { deviceList.adapter = null; brandList.adapter = null; rvProductModel.adapter = null }; binding = null }

    /**
     * Spacing is given in dp and rounded to pixels. Even adapter positions get half of it on the
     * right and odd positions get half on the left, which suits a two-column grid. Example: 8 dp
     * at density 2.75 gives 22 px, so each side gets 11 px.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val spacingPx = (spacing * view.resources.displayMetrics.density + 0.5f).toInt()
            when (parent.getChildAdapterPosition(view) % 2) {
                0 -> { outRect.left = 0; outRect.right = spacingPx / 2 }
                else -> { outRect.left = spacingPx / 2; outRect.right = 0 }
            }
            outRect.top = spacingPx / 2
            outRect.bottom = spacingPx / 2
        }
    }
}
