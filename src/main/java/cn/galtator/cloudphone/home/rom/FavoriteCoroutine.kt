/*
 * Marks an image as a favourite. It sends the image id through FavoriteRequest, then shows the
 * outcome with FavoriteResultUi.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageCollectRequest
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteCoroutine(private val info : ImageInfo, private val activity: ImageUpdateActivity) {

    suspend fun run() {
        val collectRequest = ImageCollectRequest(info.imageId ?: "")
        val response = request {
            FavoriteRequest(collectRequest).collect(this)
        }
        // Switch to Main before the result step, because that step updates views and the adapter.
        withContext(Dispatchers.Main){
            FavoriteResultUi(activity, response, info).run()
        }
    }
}
