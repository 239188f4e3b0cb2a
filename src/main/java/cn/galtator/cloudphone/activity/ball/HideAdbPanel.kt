package cn.galtator.cloudphone.activity.ball

import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible

/** Hides the ADB details, turns the switch off and keeps it visible. */
fun hideAdbPanel(self: BallTab1Fragment) {
    // The switch stays visible while the details are hidden, so ADB can be switched on again.
    self.mBinding.tv1.gone()
    self.mBinding.tv2.gone()
    self.mBinding.tv3.gone()
    self.mBinding.tv4.gone()
    self.mBinding.tvCommand.gone()
    self.mBinding.tvAdbLink.gone()
    self.mBinding.tvAdbLink2.gone()
    self.mBinding.tvSecond.gone()
    self.mBinding.sbAdb.isChecked = false
    self.mBinding.sbAdb.visible()
}
