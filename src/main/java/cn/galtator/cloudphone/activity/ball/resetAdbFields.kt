package cn.galtator.cloudphone.activity.ball

import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.databinding.DialogFloatBallTab1Binding

/**
 * Resets all ADB-related fields to the "ADB disabled" state.
 * Hides all value/status views and leaves only the unchecked switch visible.
 */
fun resetAdbFields(fragment: BallTab1Fragment) {
    // The cast throws if mBinding holds any other binding type.
    val viewBinding = fragment.mBinding as DialogFloatBallTab1Binding
    viewBinding.tv1.armdevice_ap()
    viewBinding.tv2.armdevice_ap()
    viewBinding.tv3.armdevice_ap()
    viewBinding.tv4.armdevice_ap()
    viewBinding.tvCommand.armdevice_ap()
    viewBinding.tvAdbLink.armdevice_ap()
    viewBinding.tvAdbLink2.armdevice_ap()
    viewBinding.tvSecond.armdevice_ap()
    // The switch is unchecked before armdeviceInfo_d runs on it, the same order as hideAdbFields.
    viewBinding.sbAdb.isChecked = false
    viewBinding.sbAdb.armdeviceInfo_d()
}
