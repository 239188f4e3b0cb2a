/*
 * Fetches the folder list from the API service and can be called only from within this file.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.FolderListResponse

private suspend fun fetchFolderList(): FolderListResponse {
    return ApiClient.service.getFolderList()
}
