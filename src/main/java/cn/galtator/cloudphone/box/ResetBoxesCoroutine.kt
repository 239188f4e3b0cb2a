/*
 * Sends the reset request for the given box numbers through vmosHttpRequest, which routes failures
 * to showResetError. It returns early on a null result and otherwise shows the result on the main
 * dispatcher.
 */
package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BoxManagerFragment.resetBoxes(boxNos: List<String>) {
                val result = vmosHttpRequest<BaseResponseV2<Unit>> {
                    request { resetBoxesRequest(boxNos) }
                    onError { showResetError(it) }
                } ?: return
                withContext(Dispatchers.Main) { showResetBoxesResult(this, result) }
            }
