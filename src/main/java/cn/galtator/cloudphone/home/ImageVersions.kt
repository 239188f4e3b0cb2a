/*
 * Fetches a cloud VM's image version list by its pad code, with null as the second argument; the
 * response may be null.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.galtator.bean.cvm.CloudVM

internal suspend fun fetchImageVersions(cloudApi: CloudApiService, cloudVm: CloudVM): BaseResponseV2<ImageVersionListResp>? {
    return cloudApi.getImageVersionList(cloudVm.padCode, null)
}
