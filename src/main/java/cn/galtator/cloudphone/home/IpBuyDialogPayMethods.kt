/*
 * Fills the IpBuyDialog payment list from fetched methods and picks a layout. The filter tip
 * follows a stored KVPool flag. A list holding only payId 999 locks and ticks the deduct option
 * and hides the menu. Any other list shows the menu and runs setupDeduct.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.vo.GetPayMethod

import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.utils.PayUtil
import com.galtator.utils.showOrGone

internal fun IpBuyDialog.showPayMethods(payData: List<GetPayMethod>) {
    mBindings.llMenu.showOrGone(true)
    if (KVPool.isShowPayFilterTip()) {
        mBindings.llFilterTip.showOrGone(true)
    } else {
        mBindings.llFilterTip.showOrGone(false)
    }
    // Tags come from the unfiltered list, but the adapter below gets the filtered list.
    chargeChooseDialog?.regionTagList = PayUtil.buildFilterTags(payData).toMutableList()
    payDataReady = true
    payAdapter.setList(PayUtil.filterMethods(payData))

    // A single balance-only method (payId 999) skips the pay type choice
    if (payData.isNotEmpty() && payData.size < 2 && payData[0].payId == 999) {
        deductLocked = true
        mBindings.llBalanceDeduct.armdevice_ap()
        // performClick runs the check box's own click handler, so the option is checked the same
        // way a user tap would check it.
        mBindings.ivDeductCheck.performClick()
        mBindings.llTabPayType.showOrGone(false)
        mBindings.llMenu.showOrGone(false)
    } else {
        deductLocked = false
        mBindings.llTabPayType.showOrGone(false)
        mBindings.llMenu.showOrGone(true)
        mBindings.rvPay.armdeviceInfo_d()
        setupDeduct()
    }

    // This is called again in the expand handler after the list is replaced.
    updateExpandButton()

    // Expanding clears payDataReady and lists every method from index 0.
    mBindings.tvExpandAll.armdevice_ad {
        payDataReady = false
        payAdapter.setList(PayUtil.filterMethods(payData, 0))
        updateExpandButton()
    }
}
