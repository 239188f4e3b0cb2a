/*
 * Handles an add-proxy response. On success it passes the proxy name to armdevice_ai.armdevice_b,
 * sets RESULT_OK and finishes the activity; otherwise it shows the ADD failure sheet with the
 * server message.
 */
package cn.galtator.cloudphone.home

import android.app.Activity
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.addProxyResult(
    result: BaseResponseV2<Unit>,
    proxyName: String,
    activity: AddAndModifyProxyActivity
) {
    if (result.isOk()) {
        armdevice_ai.armdevice_b(this, proxyName)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    } else {
        ProxyFailureSheet.show(
            activity.supportFragmentManager,
            ProxyFailureType.ADD,
            result.msg
        )
    }
    // Runs on both branches, so on success it comes after finish().
    activity.hideLoading()
}
