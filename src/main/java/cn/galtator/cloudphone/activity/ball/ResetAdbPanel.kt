package cn.galtator.cloudphone.activity.ball

import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible

/** Hides the ADB details, shows the switch and turns it off. */
fun resetAdbPanel(self: BallTab1Fragment) {
    // Every detail view goes gone before the switch is reset, so only the switch stays shown.
    self.mBinding.tv1.gone()
    self.mBinding.tv2.gone()
    self.mBinding.tv3.gone()
    self.mBinding.tv4.gone()
    self.mBinding.tvCommand.gone()
    self.mBinding.tvAdbLink.gone()
    self.mBinding.tvAdbLink2.gone()
    self.mBinding.tvSecond.gone()
    self.mBinding.sbAdb.visible()
    self.mBinding.sbAdb.isChecked = false
}
