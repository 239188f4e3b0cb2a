package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

fun BoxManagerFragment.showResetBoxesResult(scope: CoroutineScope, result: BaseResponseV2<Unit>) {
    dismissLoading()
    // An ok status with null data still takes the message branch.
    if (result.isOk() && result.data != null) {
        binding.refreshLayout.autoRefresh()
    } else {
        // Shows the server message through the scope's toast helper
        scope.armdevice_b(result.msg)
    }
}
