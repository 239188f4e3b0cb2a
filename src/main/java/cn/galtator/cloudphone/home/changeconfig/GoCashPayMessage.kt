/*
 * Handles a cash-pay order response by calling armdevice_u on the activity's loading popup, then
 * passing the response's msg to armdevice_b.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.showGoCashPayMessage(
    activity: ChangeConfigPayActivity,
    response: BaseResponseV2<String>
) {
    activity.loadingPopupView.armdevice_u()
    armdevice_b(response.msg)
}
