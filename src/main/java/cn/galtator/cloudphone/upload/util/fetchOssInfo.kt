/*
 * Suspends while the cloud service fetches the OSS info, then returns that response unchanged.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vo.GetOssInfoResponse

suspend fun fetchOssInfo(): GetOssInfoResponse {
    return ServiceProvider.instance.cloudService().getOssInfo()
}
