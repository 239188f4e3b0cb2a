/*
 * Sorts a mixed list of cloud file entries and upload tasks newest first. It reads each item's
 * creation time as a Long and compares the two values in reverse.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Comparator

/** Descending by creation time (newest first). */
class UploadListCreateTimeComparator<T> : Comparator<MultiItemEntity> {

    override fun compare(o1: MultiItemEntity?, o2: MultiItemEntity?): Int {
        val data1 = when (o1) {
            is CloudFileEntity -> o1.getCreateTimeLong()
            is FileUploadTask -> o1.createTime
            else -> 0L
        }

        val data2 = when (o2) {
            is CloudFileEntity -> o2.getCreateTimeLong()
            is FileUploadTask -> o2.createTime
            else -> 0L
        }

        // The arguments are swapped so the larger time comes first. Null or unknown items count as
        // 0L and sink to the end, so times 5 and 9 order as 9, 5.
        return compareValues(data2, data1)
    }
}
