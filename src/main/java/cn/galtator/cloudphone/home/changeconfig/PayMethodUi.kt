/*
 * Fills the payment method section from the activity's payData. It shows the menu, sets the filter
 * tip from a stored flag, and gives the filter tags to the choose dialog. It then gives the
 * adapter a filtered list and sets the expand button to replace that list.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.utils.PayUtil
import com.galtator.utils.setVisible

internal fun bindPayMethodUi(activity: PreOrderConfigPayActivity) {
    activity.binding.llMenu.setVisible(true)
    if (KVPool.isShowPayFilterTip()) {
        activity.binding.llFilterTip.setVisible(true)
    } else {
        activity.binding.llFilterTip.setVisible(false)
    }
    val filterTags = PayUtil.buildFilterTags(activity.payData)
    // The safe call skips the tags when no choose dialog exists.
    activity.chargeChooseDialog?.regionTagList = filterTags.toMutableList()
    // This first list uses filterMethods' default second argument; the expand handler passes 0.
    activity.renewAdapter.setList(
        PayUtil.filterMethods(activity.payData)
    )
    activity.binding.tvExpandAll.armdeviceInfo_d()
    // Expanding shows the whole list and hides the expand button
    activity.binding.tvExpandAll.armdevice_ad {
        activity.renewAdapter.setList(
            PayUtil.filterMethods(activity.payData, 0)
        )
        activity.binding.tvExpandAll.armdevice_ap()
    }
}
