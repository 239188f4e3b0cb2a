/*
 * Routes a proxy-check response. An ok response with data goes to the caller's callback, or to the
 * activity's onCheckResult if there is none; any other response passes its message to
 * armdevice_ai.armdevice_b.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CheckProxyConfigResponse
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.checkNetWorkResult(
    dismissLoading: Boolean,
    activity: AddAndModifyProxyActivity,
    callback: ((CheckProxyConfigResponse) -> Unit)?,
    result: BaseResponseV2<CheckProxyConfigResponse>
) {
    if (dismissLoading) activity.hideLoading()

    // The callback wins when both paths match; for example, an ok response with data and a null
    // callback falls through to onCheckResult.
    if (callback != null && result.isOk() && result.data != null) {
        callback(result.data)
    } else if (result.isOk() && result.data != null) {
        activity.onCheckResult(result.data)
    } else {
        armdevice_ai.armdevice_b(this, result.msg)
    }
}
