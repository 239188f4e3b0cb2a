package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Views are touched only on the main dispatcher. A null request result returns before anything is
 * shown.
 */
suspend fun BoxManagerFragment.resetBoxes(boxNos: List<String>) {
                val result = RequestHelper.request<BaseResponseV2<Any?>> {
                    request { resetBoxesRequest(boxNos) }
                    onError { showResetError(it) }
                } ?: return
                withContext(Dispatchers.Main) { showResetResult(result) }
            }
