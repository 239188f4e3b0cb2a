/*
 * Fetches the folder list in one suspending call to the cloud service.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudApi
import cn.galtator.cloudphone.service.vo.FolderListResponse

suspend fun fetchFolderList(): FolderListResponse {
    return CloudApi.getService().getFolderList()
}
