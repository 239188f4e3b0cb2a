package cn.galtator.cloudphone.home.changeconfig

import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.CreateUpOrDownOrderReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.setUpOrder(
    req: CreateUpOrDownOrderReq,
    activity: ChangeConfigPayActivity,
) {
    val createCashPayOrder = requestApi {
        createSetUpOrder(req)
    }
    // When isOk is false the activity stays open and only loading is dismissed; requestApi has
    // already shown the server's message.
    if (createCashPayOrder.isOk) {
        // finishSetUp needs the main thread.
        withContext(Dispatchers.Main) { finishSetUp(activity) }
    } else {
        withContext(Dispatchers.Main) { activity.dismissLoading() }
    }
}
