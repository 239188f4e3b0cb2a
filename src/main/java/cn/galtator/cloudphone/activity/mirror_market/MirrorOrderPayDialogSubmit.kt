/*
 * Creates an image order through runPayTask and, when a value comes back, shows it on the main
 * thread.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.runPayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 创建镜像订单，成功后在主线程展示结果
suspend fun MirrorOrderPayDialog.submitImageOrder() {
    // A null request ends submission before any call is made.
    val request = getOrderRequestFrom() ?: return
    val v = runPayTask<String> { task ->
        task.launchCreateOrder { createImageOrderCall(request) }
        task.launchShowResult { showPayResult(it) }
    } ?: return
    withContext(Dispatchers.Main) {
        showOrderResult(v)
    }
}
