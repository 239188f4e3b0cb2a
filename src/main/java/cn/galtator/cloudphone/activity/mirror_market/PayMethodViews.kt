/*
 * Fills the dialog's payment-method views: the menu, the filter tip from KVPool, filter tags for
 * the charge-choose dialog and built items for the adapter. tvExpandAll then rebuilds the list
 * through expandAll.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.view.View
import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.click
import com.galtator.utils.PayUtils
import com.galtator.utils.ViewUtils

/** 显示菜单、筛选提示、筛选标签和支付方式列表。 */
internal fun applyPayMethods(dialog: MirrorOrderPayDialog) {
    val binding = dialog.getBindingFrom()
    ViewUtils.setVisible(binding.llMenu, true)

    // Both branches set visibility, so the tip always follows the stored flag.
    if (KVPool.isShowPayFilterTip()) {
        ViewUtils.setVisible(binding.llFilterTip, true)
    } else {
        ViewUtils.setVisible(binding.llFilterTip, false)
    }

    val payMethods = dialog.getPayMethodsFrom()
    val filterTags = PayUtils.toFilterTags(payMethods)
    // Safe call: if there is no charge-choose dialog, the tags are not passed anywhere.
    dialog.getChargeChooseDialog()?.setRegionTagList(filterTags.toMutableList())
    dialog.getPayMethodAdapterFrom().c0(PayUtils.buildItems(payMethods))

    binding.tvExpandAll.armdeviceInfo_d()
    binding.tvExpandAll.click { dialog.expandAll(it) }
}

/** 点击“展开全部”后显示完整的支付方式列表。 */
private fun MirrorOrderPayDialog.expandAll(view: View) {
    val payMethods = getPayMethodsFrom()
    getBindingFrom().let { binding ->
        getPayMethodAdapterFrom().c0(PayUtils.buildItems(payMethods, 0))
        binding.tvExpandAll.armdevice_ap()
    }
}
