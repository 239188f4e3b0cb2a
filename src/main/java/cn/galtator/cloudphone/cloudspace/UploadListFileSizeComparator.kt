package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.entity.armdevice_c
import java.util.Comparator

/** Descending by file size (largest first). */
class UploadListFileSizeComparator<T> : Comparator<armdevice_c> {

    override fun compare(o1: armdevice_c?, o2: armdevice_c?): Int {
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

        // Arguments are swapped for largest first; unknown types count as size 0, after every
        // positive size.
        return compareValues(data2, data1)
    }
}
