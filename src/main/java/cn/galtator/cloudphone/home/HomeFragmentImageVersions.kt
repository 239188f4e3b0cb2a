/*
 * Requests the image version list for a cloud VM by its padCode, passing null as the second
 * argument.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.galtator.bean.cvm.CloudVM

internal suspend fun CloudService.fetchImageVersions(cloudVM: CloudVM): BaseResponseV2<ImageVersionListResp> {
    val padCode = cloudVM.padCode
    return getImageVersionList(padCode, null)
}
