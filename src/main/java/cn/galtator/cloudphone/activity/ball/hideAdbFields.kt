package cn.galtator.cloudphone.activity.ball

import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.databinding.DialogFloatBallTab1Binding

/**
 * Resets all ADB-related status fields to the "disabled" state.
 * Hides all ADB-derived UI elements and leaves only the unchecked switch visible.
 */
fun hideAdbFields(fragment: BallTab1Fragment) {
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
    // Same calls in the same order as resetAdbFields and the disabled branch of updateAdbState.
    viewBinding.sbAdb.isChecked = false
    viewBinding.sbAdb.armdeviceInfo_d()
}
