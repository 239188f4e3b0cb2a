/*
 * Runs a purchase screen that lets the user pick a billing mode, a goods item, a country config
 * and a device, and keeps the shown price and rebate offer in step with those choices. The
 * selections live in cloudGroupManager. switchTimeTab stores the billing mode and swaps which
 * goods list is visible, then recomputes the price through updatePriceView or
 * refreshDiscountPrice. updateOrderPrice passes a price request to billingState only when the
 * selections agree. refreshPurchaseRebateStatus fetches a rebate in a coroutine, cancelling any
 * earlier fetch and dropping results whose config or country changed during the request.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.create.adapter.BillingItem
import cn.galtator.cloudphone.create.cvm.BillingPriceHelper
import cn.galtator.cloudphone.create.cvm.OrderSelection
import cn.galtator.cloudphone.helper.OfferHelper
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.DeviceOrderPriceReq
import cn.galtator.cloudphone.service.vo.isTimingSellOut
import cn.galtator.cloudphone.widget.selector.PhoneModel
import com.lxj.androidktx.core.visible
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.utils.ex.toDisplayPrice
import com.galtator.utils.setVisible
import com.britenia.baseview.BaseCompatFragment
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ComboFragment :
    BaseCompatFragment<LayoutComboFragmentBinding>() {

    /**
     * Selection state that the pricing and rebate methods below read: billing mode, selected item,
     * status and config.
     */
    val cloudGroupManager = OrderSelection()

    var isLoaded = false
    var goodTime: Int? = null
    var configMap: Map<String, List<Config>>? = null
    var configGroupMap: Map<String, List<Config>>? = null

    var selectedGoodIndex: Int? = null

    val configAdapterLazy: Lazy<TimingGoodTimeAdapter> = lazy { TimingGoodTimeAdapter() }
    val deviceAdapter: Lazy<DeviceAdapter> = lazy { DeviceAdapter() }
    val configAdapter2: Lazy<GoodCountryAdapter> = lazy { GoodCountryAdapter() }

    var autoRenew = false

    var billingState: BillingPriceHelper? = null

    var phoneModel: PhoneModel? = null
    var countryCodes: List<String>? = null

    /**
     * Holds the latest rebate fetch so that the next call can cancel it before starting another.
     */
    var refreshJob: Job? = null

    /**
     *
     * 根据选中的商品刷新订单价格
     *
     */
    fun updateOrderPrice() {
        val day = cloudGroupManager.selectedItem() as? BillingItem.DayItem
        val item = day?.goodTime
        val status = cloudGroupManager.selectedStatus()
        val cAdapter = getCountryAdapter()
        val selectedCountry = cAdapter.getItem(cAdapter.getSelectedPosition())
        // A request is built only when loading is done, the billing mode is 1, the item has an id,
        // and the status matches the country adapter's selected row on both configId and
        // armCountryCode. Otherwise billingState gets null, so a mismatched combination is never
        // priced.
        val req = if (isLoaded && cloudGroupManager.billingMode() == 1 &&
            item?.id != null &&
            status != null &&
            status.configId == selectedCountry?.configId &&
            status.armCountryCode == selectedCountry?.armCountryCode
        ) {
            // The quantity is clamped to at least 1, so an editor reading 0 still prices one unit.
            // Auto-renew counts only when both the flag and the container's checked state are
            // true.
            DeviceOrderPriceReq(
                item.id,
                mBinding.numberEditSecond.currentNumber.coerceAtLeast(1),
                status.armCountryCode,
                autoRenew && mBinding.linearContainer.isChecked
            )
        } else {
            null
        }
        billingState?.update(req, item?.currentPrice)
    }

    fun refreshDiscountPrice() {
        billingState?.update(null)

        getContext()
        val nTime = getTimingGoodTimeAdapter().getItem(getTimingGoodTimeAdapter().getSelectedPosition())

        if (nTime != null) {
            val formatPrice = nTime.formatPrice
            val currentDay = mBinding.numberEditor.currentNumber
            // Units are currentDay times multiplier. For example, goodTime 1 with currentDay 2
            // gives 10 units, and any other goodTime with currentDay 2 gives 2.
            val multiplier = if (nTime.goodTime == 1) 5 else 1

            // 检查 oldGoodPrice 和 formatPrice 是否为空
            if (nTime.oldGoodPrice != null && formatPrice != null) {
                mBinding.tvDiscountedPrice.visibility = 8 // GONE
                // The discount is the old price times units, passed through toDisplayPrice, minus
                // formatPrice times units. For example, oldGoodPrice 3, formatPrice 2.5 and 10
                // units give 30 − 25 = 5.
                val displayPrice = BigDecimal(nTime.oldGoodPrice!!.toDouble() * currentDay * multiplier).toDisplayPrice().subtract(
                    formatPrice.multiply(BigDecimal(currentDay * multiplier))
                )
                if (displayPrice != null) {
                    // BigDecimal equals also compares scale, so only a zero written with two
                    // decimals matches here. Such a zero sets the label to INVISIBLE, which keeps
                    // its layout space.
                    if (displayPrice == BigDecimal("0.00")) {
                        mBinding.tvDiscountedPrice.visibility = 4

                    } else {
                        // stripTrailingZeros turns a value like 5.00 into 5 before it is appended
                        // to the prefix.
                        mBinding.tvDiscountedPrice.text = "${getString(R.string.discountPrefix)}${displayPrice.stripTrailingZeros().toPlainString()}"
                        mBinding.tvDiscountedPrice.visible()
                    }
                } else {
                    mBinding.tvDiscountedPrice.visibility = 4 // INVISIBLE
                }
            } else {
                mBinding.tvDiscountedPrice.visibility = 4
            }
        }

        // The sell-out state is refreshed even when no timed item is selected.
        updateSellOutState(cloudGroupManager.selectedStatus().isTimingSellOut(), 0)
    }

    fun restoreSelectedDevice() {
        // With no current selection the id defaults to 0, and the list then falls back to its
        // first row.
        val previousId = getDeviceAdapter().selectedItem()?.cvmDeviceId ?: 0
        val phones = buildDeviceList()
        getDeviceAdapter().setData(phones)
        // The device with the same cvmDeviceId is reselected after the rebuild. If it is missing,
        // index 0 is used, and on an empty list the grid span gets id 0.
        val newIndex = phones.indexOfFirst {
            it.cvmDeviceId == previousId
        }.takeIf { it >= 0 } ?: 0
        getDeviceAdapter().setSelectedPosition(newIndex)
        updateGridSpan(cvmDeviceId = phones.getOrNull(newIndex)?.cvmDeviceId ?: 0)
    }

    /**
     *
     * 切换时间标签
     *
     */
    fun switchTimeTab(selectId: Int) {
        // The mode is stored first so that the price methods called below read the new mode.
        cloudGroupManager.setBillingMode(selectId)
        if (selectId == 1) {
            mBinding.textLabel.setBackgroundResource(R.drawable.bgSelected)
            mBinding.textLabel.setTextColor(

                getContext()?.getColor(R.color.textPrimary)?:0
            )
            mBinding.constraintFooter.setBackgroundResource(R.drawable.bgNormal)
            mBinding.textItem8.setTextColor(
                getContext()?.getColor(R.color.textSecondary)?:0
            )
            mBinding.rvTimeBillingGood.setVisible(false)
            mBinding.rvGoodTime.setVisible(true)
            mBinding.rlAutoRenew.setVisible(true)
            mBinding.numberEditor.setVisible(false)
            updatePriceView()
        } else {
            mBinding.constraintFooter.setBackgroundResource(R.drawable.bgSelected)
            mBinding.textItem8.setTextColor(
                getContext()?.getColor(R.color.textPrimary)?:0
            )
            mBinding.textLabel.setBackgroundResource(R.drawable.bgNormal)
            mBinding.textLabel.setTextColor(
                getContext()?.getColor(R.color.textSecondary)?:0
            )


            mBinding.rvTimeBillingGood.setVisible(true)
            mBinding.rvGoodTime.setVisible(false)
            mBinding.rlAutoRenew.setVisible(false)
            mBinding.numberEditor.setVisible(true)
            refreshDiscountPrice()
        }

    }

    fun refreshPurchaseRebateStatus() {
        val configId = cloudGroupManager.selectedConfig()?.configId
        // Without a config, any offer is cleared and no request is made.
        if (configId == null) {
            applyOffer(OfferHelper.empty())
            return
        }
        // The country is trimmed and uppercased, and a null or blank value becomes "HK". For
        // example, " hk " becomes "HK".
        val country = cloudGroupManager.selectedStatus()?.armCountryCode?.trim()
            ?.uppercase()
            ?.takeIf { it.isNotEmpty() }
            ?: "HK"

        // The old fetch is cancelled and the offer is cleared before launching, so a stale offer
        // is not shown while waiting.
        refreshJob?.cancel()
        applyOffer(OfferHelper.empty())
        refreshJob = lifecycleScope.launch {
            val rebate = requestApi(false) { rebateRequest(configId, country) }
            // 请求期间选中的配置或国家已变化时丢弃结果
            if (cloudGroupManager.selectedConfig()?.configId != configId ||
                (cloudGroupManager.selectedStatus()?.armCountryCode?.trim()?.uppercase()
                    ?.takeIf { it.isNotEmpty() }
                    ?: "HK") != country
            ) {
                return@launch
            }
            // A failed response passes null to toOffer.
            handleOffer(OfferHelper.toOffer(if (rebate.isOk) rebate.data else null))
        }
    }

    companion object
}
