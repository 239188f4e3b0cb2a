package cn.galtator.cloudphone.activity.ball

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAdbResp
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdevice_ap
import com.galtator.databinding.DialogFloatBallTab1Binding

/**
 * Updates all ADB-related UI elements based on the current ADB enable state.
 * When enabled, all text fields become visible and are filled from the response.
 * When disabled, all of them are hidden and only the unchecked switch stays visible.
 */
fun updateAdbState(fragment: BallTab1Fragment, response: BaseResponseV2<GetAdbResp>) {
    val viewBinding = fragment.mBinding as DialogFloatBallTab1Binding
    // A null enable counts as disabled, since only an exact true takes this branch.
    if (response.data.enable == true) {
        viewBinding.sbAdb.armdeviceInfo_d()
        viewBinding.tv1.armdeviceInfo_d()
        viewBinding.tv2.armdeviceInfo_d()
        viewBinding.tv3.armdeviceInfo_d()
        viewBinding.tv4.armdeviceInfo_d()
        viewBinding.tvCommand.armdeviceInfo_d()
        viewBinding.tvAdbLink.armdeviceInfo_d()
        viewBinding.tvAdbLink2.armdeviceInfo_d()
        viewBinding.tvSecond.armdeviceInfo_d()
        viewBinding.sbAdb.isChecked = true
        // Only this branch writes these texts; the disabled branch leaves earlier values on the
        // views.
        viewBinding.tvCommand.text = response.data.command
        viewBinding.tvAdbLink.text = response.data.key
        viewBinding.tvAdbLink2.text = response.data.adb
    } else {
        // Mirrors resetAdbFields and hideAdbFields call for call; change all three together.
        viewBinding.tv1.armdevice_ap()
        viewBinding.tv2.armdevice_ap()
        viewBinding.tv3.armdevice_ap()
        viewBinding.tv4.armdevice_ap()
        viewBinding.tvCommand.armdevice_ap()
        viewBinding.tvAdbLink.armdevice_ap()
        viewBinding.tvAdbLink2.armdevice_ap()
        viewBinding.tvSecond.armdevice_ap()
        viewBinding.sbAdb.isChecked = false
        viewBinding.sbAdb.armdeviceInfo_d()
    }
}
