/*
 * Asks the service for image versions of the activity's first pod id, passing null as the second
 * argument.
 */
package cn.galtator.cloudphone.home.rom

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp

internal suspend fun ImageUpdateActivity.fetchImageVersions(api: CloudService): BaseResponseV2<ImageVersionListResp> {
    // With no pod list the id sent is null.
    return api.getImageVersionList(extraData?.podIdList?.let { it[0] }, null)
}
