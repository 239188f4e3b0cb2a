/*
 * Shows the renew dialog's pay methods from payData: filter tags go to chargeChooseDialog, the
 * built list goes to renewAdapter, and the layout then depends on whether payData holds exactly
 * one method with payId 999. The expand click rebuilds the list through buildPayList(payData, 0).
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.throttleClick
import com.lxj.androidktx.core.visible
import com.galtator.utils.PayMethodUtils
import com.galtator.utils.setVisible

internal fun CloudeSpaceRenewDialog.showPayMethods() {
    mBindings.q.setVisible(true)
    if (KVPool.isShowPayFilterTip()) {
        mBindings.p.setVisible(true)
    } else {
        mBindings.p.setVisible(false)
    }
    val payMethods = payData
    val filterTags = PayMethodUtils.getPayFilterTags(payMethods)
    chargeChooseDialog?.setRegionTagList(filterTags.toMutableList())
    // Set true once the default list is shown; the expand handler sets it back to false.
    isPayDataValid = true
    renewAdapter.c0(PayMethodUtils.buildPayList(payMethods))
    // A single balance-only method (payId 999) skips the pay-type selection
    if (payMethods.isNotEmpty() && payMethods.size < 2 && payMethods[0].payId == 999) {
        isDeductDisabled = true
        mBindings.l.gone()
        // Simulates a tap so b0's click handler runs without user input.
        mBindings.b0.performClick()
        mBindings.r.setVisible(false)
        mBindings.q.setVisible(false)
    } else {
        isDeductDisabled = false
        mBindings.r.setVisible(false)
        mBindings.q.setVisible(true)
        mBindings.y.visible()
        refreshDeductLayout()
    }
    refreshExpandButton()
    mBindings.R.throttleClick { onExpandAllClick() }
}

private fun CloudeSpaceRenewDialog.onExpandAllClick() {
    isPayDataValid = false
    renewAdapter.c0(PayMethodUtils.buildPayList(payData, 0))
    refreshExpandButton()
}
