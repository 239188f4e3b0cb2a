/*
 * Sets up the wallet charge dialog. It shows the menu, shows or hides the filter tip from a stored
 * flag, and passes region tags built from the pay data to the choose dialog if one exists. It then
 * fills the adapter in auto-expand mode, and the expand-all click later refills it in manual mode.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.utils.PayUtils
import com.galtator.utils.setVisible

/**
 * 充值弹窗初始化 Handler。
 */
internal class ChargeDialogInitializer(private val dialog: WalletChargeDialog) {

    suspend operator fun invoke() {
        dialog.mBinding.tvExpandAll.armdevice_ap()
        setVisible(dialog.mBinding.llMenu, true)

        // Both branches set visibility explicitly, so a tip shown earlier is hidden again when the
        // flag is off.
        if (KVPool.isShowPayFilterTip()) {
            setVisible(dialog.mBinding.llFilterTip, true)
        } else {
            setVisible(dialog.mBinding.llFilterTip, false)
        }

        // 将筛选标签同步到选择弹窗
        val filterTags = PayUtils.filterTags(dialog.payData)
        dialog.chargeChooseDialog?.setRegionTagList(filterTags.toMutableList())

        // 默认展开
        dialog.isAutoExpand = true
        dialog.renewAdapter.c0(PayUtils.pageItems(dialog.payData))
        dialog.refreshExpandAllVisibility()

        // 点击展开全部
        dialog.mBinding.tvExpandAll.armdevice_ad {
            // 切换为手动模式
            dialog.isAutoExpand = false
            dialog.renewAdapter.c0(PayUtils.pageItems(dialog.payData, 0))
            dialog.refreshExpandAllVisibility()
        }
    }
}
