/*
 * Rebuilds the pay-method UI from activity.payData: shows the menu, toggles the filter tip by a
 * stored flag, and fills the charge dialog's tags and the adapter.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible
import com.galtator.utils.PayUtil
import com.galtator.utils.ViewUtils

class PayMethodsUiUpdate(private val activity: ChangeConfigPayActivity) {

    fun run() {
        ViewUtils.setVisible(activity.binding.llMenu, true)
        if (KVPool.isShowPayFilterTip()) {
            ViewUtils.setVisible(activity.binding.llFilterTip, true)
        } else {
            ViewUtils.setVisible(activity.binding.llFilterTip, false)
        }
        // If chargeDialog is null, the tags are skipped but the list below still updates.
        activity.chargeDialog?.regionTagList = PayUtil.buildFilterTags(activity.payData).toMutableList()
        activity.renewAdapter.setList(PayUtil.filterMethods(activity.payData))
        activity.binding.tvExpandAll.visible()
        activity.binding.tvExpandAll.clickWithTrigger {
            // The list is refilled with filterMethods(payData, 0) and the link is hidden, so it
            // cannot be tapped again.
            activity.renewAdapter.setList(PayUtil.filterMethods(activity.payData, 0))
            activity.binding.tvExpandAll.gone()
        }
    }
}
