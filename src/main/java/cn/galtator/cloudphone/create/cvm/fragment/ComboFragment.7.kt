/*
 * Lets the user pick a system version, a device and timing options for a cloud phone, with state
 * kept in a NewCvmModel view model that its adapters share. A click on the system list rebuilds
 * the device list and picks a device. A device click updates the grid span and calls updateData,
 * with true or false depending on phoneModel and the position. When system versions arrive, the
 * selection is restored from goodTime or the current pick, then refreshGoodConfigs runs in
 * lifecycleScope; the getters and setters pass region, product, version id and proxy config
 * straight through to the view model.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.MainActivity
import cn.galtator.cloudphone.create.adapter.CenterLayoutManager
import cn.galtator.cloudphone.create.adapter.GoodTimeAdapterV3
import cn.galtator.cloudphone.create.adapter.TimingGoodTimeAdapter
import cn.galtator.cloudphone.create.adapter.create.DeviceAdapter
import cn.galtator.cloudphone.create.adapter.create.GoodConfigAdapter
import cn.galtator.cloudphone.create.cvm.IconAdapter
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.RedundantConfigWithCountryStatus
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.blankj.utilcode.util.armdevice_aa
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.xpopup.core.BasePopupView
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.pro.view.BaseAlertDialogKt
import com.britenia.baseview.BaseCompatFragment
import com.britenia.baseview.GridSpaceItemDecoration
import java.io.Serializable
import kotlinx.coroutines.launch

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {
    /**
     * viewModels() scopes the model to this fragment, so the adapters below that receive cvmModel
     * share one instance, which outlives configuration changes.
     */
    private val cvmModel: NewCvmModel by viewModels()

    private val deviceAdapter by lazy {
        DeviceAdapter(null, cvmModel)
    }

    private val goodConfigAdapter by lazy {
        GoodConfigAdapter(null, cvmModel)
    }

    val goodTimeAdapter by lazy {
        GoodTimeAdapterV3(null, cvmModel)
    }

    val configAdapter2 by lazy {
        TimingGoodTimeAdapter(null)
    }

    val gridIconAdapter by lazy {
        IconAdapter(null, lifecycleScope, false)
    }

    val iconAdapter by lazy {
        IconAdapter(null, lifecycleScope, true)
    }

    var configs: List<Config>? = null
    var configMap: Map<String, List<Config>>? = null
    /**
     * When set, goodTime is read in onSystemVersionsLoaded as the id of the version to select, and
     * it is cleared once any version is selected.
     */
    var goodTime: Int? = null
    /**
     * A non-null phoneModel makes every device click call updateData(true) and makes a system
     * click select device position 1.
     */
    var phoneModel: PhoneModel? = null
    var popupView: BasePopupView? = null
    var expanded = false
    /**
     * Asks the next system click to pick the device whose cvmDeviceId is 1; it stays set until
     * such a device is found.
     */
    var draftPremium = false
    /**
     * Reading generalListPop before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var generalListPop: GeneralListPop<Int>

    companion object

    /**
     * 选中指定地区，并滚动到该位置
     */
    private fun scrollToRegion(region: RedundantConfigWithCountryStatus) {
        // indexOf compares with equals, so a region not in the adapter list gives -1 and nothing
        // is selected or scrolled.
        val index = countryAdapter.armdevice_av().indexOf(region)
        if (index >= 0) {
            countryAdapter.armdeviceUtil_e()?.armdevice_w(countryAdapter, mBinding.recyclerCountry, index)
            mBinding.recyclerCountry.scrollToPosition(index)
        }
    }

    /**
     * 弹窗按钮点击，无操作
     */
    private fun onDialogCancel(dialog: BaseAlertDialogKt, view: View) {
    }

    /**
     * 设备列表点击：第三项打开商店页面，其余项切换设备
     */
    private fun onDeviceItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val device = deviceAdapter.armdeviceCollect_d(position)
        // Position 2 is not a selectable device: it only opens a web page and leaves the
        // selection, expanded and the data as they were.
        if (position == 2) {
            WebViewFragment.open(requireContext(), url = "https://store.example/shop/list")
        } else {
            deviceAdapter.setSelectedPosition(position)
            expanded = false
            // A null device gives span id 0.
            updateGridSpan(device?.cvmDeviceId ?: 0)
            // With phoneModel set, every position calls updateData(true); without it, position 0
            // calls updateData(false) and positions 1, 3, 4 and on call updateData(true).
            if (phoneModel != null) {
                updateData(true)
            } else if (position == 0) {
                updateData(false)
            } else {
                updateData(true)
            }
        }
    }

    /**
     * 系统版本列表点击：刷新设备列表并选中对应设备
     */
    private fun onSystemItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        deviceAdapter.setTipText(requireContext().resources.getString(R.string.device_tip))
        sysAdapter.setSelectedPosition(position)
        val list = buildDeviceList()
        deviceAdapter.f0(list)
        // Example: with draftPremium true and cvmDeviceId 1 at list index 3, index is 3 and that
        // device is picked; with no match, or draftPremium false, index is -1 and a later branch
        // runs.
        val index = if (draftPremium) list.indexOfFirst { it.cvmDeviceId == 1 } else -1
        if (index >= 0) {
            draftPremium = false
            deviceAdapter.armdeviceUtil_e()?.armdevice_w(deviceAdapter, mBinding.recyclerDevice, index)
        } else if (phoneModel != null) {
            deviceAdapter.setSelectedPosition(1)
            deviceAdapter.armdeviceUtil_e()?.armdevice_w(deviceAdapter, mBinding.recyclerDevice, 1)
        } else {
            // Default branch: select the first device, reset the product info view and size the
            // grid from the first device, or from 0 when the list is empty.
            deviceAdapter.setSelectedPosition(0)
            mBinding.layoutProductInfo.root.reset()
            mBinding.llProductTitle.armdevice_ap()
            updateGridSpan(list.getOrNull(0)?.cvmDeviceId ?: 0)
            updateData(false)
        }
    }

    /**
     * 确认充值：关闭当前页面并跳转到主页
     */
    private fun onRechargeConfirm(context: Context, chargeValue: Any?, dialog: Dialog, view: View) {
        // The host activity is finished before MainActivity starts with 4 and the charge value;
        // the dialog is dismissed in both branches.
        if (isAdded) {
            activity?.finish()
            // A non-null chargeValue that is not Serializable makes this cast throw
            // ClassCastException.
            MainActivity.start(context, 4, extra = chargeValue as Serializable?)
        } else {
            Log.e("ComboFragment", "Fragment not attached to activity.")
        }
        dialog.dismiss()
    }

    /**
     * 系统版本列表加载完成后，恢复或选中默认版本
     */
    private fun onSystemVersionsLoaded(list: List<AndroidVersion>?) {
        // A null list skips selection, but refreshGoodConfigs below still runs.
        if (list != null) {
            val currentId = sysAdapter.getSelectedVersion()?.id
            val targetId = goodTime ?: currentId
            // Example: goodTime null, current id 5, ids [3, 5, 7] gives position 1; if no id
            // matches, the first entry with defaultSelected 0 is used, and if none has it, -1 is
            // raised to 0.
            val position = list.indexOfFirst { targetId != null && it.id == targetId }.takeIf { it >= 0 }
                ?: list.indexOfFirst { it.defaultSelected == 0 }.coerceAtLeast(0)
            // ArrayList(list) hands the adapter its own copy of the list.
            sysAdapter.f0(ArrayList(list))
            sysAdapter.setSelectedPosition(position)
            val version = list.getOrNull(position)
            if (version != null) {
                goodTime = null
                // Scrolling only happens when the selected id changed, so a reload of the same
                // version keeps the scroll position.
                if (currentId == null || currentId != version.id) {
                    sysAdapter.armdeviceUtil_e()?.armdevice_w(sysAdapter, mBinding.recyclerSystem, position)
                    (mBinding.recyclerSystem.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(position, 0)
                }
            }
        }
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            refreshGoodConfigs()
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun createIntroFragment(config: Config): Fragment {
        return GoodIntroFragment.newInstance(config)
    }

    /**
     * 选中分批发货选项，取消另一个选项
     */
    private fun selectSplitDelivery(splitDeliveryRadio: RadioButton, button: RadioButton, view: View?) {
        splitDeliveryRadio.isChecked = true
        button.isChecked = false
    }

    /**
     * 初始化月份列表，并监听商品数据变化
     */
    fun observeDevices() {
        // mBinding and requireActivity need an attached fragment, so nothing is set up when it is
        // not added.
        if (!this.isAdded) return
        mBinding.recyclerFifth.apply {
            layoutManager = CenterLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            adapter = monthAdapter
        }
        monthAdapter.l0 { adapter, view, position ->
            onMonthItemClick(adapter, view, position)
        }

        // viewLifecycleOwner throws IllegalStateException when no view exists, so this must run
        // after the view is created; updates stop once the view is destroyed.
        cvmModel.goods.observe(viewLifecycleOwner) { info ->
            onGoodsChanged(info)
        }
    }

    /**
     * 检查 Fragment 是否已经准备好
     * @return Boolean Fragment 是否准备好
     */
    fun isFragmentReady(): Boolean =
        isAdded && !this.isDetached && !this.isRemoving && this.context != null && this.activity != null

    /**
     * 获取代理配置
     * @return CheckProxyConfigReq? 代理配置
     */
    fun getProxyConfigReq(): CheckProxyConfigReq? = cvmModel.proxyConfig

    /**
     * 设置代理配置
     * @param value CheckProxyConfigReq? 代理配置
     */
    fun setProxyConfig(value: CheckProxyConfigReq?) {
        // These setters write straight to cvmModel, so the values live as long as the view model.
        cvmModel.proxyConfig = value
    }

    /**
     * 获取当前选中的区域代码
     * @return String? 区域代码
     */
    fun getRegionCode(): String? = cvmModel.regionCode

    /**
     * 设置当前选中的区域代码
     * @param value String? 区域代码
     */
    fun setRegionCode(value: String?) {
        cvmModel.regionCode = value
    }

    /**
     * 获取当前选中的产品
     * @return String? 产品
     */
    fun getSelectedProduct(): String? = cvmModel.selectedProduct

    /**
     * 设置当前选中的产品
     * @param value String? 产品
     */
    fun setSelectedProduct(value: String?) {
        cvmModel.selectedProduct = value
    }

    /**
     * 获取当前选中的版本 ID
     * @return Int? 版本 ID
     */
    fun getSelectedVersionId(): Int? = cvmModel.selectedVersionId

    /**
     * 设置当前选中的版本 ID
     * @param value Int? 版本 ID
     */
    fun setSelectedVersionId(value: Int?) {
        cvmModel.selectedVersionId = value
    }

    /**
     * 初始化 IconGrid 列表
     */
    fun initIconGrid() {
        if (!this.isAdded) return
        mBinding.recyclerSeventh.apply {
            // The 4 in the decoration matches the 4-column span of the GridLayoutManager below;
            // every call adds one more decoration.
            addItemDecoration(
                GridSpaceItemDecoration(4, armdevice_aa.armdevice_x(4), armdevice_aa.armdevice_x(8))
            )
            layoutManager = GridLayoutManager(requireActivity(), 4, GridLayoutManager.VERTICAL, false)
            adapter = gridIconAdapter
        }
    }

    /**
     * 初始化时间列表
     */
    fun initGoodTimeList() {
        // The list is vertical, the LinearLayoutManager default, and it uses this fragment's
        // context, which is null once the fragment is detached.
        mBinding.recyclerSixth.apply {
            adapter = goodTimeAdapter
            layoutManager = LinearLayoutManager(this@ComboFragment.context)
        }
    }

    /**
     * 初始化定时列表
     */
    fun initTimingList() {
        // The timing list is set up the same way, as a vertical list bound to configAdapter2.
        mBinding.recyclerNinth.apply {
            adapter = configAdapter2
            layoutManager = LinearLayoutManager(this@ComboFragment.context)
        }
    }
}
