/*
 * Shows the pay-method menu and fills it from payData, sending filter tags to payManager and the
 * item list to renewAdapter. The ready flag is set before the adapter gets its list, and the
 * expand button is refreshed after each list change.
 */
package cn.galtator.cloudphone.widget

import android.view.View
import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.utils.PayMethodUtils
import com.galtator.utils.ViewUtils

internal fun ChargeDialog.showPayFilterUi() {
    ViewUtils.setVisible(mBinding.llMenu, true)
    // The filter tip's visibility follows the stored KVPool flag.
    if (KVPool.isShowPayFilterTip()) {
        ViewUtils.setVisible(mBinding.llFilterTip, true)
    } else {
        ViewUtils.setVisible(mBinding.llFilterTip, false)
    }
    val buildFilterTags = PayMethodUtils.buildFilterTags(payData)
    payManager.setRegionTagList(buildFilterTags.toMutableList())
    setDataReady(true)
    renewAdapter.c0(PayMethodUtils.buildPayItems(payData))
    refreshExpandButton()
    mBinding.tvExpandAll.armdevice_ad { onExpandAllClick(it) }
}

internal fun ChargeDialog.onExpandAllClick(view: View) {
    // Unlike the initial fill, the ready flag is cleared before the list is rebuilt with the extra
    // argument 0.
    setDataReady(false)
    renewAdapter.c0(PayMethodUtils.buildPayItems(payData, 0))
    refreshExpandButton()
}
