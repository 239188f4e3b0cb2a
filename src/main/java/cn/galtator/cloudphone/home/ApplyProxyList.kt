/*
 * Routes one proxy-list response on the fragment: a good reply goes to applyProxyData with the
 * position. Any other reply shows res.msg in a ProxyFailureSheet or passes it to armdevice_ai,
 * then calls armdevice_t and armdevice_aw on refreshLayout.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.DynamicProxyData
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

suspend fun MoveIpFragment.applyProxyList(
    res: BaseResponseV2<DynamicProxyData>,
    it: Int,
    showErrorSheet: Boolean,
    scope: CoroutineScope
) {
    val data = res.data
    // All three checks must pass, so a successful reply whose records are null still takes the
    // failure branch.
    if (res.isOk() && data != null && data.records != null) {
        applyProxyData(it, data)
    } else {

        if (showErrorSheet) {
            ProxyFailureSheet.show(
                activity?.supportFragmentManager,
                DeviceAction.REFRESH,
                res.msg
            )
        } else {
            // Blank or null messages are skipped.
            if (!res.msg.isNullOrBlank()) {
                armdevice_ai.armdevice_b(scope, res.msg)
            }
        }
        getViewBinding().refreshLayout.armdevice_t()
        getViewBinding().refreshLayout.armdevice_aw()
    }
}
