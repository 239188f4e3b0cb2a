/*
 * On a failed recharge submission, hides the loading popup, hands a message and the scope to
 * armdevice_ai.armdevice_b, and fires a submit_recharge_fail wallet event.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

internal fun goChargeError(
    dialog: WalletChargeDialog,
    response: BaseResponseV2<String>,
    scope: CoroutineScope,
) {
    dialog.loadingPopup.dismiss()
    val msg = response.msg
        ?: "充值失败"
    armdevice_ai.armdevice_b(scope, msg)
    // The event gets the raw response.msg, which may be null, not the fallback text.
    Reporter.fireV2(REvent.wallet("submit_recharge_fail", response.code.toString(), response.msg))
}
