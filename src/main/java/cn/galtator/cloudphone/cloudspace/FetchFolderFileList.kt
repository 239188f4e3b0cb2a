/*
 * Runs the directory file fetch inside requestScope, and callers must handle the null this
 * nullable result allows.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.requestScope
import cn.galtator.cloudphone.service.vo.FileListResponse

suspend fun fetchFilesInDir(directoryId: String): FileListResponse? {
    return requestScope { request { fetchFilesByDir(directoryId) } }
}
