package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

fun BoxManagerFragment.showResetBoxesResult(scope: CoroutineScope, result: BaseResponseV2<Unit>) {
    dismissLoading()
    // The reply carries no data; an ok status refreshes the list.
    if (result.isOk()) {
        binding.refreshLayout.autoRefresh()
    } else {
        // Shows the server message through the scope's toast helper
        scope.armdevice_b(result.msg)
    }
}
