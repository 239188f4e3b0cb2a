/*
 * Requests a memory clean for one pad and hands the response to handleCleanResult.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ApiRequest
import cn.galtator.cloudphone.service.vo.KyyPadReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MonthlyBottomDialog.cleanMemory(padCode: String) {
    val resp = ApiRequest.request {
        kyyPadCleanMemory(
            KyyPadReq(
                listOf(padCode)
            )
        )
    }

    // handleCleanResult receives the dialog itself and runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        handleCleanResult(resp, this@cleanMemory)
    }
}
