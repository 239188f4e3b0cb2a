/*
 * Fills the renew dialog's payment section from payData and takes one of two paths: a single
 * balance-only method marks the dialog as paying and clicks the footer at once, hiding the tabs
 * and menu, while any other list stays selectable and reselects the earlier channel. Expand-all
 * rebuilds the adapter list from the same data.
 */
package cn.galtator.cloudphone.home.renew

import android.view.View
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdeviceInfo_d
import cn.galtator.cloudphone.helper.KVPool
import com.galtator.utils.PayUtils
import com.galtator.utils.visible

fun loadPayMethods(dialog: RenewPayDialog) {
    val binding = dialog.mBindings
    binding.llMenu.visible(true)
    if (KVPool.isShowPayFilterTip()) {
        dialog.mBindings.llFilterTip.visible(true)
    } else {
        dialog.mBindings.llFilterTip.visible(false)
    }
    val filterTags = PayUtils.toFilterTags(dialog.payData)
    // When chargeDialog is null the tags are dropped; otherwise it receives a new mutable copy.
    dialog.chargeDialog?.regionTagList = filterTags.toMutableList()
    dialog.ready = true
    dialog.renewAdapter.c0(PayUtils.buildPayList(dialog.payData))
    // A single method with pay id 999 is paid from the balance only
    val onlyBalanceDeduct = dialog.payData.isNotEmpty() &&
        dialog.payData.size < 2 &&
        dialog.payData[0].payId == 999
    if (onlyBalanceDeduct) {
        dialog.paying = true
        dialog.mBindings.llBalanceDeduct.armdevice_ap()
        // performClick runs the footer's click listener right away, without a tap.
        dialog.mBindings.footerText.performClick()
        dialog.mBindings.llTabPayType.visible(false)
        dialog.mBindings.llMenu.visible(false)
    } else {
        dialog.paying = false
        dialog.mBindings.llTabPayType.visible(false)
        dialog.mBindings.llMenu.visible(true)
        dialog.mBindings.rvPay.armdeviceInfo_d()
        dialog.reviewState?.payChannelId?.let { payId ->
            val position = dialog.renewAdapter.data.indexOfFirst { it.payId == payId }
            if (position >= 0) {
                dialog.renewAdapter.setSelectedPosition(position)
            }
        }
        dialog.refreshBalanceDeduct()
    }
    dialog.refreshExpandVisibility()
    dialog.mBindings.tvExpandAll.armdevice_ad { onExpandAll(dialog, it) }
}

private fun onExpandAll(dialog: RenewPayDialog, view: View) {
    dialog.ready = false
    dialog.renewAdapter.c0(PayUtils.buildExpandedPayList(dialog.payData, 0))
    dialog.refreshExpandVisibility()
}
