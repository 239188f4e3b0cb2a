/*
 * A screen for picking a cloud phone package. It refreshes model data, loads configs when a goods
 * tab is picked, shows the price saving and sell-out state, applies proxy settings that arrive
 * over EventBus, and builds a summary of the current choice. The PurchaseSelection in
 * cloudGroupManager holds the picked good, config, time option and country, and every method reads
 * or writes it. The isMonth flag stored by updateData is later passed to loadConfigs by
 * onGoodsTabChanged, so the last updateData call decides which kind of config load the next tab
 * change asks for.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.cvm.GoodLevelTheme
import cn.galtator.cloudphone.create.cvm.PurchaseExitSummary
import cn.galtator.cloudphone.create.cvm.PurchaseSelection
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.dtos.ProxyConfigEvent
import cn.galtator.cloudphone.service.vo.CheckProxyConfigReq
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.OrderItem
import cn.galtator.cloudphone.service.vo.isSellOut
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.blankj.utilcode.util.GsonUtils
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.utils.ex.toPriceAmount
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    companion object {
        const val GOOD_TYPE_EXTRA = 3
    }

    private var goodsJob: Job? = null
    /**
     * Set by updateData and read only when onGoodsTabChanged starts a config load.
     */
    private var hasPendingRefresh = false
    private var isLoaded: Boolean = false
    private lateinit var hintPopup: HintPopup
    private lateinit var generalListPop: GeneralListPop<Int>
    private var autoRenew = false
    private var goodTime: Int? = null
    private var configMap: Map<String, List<Config>>? = null
    private var configGroupMap: Map<String, List<Config>>? = null
    private var countryCodes: List<String>? = null
    private var phoneModel: PhoneModel? = null
    /**
     * A lateinit property, so it must be assigned before any method below runs, or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var cloudGroupManager: PurchaseSelection
    var autoRenewEnabled: Boolean = false
    private lateinit var gridIconAdapter: Lazy<*>

    fun updateData(isMonth: Boolean) {
        resetPopupState()
        hasPendingRefresh = isMonth

        // The loading indicator is only shown while the fragment is attached.
        if (isAdded) {
            showCommonLoading()
        }

        if (!isMonth) {
            mBinding.tvSearch.visible()
            mBinding.googleVerifyTips.visible()
        } else {
            mBinding.tvSearch.gone()
            mBinding.googleVerifyTips.gone()
        }

        lifecycleScope.launch {
            // The coroutine may start after the fragment has detached, so the check is repeated
            // here.
            if (!isAdded) return@launch

            newCvmModel.refreshModelData()

            withContext(Dispatchers.Main) {
                applyUpdatedData()
            }
        }
    }

    fun onGoodsTabChanged(isMonth: Boolean) {
        resetPopupState()

        // Nothing is changed when the month list has no selected item.
        val cloudGood = monthAdapter.getItem(monthAdapter.selectedPosition()) ?: return
        cloudGroupManager.setGoodId(cloudGood.goodId)
        GoodLevelTheme.setGoodLevel(cloudGood.goodLevel)
        // The drawable level lets a level-list background match the good's level.
        mBinding.recyclerSeventh.background.setLevel(cloudGood.goodLevel)

        // The earlier load is cancelled, so only the request for the newest selection keeps
        // running.
        goodsJob?.cancel()
        goodsJob = lifecycleScope.launch {
            newCvmModel.loadConfigs(
                cloudGood.goodId.toString(),
                hasPendingRefresh,
                sysAdapter.selectedItem()?.version ?: 0
            )
        }
    }

    fun updatePriceView() {
        // getString needs an attached context, so the price text is only touched when one exists.
        if (context != null) {
            cloudGroupManager.getSelected()?.getTime()?.apply {
                // The after-coupon price is used only when it is set and above zero. Otherwise the
                // plain formatted price is shown.
                val price = if (afterCouponPrice != null && afterCouponPrice!! > 0)
                    getFormatPrice(true) else getFormatPrice()

                if (oldGoodPrice != null && price != null) {
                    mBinding.tvDiscountedPrice.visibility = View.GONE

                    val result = BigDecimal(oldGoodPrice!!).toPriceAmount().subtract(price)

                    // A zero saving hides the label but keeps its space in the layout.
                    if (result == BigDecimal("0.00")) {
                        mBinding.tvDiscountedPrice.visibility = View.INVISIBLE
                    } else {
                        // For example, an old price of 99.90 and a price of 80.00 give 19.90,
                        // shown as the prefix string followed by "19.9".
                        mBinding.tvDiscountedPrice.text = getString(R.string.ia) + result.stripTrailingZeros()
                        mBinding.tvDiscountedPrice.visible()
                    }
                } else {
                    mBinding.tvDiscountedPrice.visibility = View.INVISIBLE
                }
            }
        }

        // Sell-out state is updated even without a context, using the selected country status.
        cloudGroupManager.getSelected()?.getTime()?.goodTime?.apply {
            updateSellOutState(
                isSellOut(
                    cloudGroupManager.getCountryStatus()
                ), this
            )
        }

        // The order price is refreshed even when nothing is selected.
        updateOrderPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProxyEvent(proxyEvent: ProxyConfigEvent) {
        // Events that arrive with no view or while detached are dropped.
        if (viewLifecycleOwnerLiveData.value == null || !isAdded) {
            return
        }

        runCatching {
            // A null parse result leaves the whole handler through a non-local return. Parse
            // errors are printed and not rethrown.
            val proxyConfig = GsonUtils.fromJson(proxyEvent.payload, CheckProxyConfigReq::class.java)
                ?: return
            setProxyConfig(proxyConfig)
            // The popup is only refreshed once it has been created.
            if (::generalListPop.isInitialized) {
                applyProxyConfig(proxyConfig)
            }
        }.onFailure {
            it.printStackTrace()
        }

        if (!isAdded) {
            Log.e("ComboFragment", "Fragment not attached to activity during EventBus callback.")
        }
    }

    fun bindOrderInfo(orderItem: OrderItem, tvOrderInfo: TextView, tvDeliveryCount: TextView) {
        tvOrderInfo.text = tvOrderInfo.context.getString(
            R.string.El, orderItem.maskedMobilePhone, orderItem.configName
        )
        // A TextView must be selected before a marquee ellipsis scrolls.
        tvOrderInfo.isSelected = true
        tvDeliveryCount.text = tvDeliveryCount.context.getString(R.string.h9, orderItem.minTime)
    }

    fun showBrandPicker(selectId: Int, brand: String?) {
        mBinding.brandsMenu.root.showAt(mBinding.llProductTitle, selectId, brand)
    }

    fun buildPurchaseInfo(): PurchaseExitSummary? {
        // Returns null when the view is gone or no config or time option is chosen.
        if (view == null || !isAdded) return null

        val selectedConfig = cloudGroupManager.getConfig() ?: return null
        val selected = cloudGroupManager.getSelected()?.getTime() ?: return null
        val totalBinding = mBinding.purchaseTotal
        // Blank parts are dropped. For example, config "A" with no showContent and good name "30
        // days" gives "A · 30 days".
        val configLabel = listOf(selectedConfig.configName, (selected.showContent ?: selected.goodName))
            .filterNot { it.isBlank() }
            .joinToString(" · ")
        val group = deviceAdapter.selectedDevice()?.cvmDeviceName
        val androidVersion = sysAdapter.selectedItem()?.androidName
        val area = cloudGroupManager.getCountryStatus()?.armCountryMsg
        val total = totalBinding.totalText.text.toString()
        // The coupon text is read only when it is visible. Outer parentheses are removed, so
        // "(−5)" becomes "−5".
        val couponText = totalBinding.lineBoxText.takeIf { it.visibility == View.VISIBLE }
            ?.text
            ?.toString()
            ?.removeSurrounding("(", ")")
        return PurchaseExitSummary(configLabel, group, androidVersion, area, total, couponText)
    }
}
