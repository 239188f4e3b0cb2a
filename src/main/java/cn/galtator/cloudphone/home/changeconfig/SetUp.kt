package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.ServiceHelper
import cn.galtator.cloudphone.service.vo.CreatePreOrderReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreOrderConfigPayActivity.setUp(req: CreatePreOrderReq) {
    val resp = ServiceHelper.request { setUpRequest(req) }
    // A failed response only dismisses loading; the request has already shown its message.
    if (resp.isOk) {
        // setUpSuccess touches the UI and finishes the activity, so it must run on Main.
        withContext(Dispatchers.Main) {
            setUpSuccess()
        }
    } else {
        withContext(Dispatchers.Main) {
            dismissLoading()
        }
    }
}
