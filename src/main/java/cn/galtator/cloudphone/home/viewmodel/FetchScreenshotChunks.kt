/*
 * Fetches screenshots for many pads by splitting their codes into batches, requesting the batches
 * concurrently, and joining the results in batch order.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.vo.ScreenshotData
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

// 每 20 个设备一组请求截图，最多 3 组并发
internal suspend fun HomeViewModel.fetchScreenshotChunks(
    padCodes: List<String>
): List<ScreenshotData> = coroutineScope {
    // All batches get a coroutine at once, but only three hold a permit; for example, 65 codes
    // make four batches, and the fourth waits for a permit.
    val semaphore = Semaphore(permits = 3)
    padCodes.chunked(20)
        .map { chunk ->
            async {
                semaphore.withPermit {
                    val response = vmosHttpRequest<BaseResponseV2<List<ScreenshotData>>> { request { ServiceManager.service.fetchScreenshotPage(chunk) } }
                    // A null response, a failed response or one with no data gives an empty list
                    // for that batch, so only that batch's screenshots are lost.
                    if (response != null && response.isOk()) response.data ?: emptyList() else emptyList()
                }
            }
        }
        .awaitAll()
        .flatten()
}
