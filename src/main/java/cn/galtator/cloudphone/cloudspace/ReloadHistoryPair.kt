/*
 * Loads the fragment's history files for the given flag, then its folders, and returns both as a
 * pair with the files first.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity

class ReloadHistoryPair(
    private val fragment: UploadListFragment,
    private val flag: Boolean,
) {
    suspend operator fun invoke(): Pair<List<CloudFileEntity>, List<CloudFileFolderEntity>?> {
        return fragment.reloadHistoryList(flag) to fragment.getFolderList()
    }
}
