/*
 * Sends one collect request to the service's removeCollectImg call, using the CloudService that
 * the caller's request block passes in.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageCollectRequest

internal class RemoveFavoriteRequest(private val collectRequest: ImageCollectRequest) {

    suspend fun collect(service: CloudService): BaseResponseV2<Unit> {
        return service.removeCollectImg(collectRequest)
    }
}
