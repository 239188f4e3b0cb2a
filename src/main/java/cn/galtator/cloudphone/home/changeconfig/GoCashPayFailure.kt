/*
 * Closes the loading popup after a failed pay response, then hands the response message and
 * coroutine scope to armdevice_ai.armdevice_b.
 */
package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

internal fun PreOrderConfigPayActivity.goCashPayFailure(scope: CoroutineScope, resp: BaseResponseV2<String?>) {
    loadingPopup.dismiss()
    armdevice_ai.armdevice_b(scope, resp.msg)
}
