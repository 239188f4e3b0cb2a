/*
 * Closes the loading popup, then hands the response message to armdevice_b on the caller's scope.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_b
import kotlinx.coroutines.CoroutineScope

internal fun MobileIpBuyDialog.showCashPayMessage(scope: CoroutineScope, resp: BaseResponseV2<String>) {
    loadingPopup.dismiss()
    scope.armdevice_b(resp.msg)
}
