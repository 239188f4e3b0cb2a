/*
 * Fills the combo screen from a loaded config list. It groups the configs into named groups, shows
 * titles for the second and third groups plus an overflow menu for the rest, and opens one group.
 * The group is the one matching a model picked in the search dialog, the one holding a restored
 * draft config, or the first group. onConfigsLoaded writes configs, configMap and countryCodes,
 * which the overflow menu and search handlers read later. applyExpandState trims the visible
 * config rows to six unless expanded is set.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.os.Bundle
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.organizeConfigsByModelMutable
import cn.galtator.cloudphone.service.vo.sortMapKeysByListSizeMutable
import cn.galtator.cloudphone.widget.selector.ModelSelectorDialog
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.luck.picture.lib.utils.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.lxj.xpopup.core.BasePopupView
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.britenia.baseview.BaseCompatFragment

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>(LayoutComboFragmentBinding::inflate) {
    private var pendingTask: Runnable? = null
    /**
     * Compared with whether the first config's custom field is non-zero; onConfigsLoaded drops any
     * list whose kind differs from this flag.
     */
    private var isPremium = false
    private var selectedTab = 0
    private var rebateEnabled = false
    /**
     * Read only when a list of the same premium kind arrives, and cleared right after, so a draft
     * restores the selection once.
     */
    private var draftBundle: Bundle? = null
    private var hasPendingRefresh = false
    private var pendingDuration: Int? = null
    private var configs: List<Config>? = null
    private var configMap: Map<String, List<Config>>? = null
    private var countryCodes: List<String>? = null
    /**
     * Set by the model search dialog and consumed and reset to null by the next onConfigsLoaded
     * run.
     */
    private var phoneModel: PhoneModel? = null
    private var popupView: BasePopupView? = null
    private var expanded: Boolean = false
    private var dataLoaded = false

    /**
     * Returns at once when the fragment is detached, because requireContext and getString below
     * would throw.
     */
    private fun onConfigsLoaded(configList: List<Config>?) {
        if (!isAdded) {
            return
        }
        if (!configList.isNullOrEmpty() && configList.size > 0) {
            // Ignore a list that belongs to the other (premium / standard) tab
            if ((configList.first().custom != 0) != isPremium) {
                return
            }
            val bundle = draftBundle
            // Stored duration defaults to -1, and takeIf turns any negative value into null, so a
            // missing or negative duration counts as unset.
            if (bundle != null && bundle.getBoolean("premium") == (configList.first().custom != 0)) {
                selectedConfigName = bundle.getString("config")
                selectedCountry = bundle.getString("country")
                selectedDuration = bundle.getInt("duration", -1).takeIf { it >= 0 }
                draftBundle = null
            }
            configs = configList
            val otherLabel = getString(R.string.configGroupOther)
            configMap = organizeConfigsByModelMutable(configList, otherLabel)

            // Count the models of all groups except the "hot" and "more" groups
            var modelCount = 0
            // Example: groups with sizes 3, 4 and 2, where the first is "hot", give modelCount 6.
            configMap
                ?.filter { it.key != "hot" && it.key != "\u66f4\u591a" }
                ?.forEach { modelCount += it.value.size }
            if (modelCount > 0) {
                deviceAdapter.deviceNum = "$modelCount${requireContext().getString(R.string.deviceCountSuffix)}"
            } else {
                deviceAdapter.deviceNum = requireContext().resources.getString(R.string.deviceCountFormatEmpty)
            }

            // The key order from sortMapKeysByListSizeMutable decides layout: keys at index 1 and
            // 2 fill the two title views, and any key from index 3 on needs the Other title.
            countryCodes = sortMapKeysByListSizeMutable(configMap)
            val codes = countryCodes
            if (codes != null && codes.size > 1) {
                mBinding.tvProductTitle1.visible()
                mBinding.tvProductTitle1.text = countryCodes?.get(1)
                val moreCodes = countryCodes
                if (moreCodes != null && moreCodes.size > 2) {
                    mBinding.tvProductTitle2.visible()
                    mBinding.tvProductTitle2.text = countryCodes?.get(2)
                } else {
                    mBinding.tvProductTitle2.gone()
                }
            } else {
                mBinding.tvProductTitle1.gone()
                mBinding.tvProductTitle2.gone()
            }
            val otherCodes = countryCodes
            if (otherCodes != null && otherCodes.size > 3) {
                mBinding.tvProductTitleOther.visible()
            } else {
                mBinding.tvProductTitleOther.gone()
            }

            val brandKeys = countryCodes ?: ArrayList()
            val brandConfigMap = configMap ?: LinkedHashMap()
            // Search path: the brand's index in countryCodes picks the tab (0 to 2 map one to one,
            // 3 or more to TAB_OTHER). After the config list updates, a click on the row named
            // like the model is simulated through the adapter's own listener.
            if (phoneModel != null) {
                val brandName = phoneModel!!.brand
                val index = countryCodes?.indexOf(brandName) ?: -1
                if (index != -1) {
                    val brand = countryCodes!![index]
                    val brandConfigs = configMap?.get(brand)
                    val tab = when (index) {
                        0 -> TAB_FIRST
                        1 -> TAB_SECOND
                        2 -> TAB_THIRD
                        else -> TAB_OTHER
                    }
                    showBrandPicker(tab, brand)
                    updateConfigInfo(brandConfigs, phoneModel!!.modelName)
                    val position = goodConfigAdapter.data.indexOfFirst { it.configName == phoneModel!!.modelName }
                    if (position != -1) {
                        goodConfigAdapter.getOnItemClickListener()
                            ?.onItemClick(goodConfigAdapter, mBinding.recyclerFourth, position)
                    }
                }
                // Reset even when the brand is not among the keys, so an unknown brand only
                // dismisses loading and later reloads take the default path.
                phoneModel = null
                dismissLoading()
            } else if (brandKeys.size > 0) {
                var brand = brandKeys[0]
                var index = 0
                // Default path: start from the first key, and move to the first group in key order
                // that holds selectedConfigName, if any.
                if (selectedConfigName != null) {
                    // Open the group that holds the preselected config
                    for ((keyIndex, key) in brandKeys.withIndex()) {
                        if (brandConfigMap[key]?.any { it.configName == selectedConfigName } == true) {
                            brand = key
                            index = keyIndex
                            break
                        }
                    }
                }
                val brandConfigs = brandConfigMap[brand]
                val tab = when (index) {
                    0 -> TAB_FIRST
                    1 -> TAB_SECOND
                    2 -> TAB_THIRD
                    else -> TAB_OTHER
                }
                showBrandPicker(tab, brand)
                updateConfigInfo(brandConfigs)
            }

            if (brandKeys.size > 3) {
                // Keys from index 3 on feed the overflow menu. Example: with five keys the menu
                // lists the keys at index 3 and 4, each opening under TAB_OTHER.
                mBinding.brandsMenu.root.setOptions(brandKeys.drop(3)) { brand ->
                    showBrandPicker(TAB_OTHER, brand)
                    updateConfigInfo(configMap?.get(brand))
                }
                mBinding.tvProductTitleOther.clickWithTrigger {
                    mBinding.brandsMenu.root.show(it)
                }
                mBinding.tvSearch.clickWithTrigger {
                    mBinding.brandsMenu.root.dismiss()
                    // A chosen model re-enters onConfigsLoaded with the cached configs, so it runs
                    // the search path above with the current grouping.
                    val phoneModelMap = buildPhoneModelMap()
                    val dialog = ModelSelectorDialog(requireContext(), phoneModelMap)
                        .setOnModelSelectedListener { model ->
                            phoneModel = model
                            onConfigsLoaded(configs)
                        }
                    dialog.show(viewLifecycleOwner)
                }
            }

            val device = deviceAdapter.selectedItem
            // The group title row shows only while the selected device's id equals
            // DEFAULT_SELECTION; otherwise the overflow menu is also closed so it does not stay
            // open over a hidden row.
            if (device != null && device.cvmDeviceId == DEFAULT_SELECTION) {
                mBinding.llProductTitle.visible()
            } else {
                mBinding.brandsMenu.root.dismiss()
                mBinding.llProductTitle.gone()
            }
        } else {
            // Empty or null list: the intro pager, config rows and purchase views are cleared or
            // hidden.
            setupIntroPager(null)
            goodConfigAdapter.setList(null)
            mBinding.tvCreateNow.gone()
            mBinding.layoutSpecification.root.gone()
            mBinding.shoppingLayout.gone()
            // The toast is skipped while the activity is finishing or destroyed.
            if (activity?.isDestroyed == false && activity?.isFinishing == false) {
                ToastUtils.showToast(context, resources.getString(R.string.noProductAvailable))
            }
            mBinding.brandsMenu.root.dismiss()
            mBinding.llProductTitle.gone()
        }
    }

    private fun toggleExpanded(list: List<Config>) {
        // Flips the flag, then rebuilds the rows from the full list passed in, so callers must
        // pass the untrimmed list.
        expanded = !expanded
        applyExpandState(list)
    }

    // Shows the whole list when expanded, else the first six configs while keeping the selected one visible
    private fun applyExpandState(configList: List<Config>) {
        var list = configList
        val selected = goodConfigAdapter.getItemOrNull(goodConfigAdapter.selectedPosition)
        // Matches by configId rather than position, since the adapter may currently hold a trimmed
        // list.
        val selectedIndex = list.indexOfFirst { it.configId == selected?.configId }
        if (!expanded) {
            // Example: 10 configs with the selected one at index 8 give rows 0 to 4 plus row 8, so
            // the selection lands at position 5. A selection at index 3, or none (index -1), gives
            // rows 0 to 5.
            list = if (selectedIndex >= 6) {
                (list.take(5) + list[selectedIndex]).toMutableList()
            } else {
                list.take(6).toMutableList()
            }
        }
        goodConfigAdapter.setList(list)
        // Looks up the selection again in the shown list. When it is absent, the adapter keeps its
        // old selectedPosition.
        val position = list.indexOfFirst { it.configId == selected?.configId }
        if (position >= 0) {
            goodConfigAdapter.selectedPosition = position
        }
        setupIntroPager(list)
        mBinding.tvExpand.setText(if (expanded) R.string.collapse else R.string.expandMore)
        mBinding.ivExpand.rotation = if (expanded) 180.0f else 0.0f
    }

    companion object {
        /**
         * Compared with the selected device's cvmDeviceId to decide whether the group title row is
         * shown.
         */
        const val DEFAULT_SELECTION = 1
        /**
         * Tab values 0 to 3 match the group index mapping in onConfigsLoaded, where every index
         * from 3 up shares TAB_OTHER.
         */
        const val TAB_FIRST = 0
        const val TAB_SECOND = 1
        const val TAB_THIRD = 2
        const val TAB_OTHER = 3
    }
}
