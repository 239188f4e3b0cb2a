/*
 * Sends a collect request for one image through RequestHelper, then switches to the main thread so
 * applyFavoriteAddResult can update the activity's list from the response.
 */
package cn.galtator.cloudphone.activity.mirror_market

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MirrorMarketActivity.addFavorite(imageId: String?) {
    // A null imageId is sent as an empty string, while the nullable value is still passed on for
    // matching the list row.
    val request = ImageVersionListResp.ImageCollectRequest(imageId = imageId ?: "")
    val resp = RequestHelper.request<BaseResponseV2<Unit>> {
        collectImage(request)
    }
    withContext(Dispatchers.Main) {
        applyFavoriteAddResult(resp, imageId)
    }
}
