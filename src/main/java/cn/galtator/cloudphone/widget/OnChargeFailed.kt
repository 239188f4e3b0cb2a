/*
 * Handles a failed recharge response by dismissing the loading view, showing the server message
 * through the scope and reporting the failure.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

private fun ChargeDialog.onChargeFailed(scope: CoroutineScope, it: BaseResponseV2<String>) {
    createLoading().dismiss()
    // Only a null msg falls back to the fixed text, so an empty msg is shown as is.
    scope.armdevice_b(it.msg.takeIf { msg -> msg != null } ?: "充值失败")
    Reporter.fireV2(REvent.wallet("submit_recharge_fail", it.code.toString(), it.msg))
}
