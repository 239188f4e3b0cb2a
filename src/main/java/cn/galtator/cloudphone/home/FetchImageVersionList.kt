/*
 * Fetches the image version list for a VM's pad code, passing null as the second argument, and
 * returns the response unchecked.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.RequestHelper
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.galtator.bean.cvm.CloudVM

suspend fun fetchImageVersionList(curCloudVm: CloudVM): BaseResponseV2<ImageVersionListResp> {
    return RequestHelper.request {
        getImageVersionList(curCloudVm.padCode, null)
    }
}
