/*
 * Renders a package screen's pending-order notice, turns request results into toasts and keeps
 * configs grouped by model. updateOrderInfo hides the notice for missing or empty order data;
 * otherwise it builds a localized message followed by tappable links, which open a detail dialog
 * or the upgrade-order screen. updateConfigs replaces configGroupMap wholesale on each call.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.text.buildSpannedString
import cn.galtator.cloudphone.dialog.GeneralListPop
import cn.galtator.cloudphone.home.changeconfig.UpgradeOrderActivity
import cn.galtator.cloudphone.service.vo.Config
import cn.galtator.cloudphone.service.vo.PreOrderInfoData
import cn.galtator.cloudphone.service.vo.organizeConfigsByModelMutable
import com.blankj.utilcode.util.ColorUtils
import com.luck.picture.lib.utils.ToastUtils
import com.galtator.R
import com.galtator.databinding.LayoutComboFragmentBinding
import com.galtator.utils.appendClickable
import com.britenia.baseview.BaseCompatFragment

/**
 * 套餐Fragment
 */
class ComboFragment : BaseCompatFragment<LayoutComboFragmentBinding>() {

    private var hasPendingRefresh = false
    public var isInTimedPurchaseTab = false
    private var isConfigLoading = false

    private var carouselIndex = 0

    private lateinit var generalListPop: GeneralListPop<Int>
    private var configGroupMap: Map<String, List<Config>>? = null

    /**
     * Both null data and a zero orderSize hide textItem2, so stale text from an earlier call is
     * never left visible.
     */
    private fun updateOrderInfo(data: PreOrderInfoData?) {
        if (data == null) {
            this.mBinding.textItem2.visibility = View.GONE
            return
        }
        if (data.orderSize == 0) {
            this.mBinding.textItem2.visibility = View.GONE
            return
        }
        this.mBinding.textItem2.visibility = View.VISIBLE
        // Over a day the pending time is shown as days plus remaining hours
        val orderInfo = if (data.hoursNumber > 24) {
            // For example, hoursNumber 50 yields 2 days and 2 remaining hours.
            context?.resources?.getString(
                R.string.pending_order_tip_with_days,
                data.orderSize.toString(),
                (data.hoursNumber / 24).toString(),
                (data.hoursNumber % 24).toString(),
                data.orderNumber.toString()
            )
        } else {
            // Exactly 24 hours or fewer lands here, so 24 shows as 24 hours, not 1 day and 0
            // hours.
            context?.resources?.getString(
                R.string.pending_order_tip,
                data.orderSize.toString(),
                data.hoursNumber.toString(),
                data.orderNumber.toString()
            )
        }
        this.mBinding.textItem2.setText(buildSpannedString {
            // The trailing space keeps the message text apart from the first link.
            append("$orderInfo ")
            appendClickable(
                getString(R.string.view_details),
                ColorUtils.getColor(R.color.link_color),
                onClick = {
                    if (isFragmentReady()) {
                        showComboDialog(requireContext(), data)
                    }
                }
            )
            // The upgrade link is added only when the order data allows it through showUp.
            if (data.showUp) {
                append(" ")
                appendClickable(
                    getString(R.string.upgrade_order),
                    ColorUtils.getColor(R.color.upgrade_link_color),
                    onClick = {
                        startActivity(Intent(this@ComboFragment.activity, UpgradeOrderActivity::class.java))
                    }
                )
            }
        })
        // Without LinkMovementMethod the clickable spans render but taps on them are not
        // delivered.
        this.mBinding.textItem2.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A failure shows the exception's message when it has one, else the generic failure string.
     */
    private fun handleResultState(state: Result<*>) {
        if (state.isSuccess) {
            ToastUtils.showToast(context, getString(R.string.request_success))
        } else if (state.isFailure) {
            ToastUtils.showToast(
                context,
                state.exceptionOrNull()?.message
                    ?: getString(R.string.request_failed)
            )
        }
    }

    /**
     * The localized default-model label is passed as the fallback group name.
     */
    private fun updateConfigs(configs: List<Config>) {
        val defaultGroup = getString(R.string.default_model)
        this.configGroupMap = configs.organizeConfigsByModelMutable(defaultGroup)
    }

    companion object {

        const val TAB_TIMING = 1
    }
}
