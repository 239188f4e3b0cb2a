/*
 * Fetches the file list for one directory straight from the shared API service, with no wrapping.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.FileListResponse

suspend fun fetchFilesByDir(dir: String): FileListResponse {
    return ApiClient.service.selectFilesByDir(dir)
}
