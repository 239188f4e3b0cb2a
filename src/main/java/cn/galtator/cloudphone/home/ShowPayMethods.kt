/*
 * Fills the dialog's pay-method area from a fetched list and picks a layout. It sets up filter
 * tags, loads the adapter with the collapsed item list, then shows either the balance-deduct-only
 * layout or the normal list with its deduct section.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.vo.GetPayMethod
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdeviceInfo_d
import com.galtator.utils.PayMethodUtils
import com.galtator.utils.setVisible

internal fun DynamicIpBuyDialog.showPayMethods(payMethods: List<GetPayMethod>) {
    mBindings.llMenu.setVisible(true)
    if (KVPool.isShowPayFilterTip()) {
        mBindings.llFilterTip.setVisible(true)
    } else {
        mBindings.llFilterTip.setVisible(false)
    }
    val tags = PayMethodUtils.buildFilterTags(payMethods)
    // Skipped when chargeChooseDialog is null.
    chargeChooseDialog?.setRegionTagList(tags.toMutableList())
    setExpandable(true)

    renewAdapter.c0(PayMethodUtils.buildPayItems(payMethods))

    // The only offered pay method has id 999
    if (payMethods.size == 1 && payMethods.first().payId == 999) {
        setDeductHidden(true)
        mBindings.llBalanceDeduct.armdevice_ap()
        // Triggers the checkbox's click handler, as a tap would.
        mBindings.ivDeductCheck.performClick()
        mBindings.llTabPayType.setVisible(false)
        mBindings.llMenu.setVisible(false)
    } else {
        setDeductHidden(false)
        mBindings.llTabPayType.setVisible(false)
        mBindings.llMenu.setVisible(true)
        mBindings.rvPay.armdeviceInfo_d()
        refreshDeductSection()
    }

    refreshPayList()

    // The handler captures payMethods, so expanding rebuilds the items from the same list, passing
    // 0 as the second argument.
    mBindings.tvExpandAll.armdevice_ad {
        setExpandable(false)
        renewAdapter.c0(PayMethodUtils.buildPayItems(payMethods, 0))
        refreshPayList()
    }
}
