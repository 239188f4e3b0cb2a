/*
 * Fills a BallTab1Fragment's ADB panel from a BaseResponseV2<GetAdbResp>. Whether a command string
 * came back decides between two view states: details shown with the switch on, or details gone
 * with the switch off but still visible.
 */
package cn.galtator.cloudphone.activity.ball

import android.text.TextUtils
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.GetAdbResp
import com.lxj.androidktx.core.gone
import com.lxj.androidktx.core.visible

/** Shows the ADB details when a command was returned, otherwise hides them and turns the switch off. */
fun applyAdbResponse(resp: BaseResponseV2<GetAdbResp>, self: BallTab1Fragment) {
    // TextUtils.isEmpty counts both null and "" as empty, so a missing command takes the hide
    // branch.
    if (!TextUtils.isEmpty(resp.data.command)) {
        self.mBinding.sbAdb.visible()
        self.mBinding.tv1.visible()
        self.mBinding.tv2.visible()
        self.mBinding.tv3.visible()
        self.mBinding.tv4.visible()
        self.mBinding.tvCommand.visible()
        self.mBinding.tvAdbLink.visible()
        self.mBinding.tvAdbLink2.visible()
        self.mBinding.tvSecond.visible()
        self.mBinding.sbAdb.isChecked = true
        // Each returned field goes to its own view: command to tvCommand, key to tvAdbLink and adb
        // to tvAdbLink2.
        self.mBinding.tvCommand.text = resp.data.command
        self.mBinding.tvAdbLink.text = resp.data.key
        self.mBinding.tvAdbLink2.text = resp.data.adb
        self.mBinding.tvAdbLink.visible()
    } else {
        self.mBinding.tv1.gone()
        self.mBinding.tv2.gone()
        self.mBinding.tv3.gone()
        self.mBinding.tv4.gone()
        self.mBinding.tvCommand.gone()
        self.mBinding.tvAdbLink.gone()
        self.mBinding.tvAdbLink2.gone()
        self.mBinding.tvSecond.gone()
        // The switch is set off but kept visible, so it can still be turned on.
        self.mBinding.sbAdb.isChecked = false
        self.mBinding.sbAdb.visible()
    }
}
