/*
 * Closes the loading dialog for a failed cash order, then passes the coroutine scope and the
 * response message to armdevice_ai.armdevice_b.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import com.lxj.androidktx.core.armdevice_ai
import kotlinx.coroutines.CoroutineScope

internal suspend fun CvmCreatePayPopup.goCashPayFailure(
    scope: CoroutineScope,
    resp: BaseResponseV2<String>
) {
    loadingOf().dismiss()
    armdevice_ai.armdevice_b(scope, resp.msg)
}
