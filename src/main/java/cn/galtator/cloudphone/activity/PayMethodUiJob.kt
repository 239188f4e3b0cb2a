/*
 * Prepares the payment-method screen from the activity's payData. It shows the menu, sets the
 * filter tip from KVPool, hands region tags built by PayUtil to the charge dialog and fills
 * renewAdapter with PayUtil.filterMethods output. A handler on tvExpandAll later replaces that
 * list with filterMethods called with 0.
 */
package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.utils.PayUtil
import com.galtator.utils.setVisible

class PayMethodUiJob(private val activity: BasePayActivity) {

    suspend fun run() {
        activity.binding.llMenu.setVisible(true)

        // Tip visibility is set on every run, so it always matches the stored flag.
        if (KVPool.isShowPayFilterTip) {
            activity.binding.llFilterTip.setVisible(true)
        } else {
            activity.binding.llFilterTip.setVisible(false)
        }
        val regionTags = PayUtil.buildFilterTags(activity.payData)

        // When chargeChooseDialog is null, the built tags are not stored anywhere.
        activity.chargeChooseDialog?.regionTagList = regionTags.toMutableList()

        activity.renewAdapter.setList(PayUtil.filterMethods(activity.payData))

        activity.binding.tvExpandAll.armdeviceInfo_d()
        // Expanding shows the full list and hides the button
        activity.binding.tvExpandAll.armdevice_ad {
            // Unlike the first fill, this call passes 0 to filterMethods.
            activity.renewAdapter.setList(
                PayUtil.filterMethods(activity.payData, 0)
            )
            activity.binding.tvExpandAll.armdevice_ap()
        }
    }
}
