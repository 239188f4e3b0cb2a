/*
 * Sends the given file requests as one BatchCloudFileInfoRequest through the provider's renameFile
 * call and returns that call's result.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudServiceProvider
import cn.galtator.cloudphone.service.vo.BatchCloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest

internal suspend fun batchDeleteRequest(list: List<CloudFileInfoRequest>) =
    CloudServiceProvider.get().renameFile(BatchCloudFileInfoRequest(list))
