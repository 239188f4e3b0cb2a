/*
 * Holds one collect request and sends it with the CloudService that the surrounding request block
 * passes in as its receiver.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageCollectRequest

internal class FavoriteRequest(private val collectRequest: ImageCollectRequest) {

    suspend fun collect(service: CloudService): BaseResponseV2<Unit> {
        return service.collectImage(collectRequest)
    }
}
