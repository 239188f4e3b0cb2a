package cn.galtator.cloudphone.activity

import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.utils.PayUtils
import com.galtator.utils.setVisible

class PayMethodUiJob(private val activity: BasePayActivity) {

    suspend fun run() {
        activity.viewBinding.llMenu.setVisible(true)

        // Both branches set visibility so the tip always follows the stored flag on each run.
        if (KVPool.isShowPayFilterTip) {
            activity.viewBinding.llFilterTip.setVisible(true)
        } else {
            activity.viewBinding.llFilterTip.setVisible(false)
        }
        val regionTags = PayUtils.buildFilterTags(activity.payData)

        // With no dialog yet, the region tags are not passed on anywhere.
        activity.chargeChooseDialog?.regionTagList = regionTags.toList()

        activity.renewAdapter.c0(PayUtils.buildOptions(activity.payData))

        activity.viewBinding.tvExpandAll.armdeviceInfo_d()
        // Expanding shows the full list and hides the button
        activity.viewBinding.tvExpandAll.armdevice_ad {
            // The extra 0 argument is the only difference from the first buildOptions call.
            activity.renewAdapter.c0(
                PayUtils.buildOptions(activity.payData, 0)
            )
            activity.viewBinding.tvExpandAll.armdevice_ap()
        }
    }
}
