package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

// Applies the loaded page, or shows the error and stops the refresh/load-more indicators.
internal fun ChooseDynamicIpFragment.handleProxyListResult(
    scope: CoroutineScope,
    result: BaseResponseV2<DynamicProxyData>,
    page: Int,
) {
    // An OK response with null data counts as a failure and shows result.msg.
    if (result.isOk() && result.data != null) {
        applyRecords(page, result.data)
        return
    }
    armdevice_b(scope, result.msg)
    // Both indicators are finished whatever the page, so whichever one was running stops.
    binding.refreshLayout.finishRefresh()
    binding.refreshLayout.finishLoadMore()
}
