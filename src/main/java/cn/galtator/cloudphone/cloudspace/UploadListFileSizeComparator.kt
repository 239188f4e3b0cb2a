/*
 * Sorts a mixed list of cloud file entries and upload tasks by byte size, largest first.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Comparator

/** Descending by file size (largest first). */
class UploadListFileSizeComparator<T> : Comparator<MultiItemEntity> {

    override fun compare(o1: MultiItemEntity?, o2: MultiItemEntity?): Int {
        val data1 = when (o1) {
            is CloudFileEntity -> o1.fileSize
            is FileUploadTask -> o1.fileSize
            else -> 0L
        }

        val data2 = when (o2) {
            is CloudFileEntity -> o2.fileSize
            is FileUploadTask -> o2.fileSize
            else -> 0L
        }

        // The swapped arguments give descending order. Null or unrecognised items count as size 0L
        // and fall to the end, so sizes 10 and 300 order as 300, 10.
        return compareValues(data2, data1)
    }
}
