package cn.galtator.cloudphone.create.cvm.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.cvm.BillingState
import cn.galtator.cloudphone.create.cvm.CloudGroupManager
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.dialog.dtos.GeneralListItemDto
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.apiCall
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.OrderListData
import cn.galtator.cloudphone.webview.WebViewFragment
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.blankj.utilcode.util.armdevice_ap
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdeviceInfo_d
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.britenia.baseview.BaseCompatFragment
import kotlinx.coroutines.launch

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

    companion object {
        const val TAG = "ComboFragment"
        const val PAY_MODE_SINGLE = 1
        const val PAY_MODE_MULTI = 0
        const val DEFAULT_COUNT = 0
    }

    // 云组管理器
    private val cloudGroupManager = CloudGroupManager()

    // 查询参数缓存
    private var draftBundle: Bundle? = null

    // 计费标签页状态
    private var billingState: BillingState? = null

    // 商品 ID 缓存
    private var cloudGoodMonthId: Int? = null
    private var cloudConfigId: Int? = 0
    private var cloudGoodTimeId: Int? = 0

    private var selectedPosition: Int? = null

    // 选中态标记
    private var isDeviceSelected: Boolean = false
    private var isLabelSelected: Boolean = false

    // 延迟刷新标记
    private var hasPendingRefresh: Boolean = false

    private var draftPremium: Boolean = false

    // 布局状态
    private var isLoaded: Boolean = false

    // 是否为月付商品（用于上报）
    private var isMonthBilling: Boolean = false

    // 商品/机型列表缓存
    private var configs: List<Config>? = null
    private var orderListData: OrderListData? = null
    private var countryCodes: List<String>? = null
    private var configMap: Map<String, List<Config>>? = null
    private var configGroupMap: Map<String, List<Config>>? = null

    // UI 组件
    private lateinit var mGeneralListPop: GeneralListPop<Int>
    private lateinit var hintPopup: HintPopup
    private var phoneModel: PhoneModel? = null

    override fun setUp(bundle: Bundle?) {
        // Auto-renew defaults to on when there is no draft bundle or it has no "autoRenew" key.
        val autoRenew = draftBundle?.getBoolean("autoRenew", true) ?: true
        // Setup runs only while the fragment is attached, because requireContext() and resources
        // throw otherwise.
        if (isAdded) {
            lifecycleScope.launch {
                val response: BaseResponseV2<Boolean> = apiCall { fetchRemoteFlag() }
                // A response with null data is treated as false.
                updateRemoteFlag(response.data ?: false)
            }
            hintPopup = HintPopup(requireContext())
            // Item values 0 and 1 are the cases handled in onItemSelected below. Item 0 starts
            // selected.
            val list = listOf(
                GeneralListItemDto(0, resources.getString(R.string.jz), true),
                GeneralListItemDto(1, resources.getString(R.string.cA), false)
            )
            mGeneralListPop = GeneralListPop(requireContext(), list)
            // This reports isMonthBilling as it stands before switchBillingType(1) below runs.
            Reporter.fire(REvent.PV_BUY(if (isMonthBilling) "month" else "timing"))
            arguments?.let {
                // Bundle.getInt returns 0 for a missing key, so a missing month or time id becomes
                // 0, while a missing config id becomes -1.
                cloudGoodMonthId = it.getInt("key_cloud_good_month_id")
                cloudConfigId = it.getInt("key_cloud_config_id", -1)
                cloudGoodTimeId = it.getInt("key_cloud_good_time_id")
                // A missing group id is passed on as 0.
                cloudGroupManager.setGroupId(it.getLong("KEY_CLOUD_GROUP_ID", 0L))
            }
            mBinding.dayBasedBillingPackage.armdevice_ad { view -> onDayBasedBillingClick(this, view) }
            mBinding.timeBasedBillingPackage.armdevice_ad { view -> onTimeBasedBillingClick(this, view) }
            mBinding.helpTimeBasedBillingPackage.armdevice_ad { view -> onHelpTimeBasedBillingClick(this, view) }
            mBinding.tvGoodType.armdevice_ad { view -> onGoodTypeClick(this, view) }
            mBinding.googleVerifyTips.armdevice_ad { view -> onGoogleVerifyTipsClick(this, view) }
            switchBillingType(1)
            mBinding.llQtyTotal.armdeviceInfo_d()
            draftBundle?.let {
                // Draft quantity is clamped to at least 1 (a stored 0 shows as 1). Without a draft
                // bundle, the counter keeps its own value.
                mBinding.qtyCounter.setNumber(it.getInt("quantity", 1).coerceAtLeast(1))
            }
            mBinding.qtyCounter.setNumberChangeListener { number -> onQtyChanged(this, number) }
            initBillingTabs()
            initGoodsList()
            initPhoneModel()
            initConfigSelector()
            initTimeAdapter()
            initCountSelector()
            initProxyView()
            mBinding.switchAutoRenew.setCheckedNoEvent(autoRenew)
            // onAutoRenewChecked is attached only after this line, so the adapter gets the initial
            // switch state copied here directly.
            goodTimeAdapter.setAutoRenew(mBinding.switchAutoRenew.isChecked)
            mBinding.switchAutoRenew.setOnCheckedChangeListener { button, isChecked ->
                onAutoRenewChecked(this, button, isChecked)
            }
            mBinding.ipAddressLayout.ivIpAdddressHint.armdevice_ad { view -> onIpAddressHintClick(this, view) }
            mBinding.tvAutoRenew.armdevice_ad { view -> onAutoRenewTextClick(this, view) }
            mBinding.ipAddressLayout.rlIpAddress.armdevice_ad { view -> onIpAddressClick(this, view) }
            mBinding.ipAddressLayout.ivIpEmulationHint.armdevice_ad { view -> onIpEmulationHintClick(this, view) }
            mBinding.durationCounter.setNumberChangeListener { number -> onDurationChanged(this, number) }
            mBinding.ipAddressLayout.tvCheckNetwork.armdevice_ad { view -> onCheckNetworkClick(this, view) }
            mBinding.tvProductTitleHot.armdevice_ad { view -> onProductTitleHotClick(this, view) }
            mBinding.tvProductTitle1.armdevice_ad { view -> onProductTitle1Click(this, view) }
            mBinding.tvProductTitle2.armdevice_ad { view -> onProductTitle2Click(this, view) }
            mGeneralListPop.setOnItemSelectListener(object : GeneralListPop.OnItemSelectListener<Int> {
                override fun onItemSelected(position: Int, generalListItemDto: GeneralListItemDto<Int>) {
                    // 0 means no proxy and 1 opens the proxy selection page, matching the list
                    // passed to mGeneralListPop.
                    when (generalListItemDto.value) {
                        // 不使用代理：清空已选代理信息
                        0 -> {
                            mBinding.ipAddressLayout.tvIpAddress.text = resources.getString(R.string.jz)
                            setSelectedProxy(null)
                            // Keeps the popup's highlighted row on the "no proxy" entry.
                            mGeneralListPop.setSelectedIndex(0)
                            mBinding.ipAddressLayout.ipAddressStatus.visibility = View.GONE
                            mBinding.ipAddressLayout.ipAddressDetail.visibility = View.GONE
                            mBinding.ipAddressLayout.tvIpDetail.text = ""
                            // Clears the proxy in both the UI and cloudGroupManager, so the two
                            // stay consistent.
                            cloudGroupManager.setProxyInfo(null)
                            cloudGroupManager.setProxyEnabled(false)
                        }
                        // 跳转网页选择代理
                        1 -> if (isAdded) {
                            armdevice_ap.armdevice_ah(TAG, "url ===> " + "https://cloud.example/proxy/change?action=select")
                            WebViewFragment.start(
                                requireContext(),
                                url = "https://cloud.example/proxy/change?action=select"
                            )
                        }
                    }
                }
            })
            // The proxy check is sent only when a request can be built. A null request skips it.
            buildCheckProxyConfigReq()?.let { checkProxyConfig(it) }
            // Observers are bound to viewLifecycleOwner, so they stop receiving results once the
            // view is destroyed.
            cvmModel.checkProxyConfigResult.observe(viewLifecycleOwner) { response ->
                onCheckProxyConfigResult(this, response)
            }
            cvmModel.orderListResult.observe(viewLifecycleOwner) { data -> onOrderListData(this, data) }
            cvmModel.statusPair.observe(viewLifecycleOwner) { pair -> onStatusPair(this, pair) }
            cvmModel.progressPair.observe(viewLifecycleOwner) { pair -> onProgressPair(this, pair) }
            cvmModel.resultPair.observe(viewLifecycleOwner) { pair -> onResultPair(this, pair) }
            cvmModel.preOrderInfoResult.observe(viewLifecycleOwner) { data -> onPreOrderInfo(this, data) }
            cvmModel.itemListResult.observe(viewLifecycleOwner) { list -> onItemList(this, list) }
        }
    }
}
