package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.ServiceHelper
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreOrderConfigPayActivity.setUp(req: CreatePreOrderReq) {
    val resp = ServiceHelper.request { setUpRequest(req) }
    // A failed response does nothing here: no loading dismissal and no message.
    if (resp.isOk) {
        // setUpSuccess touches the UI and finishes the activity, so it must run on Main.
        withContext(Dispatchers.Main) {
            setUpSuccess()
        }
    }
}
