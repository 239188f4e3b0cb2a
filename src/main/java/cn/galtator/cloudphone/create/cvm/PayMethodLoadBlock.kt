/*
 * Applies the popup's loaded pay methods to its views. It shows the menu and the filter tip
 * according to the stored flag, and passes filter tags to the charge dialog. It then fills the
 * adapter and switches between balance deduct mode and the pay-method list. It also binds the
 * expand control.
 */
package cn.galtator.cloudphone.create.cvm

import android.view.View
import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdeviceInfo_d
import com.galtator.utils.PayTagFilter
import com.galtator.utils.setVisible

internal class PayMethodLoadBlock(
    private val popup: CvmCreatePayPopup,
) {
    suspend operator fun invoke() {
        // When payMethods is null this block is skipped, but ready is still set and the adapter
        // still filled below.
        popup.payMethods?.let {
            popup.bindingOf().llMenu.setVisible(true)
            if (KVPool.isShowPayFilterTip) {
                popup.bindingOf().llFilterTip.setVisible(true)
            } else {
                popup.bindingOf().llFilterTip.setVisible(false)
            }
            val tags = PayTagFilter.buildTags(it)
            popup.getChargeDialog()?.setRegionTagList(tags.toMutableList())
        }
        popup.setReady(true)
        popup.renewAdapter().c0(PayTagFilter.buildItems(popup.payMethods))

        popup.payMethods?.let {
            // A single method with id 999 means the order is paid from the balance only
            if (it.isNotEmpty() && it.size < 2 && it[0].payId == 999) {
                popup.setDeductMode(true)
                popup.bindingOf().llBalanceDeduct.armdevice_ap()
                popup.bindingOf().btnDeductSwitch.performClick()
                popup.bindingOf().llTabPayType.setVisible(false)
                popup.bindingOf().llMenu.setVisible(false)
            } else {
                popup.setDeductMode(false)
                popup.setMinCount(1)
                popup.bindingOf().llTabPayType.setVisible(false)
                popup.bindingOf().llMenu.setVisible(true)
                popup.bindingOf().rvPay.armdeviceInfo_d()
                popup.bindingOf().llBalance.armdevice_ap()

                popup.refreshPayList()
                popup.updatePayLabels()
            }
            popup.updateExpandLabel()
        }
        // The listener is set again on every invoke; a tap clears ready and rebuilds the items
        // with a second argument of 0.
        popup.bindingOf().tvExpandAll.armdevice_ad {
            this.onAgreementClick2(popup, it)
        }
    }

    private fun onAgreementClick2(popup: CvmCreatePayPopup, view: View) {
        popup.setReady(false)
        popup.renewAdapter().c0(PayTagFilter.buildItems(popup.payMethods, 0))
        popup.updateExpandLabel()
    }
}
