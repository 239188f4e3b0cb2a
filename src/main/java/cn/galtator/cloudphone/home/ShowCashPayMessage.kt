/*
 * Hides the dialog's loading popup, then shows the response's message as a toast through the given
 * coroutine scope.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.toast
import kotlinx.coroutines.CoroutineScope

internal fun showCashPayMessage(
    scope: CoroutineScope,
    dialog: IpBuyDialog,
    response: BaseResponseV2<String>,
) {
    dialog.loadingPopup.dismiss()
    scope.toast(response.msg)
}
