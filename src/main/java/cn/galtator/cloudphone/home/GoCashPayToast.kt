/*
 * Dismisses the loading popup, then passes the response message and the given scope to
 * armdevice_ai.armdevice_b.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

fun DynamicIpBuyDialog.goCashPayToast(
    scope: CoroutineScope,
    resp: BaseResponseV2<String>
) {
    // 先关闭等待Dialog
    getLoadingPopupOf().dismiss()
    armdevice_ai.armdevice_b(scope, resp.msg)
}
