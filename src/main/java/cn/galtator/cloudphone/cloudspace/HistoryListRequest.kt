/*
 * Chooses the file-list request from the fragment's state. When mCurrentPage is true it calls
 * getUserFileList; otherwise it calls selectFilesByUserId filtered by mCurrentType. Both calls
 * pass 2.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.FileListResponse

class HistoryListRequest(
    private val fragment: UploadListFragment,
) {
    suspend operator fun invoke(): FileListResponse {
        return if (fragment.mCurrentPage) {
            ApiClient.getService().getUserFileList(2)
        } else {
            ApiClient.getService().selectFilesByUserId(2, fragment.mCurrentType)
        }
    }
}
