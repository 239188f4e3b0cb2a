/*
 * Removes an image from favourites in the same way as FavoriteCoroutine. It sends the id through
 * RemoveFavoriteRequest, then shows the outcome with RemoveFavoriteResultUi.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageCollectRequest
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveFavoriteCoroutine(private val info : ImageInfo, private val activity: ImageUpdateActivity) {

    suspend fun run() {
        val collectRequest = ImageCollectRequest(info.imageId ?: "")
        val response = request {
            RemoveFavoriteRequest(collectRequest).collect(this)
        }
        // The result step changes views and the adapter, so it must run on the Main dispatcher.
        withContext(Dispatchers.Main){
            RemoveFavoriteResultUi(activity, response, info).run()
        }
    }
}
