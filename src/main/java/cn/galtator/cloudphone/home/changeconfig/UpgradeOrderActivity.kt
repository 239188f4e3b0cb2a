/*
 * Lets the user pick a group of existing orders and a target configuration, shows the upgrade
 * quote and hands payment to PreOrderConfigPayActivity. Orders arrive from the view model and are
 * grouped by configId, and the first group is auto-selected. Selecting a group asks the view model
 * for that config's upgrade options, and the first option is auto-selected in turn. Each change of
 * group or config calls updatePriceInfo, which requests a quote once both exist; the quote fills
 * the price fields and enables or disables the pay button.
 */
package cn.galtator.cloudphone.home.changeconfig

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.helper.registerForResult
import cn.galtator.cloudphone.service.vo.PreOrderListItem
import cn.galtator.cloudphone.service.vo.PreOrderUpPriceInfo
import cn.galtator.cloudphone.service.vo.PreOrderUpPriceRequest
import cn.galtator.cloudphone.service.vo.ProOrderGoodsConfig
import cn.galtator.cloudphone.service.vo.ProOrderUpOrDownEquipment
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.ActivityUpgradeOrderBinding
import com.galtator.utils.ex.PriceFormat
import com.britenia.baseview.BaseCompatActivity
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * 配置升级-确认页
 */
class UpgradeOrderActivity : BaseCompatActivity<ActivityUpgradeOrderBinding>() {

    private lateinit var orderAdapter: OrderGroupAdapter
    private lateinit var configAdapter: ConfigOptionAdapter

    /**
     * The load calls launched below ignore their return values; results reach the screen only
     * through the LiveData observed in observeViewModel.
     */
    private val viewModel by viewModels<UpgradeOrderViewModel>()
    /**
     * Replaced as a whole list in replaceOrdersInGroup, while the selection flags of its elements
     * are mutated in place.
     */
    private var orderGroups: List<OrderGroup> = emptyList()
    private var configs: List<ProOrderGoodsConfig> = emptyList()
    private var priceInfo: PreOrderUpPriceInfo? = null
    /**
     * selectedGroup and selectedConfig must both be non-null before a quote is requested or
     * payment is allowed.
     */
    private var selectedGroup: OrderGroup? = null
    private var selectedConfig: ProOrderGoodsConfig? = null
    /**
     * Task ids for price and pay requests come from this list, not from selectedGroup.orderIds, so
     * a narrowed selection from PreOrderSelectActivity takes effect.
     */
    private var selectedOrders: List<PreOrderListItem> = emptyList()

    /**
     * Only RESULT_OK closes this screen; any other result leaves the current selections in place
     * so the user can pay again.
     */
    val payLauncher: ActivityResultLauncher<PreOrderConfigPayActivity.PayInfoExtra> =
        registerForResult<PreOrderConfigPayActivity.PayInfoExtra, PreOrderConfigPayActivity.PayInfoExtra>(PreOrderConfigPayActivity::class.java) { resultCode, _ ->
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    override fun inflateBinding(inflater: LayoutInflater): ActivityUpgradeOrderBinding {
        return ActivityUpgradeOrderBinding.inflate(inflater)
    }

    /**
     * setupAdapters must run before observeViewModel, because the observers call submitList on the
     * lateinit adapters.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initViews()
        setupAdapters()
        observeViewModel()
        loadInitialData()
    }

    private fun initViews() {
        binding.titleBar.titleText.text = resources.getString(R.string.Jz)
        binding.titleBar.iconBackIcon.clickWithTrigger { onBackClick(it) }
        binding.btnPay.clickWithTrigger { onPayClick(it) }
    }

    private fun setupAdapters() {
        orderAdapter = OrderGroupAdapter().apply {
            // A multi group opens the selection screen instead of being selected; the chosen
            // orders come back through onActivityResult.
            setOnItemClickListener { group, position ->
                if (group.isMulti) {
                    // 多个订单时，跳转到订单选择页面
                    PreOrderSelectActivity.start(this@UpgradeOrderActivity, group.orderItems)
                } else {
                    // 单个订单，直接选择
                    selectOrderGroup(group, position)
                }
            }
        }
        binding.planRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.planRecyclerView.adapter = orderAdapter

        configAdapter = ConfigOptionAdapter().apply {
            setOnItemClickListener { config, position ->
                selectConfig(config, position)
            }
        }
        binding.configRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.configRecyclerView.adapter = configAdapter
    }

    private fun loadInitialData() {
        lifecycleScope.launch {
            viewModel.loadOrders()
        }
    }

    private fun observeViewModel() {
        viewModel.orders.observe(this) { orders ->
            onOrdersLoaded(orders)
        }
        viewModel.configs.observe(this) { configs ->
            onConfigsLoaded(configs)
        }
        viewModel.priceInfo.observe(this) { priceInfo ->
            onPriceInfoLoaded(priceInfo)
        }
        viewModel.loading.observe(this) { loading ->
            onLoadingChanged(loading)
        }
    }

    /**
     * A null list counts as a failed load and only shows a toast; an empty list clears the adapter
     * and selects nothing.
     */
    private fun onOrdersLoaded(result: List<PreOrderListItem>?) {
        if (result != null) {
            // 按 configId 进行分组
            orderGroups = groupByConfig(result)
            orderAdapter.submitList(orderGroups)
            if (orderGroups.isNotEmpty()) {
                selectOrderGroup(orderGroups[0], 0)
            }
        } else {
            ToastUtils.showShort(getString(R.string.Kh))
        }
    }
    /**
     * 将订单列表按 configId 分组
     */
    private fun groupByConfig(orders: List<PreOrderListItem>): List<OrderGroup> {
        // groupBy keeps first-appearance order. For example, configIds [5, 7, 5] give group 5
        // holding both of its orders with their proBuyNumber summed, then group 7. orderIds,
        // orderItems and orders all start from the same list.
        return orders.groupBy { it.configId }
            .map { (configId, orderList) ->
                OrderGroup(
                    configId = configId,
                    configName = orderList.first().configName,
                    buyNumber = orderList.sumOf { it.proBuyNumber },
                    orderIds = orderList.map { it.taskId },
                    orderItems = orderList,
                    orders = orderList,
                    selected = false,
                    isMulti = false
                )
            }
    }
    /**
     * An equipment entry with a null config list contributes nothing. Auto-selecting the first
     * flattened config also replaces any config chosen under a previously selected group.
     */
    private fun onConfigsLoaded(result: List<ProOrderUpOrDownEquipment>?) {
        if (result != null) {
            // 从 ProOrderUpOrDownEquipment 中提取 upOrDownGoodsConfigVos 并展开为 ProOrderGoodsConfig 列表
            configs = result.flatMap { it.upOrDownGoodsConfigVos ?: emptyList() }
            configAdapter.submitList(configs)
            if (configs.isNotEmpty()) {
                selectConfig(configs[0], 0)
            }
        } else {
            ToastUtils.showShort(getString(R.string.Jh))
        }
    }

    private fun onPriceInfoLoaded(result: PreOrderUpPriceInfo?) {
        // The result is stored even when null, so submitPayment refuses to pay without a current
        // quote.
        priceInfo = result
        if (result != null) {
            bindPriceInfo()
        } else {
            resetPriceInfo()
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    private fun bindPriceInfo() {
        val info = priceInfo ?: return
        binding.totalText.text = info.equipSize.toString()
        binding.periodText.text = formatPrice(info.oldSumPrice)
        binding.priceText.text = info.equipSize.toString()
        binding.discountText.text = formatPrice(info.newSumPrice)
        // Displays the new total minus the old total, equal to payPrice. All three values come
        // from the quote and are not recomputed here.
        binding.noteText.text = String.format("%s - %s = %s", formatPrice(info.newSumPrice), formatPrice(info.oldSumPrice), formatPrice(info.payPrice))
        binding.statusText.text = formatPrice(info.payPrice)
        // A negative payPrice disables the button and shows the Jk text instead of an amount; zero
        // still allows paying.
        binding.btnPay.isEnabled = info.payPrice >= 0
        binding.btnPay.text = if (info.payPrice >= 0) {
            String.format(getString(R.string.nm), formatPrice(info.payPrice))
        } else {
            getString(R.string.Jk)
        }
    }

    /**
     * Used whenever the group, config or quote is missing, so the pay button stays disabled until
     * a quote arrives.
     */
    private fun resetPriceInfo() {
        binding.totalText.text = "--"
        binding.periodText.text = "--"
        binding.priceText.text = "--"
        binding.discountText.text = "--"
        binding.noteText.text = "--"
        binding.statusText.text = "--"
        binding.btnPay.isEnabled = false
        binding.btnPay.text = getString(R.string.go)
    }

    /**
     * The Int is wrapped unchanged in a BigDecimal, and any scaling is left to PriceFormat.format.
     * The result is prefixed with "US$".
     */
    private fun formatPrice(priceInCents: Int): String =
        "US$${PriceFormat.format(BigDecimal(priceInCents))}"

    private fun selectOrderGroup(group: OrderGroup, position: Int) {
        selectedOrders = group.orders
        // The flags are flipped on existing objects, so the whole list is refreshed rather than
        // resubmitted.
        orderGroups.forEach { it.selected = false }
        group.selected = true
        selectedGroup = group
        orderAdapter.notifyDataSetChanged()
        // This runs before the new configs arrive, so it may quote with the config chosen under
        // the previous group. onConfigsLoaded then selects the first new config and quotes again.
        updatePriceInfo()
        lifecycleScope.launch {
            viewModel.loadConfigs(group.configId.toString())
        }
    }

    private fun selectConfig(config: ProOrderGoodsConfig, position: Int) {
        // Same in-place flag update as for order groups, followed by a full refresh.
        configs.forEach { it.isSelected = false }
        config.isSelected = true
        selectedConfig = config
        configAdapter.notifyDataSetChanged()
        updatePriceInfo()
    }

    private fun updatePriceInfo() {
        val config = selectedConfig
        // On the first group selection no config exists yet, so the price fields are reset and no
        // request is made.
        if (selectedGroup == null || config == null) {
            resetPriceInfo()
            return
        }
        // Example: a selection holding tasks A and B with target config 9 sends ([A, B], 9).
        val request = PreOrderUpPriceRequest(selectedOrders.map { it.taskId }, config.configId)
        lifecycleScope.launch {
            viewModel.loadPriceInfo(request)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPayClick(view: View) {
        submitPayment()
    }

    private fun submitPayment() {
        val group = selectedGroup
        val config = selectedConfig
        val info = priceInfo
        // Repeats the checks behind the button's enabled state, so a click cannot launch payment
        // without a group, a config and a quote.
        if (group == null || config == null || info == null) {
            ToastUtils.showShort(getString(R.string.lo))
            return
        }
        if (info.payPrice < 0) {
            ToastUtils.showShort(getString(R.string.Jk))
            return
        }
        // payPrice is sent as the formatted string rather than the raw Int, together with the same
        // task ids used for the quote.
        payLauncher.launch(
            PreOrderConfigPayActivity.PayInfoExtra(
                configId = config.configId,
                orderIdList = selectedOrders.map(PreOrderListItem::taskId),
                payPrice = PriceFormat.format(BigDecimal(info.payPrice)).toString()
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the result from PreOrderSelectActivity; a missing or empty list is ignored
        // without a message.
        if (requestCode == PreOrderSelectActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val selectedOrdersResult = data?.getParcelableArrayListExtra<PreOrderListItem>(PreOrderSelectActivity.EXTRA_SELECTED_ORDERS) ?: emptyList()
            if (selectedOrdersResult.isNotEmpty()) {
                // The target group is chosen by the configId of the first returned order. Orders
                // with other configIds are dropped in replaceOrdersInGroup.
                val configId = selectedOrdersResult.first().configId
                val groupForConfig = orderGroups.firstOrNull { it.configId == configId }
                if (groupForConfig != null) {
                    // 重新构造订单组（只包含该 configId 的订单）并更新
                    replaceOrdersInGroup(selectedOrdersResult, groupForConfig)
                } else {
                    ToastUtils.showShort(getString(R.string.Ik))
                }
            }
        }
    }

    /**
     * 把用户在订单选择页选中的订单覆盖到指定的分组里（替换）
     */
    private fun replaceOrdersInGroup(selectedOrders: List<PreOrderListItem>, targetOrderGroup: OrderGroup) {
        if (selectedOrders.isEmpty()) {
            ToastUtils.showShort(getString(R.string.Ik))
            return
        }

        // 仅保留同一 configId 的选中订单（避免跨组混入）
        val filteredOrders = selectedOrders.filter { it.configId == targetOrderGroup.configId }
        // Example: two kept orders with proBuyNumber 2 and 3 give buyNumber 5.
        val totalBuyNumber = filteredOrders.sumOf { it.proBuyNumber }

        val index = orderGroups.indexOfFirst { it.configId == targetOrderGroup.configId }
        if (index != -1) {
            // copy keeps orderIds, orderItems and the selected flag of the old group; only orders
            // and buyNumber change.
            val updatedGroup = targetOrderGroup.copy(
                orders = filteredOrders,          // ✅ 替换订单数据
                buyNumber = totalBuyNumber,       // ✅ 更新数量
            )

            val newGroups = orderGroups.toMutableList()
            newGroups[index] = updatedGroup
            this.orderGroups = newGroups

            // 如果当前选中组就是这组，顺便同步 selected
            selectedGroup?.let { currentSelected ->
                if (currentSelected.configId == updatedGroup.configId) {
                    this.selectedGroup = updatedGroup
                    this.selectedOrders = updatedGroup.orders
                }
            }

            // A new list instance is submitted because the element at index was replaced.
            orderAdapter.submitList(this.orderGroups)
        }

        // ✅ 如果当前选中的是这个组，重新更新一次价格信息
        selectedGroup?.let { currentSelected ->
            if (currentSelected.configId == targetOrderGroup.configId) {
                updatePriceInfo()
            }
        }
    }
}
