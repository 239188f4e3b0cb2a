package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask

import com.chad.library.adapter.base.entity.armdevice_c

import java.util.Comparator

class CloudSpaceFolderActivity {
    // Orders list items by file size, largest first; other item types count as size 0.
    private class FileSizeDescComparator<T> : Comparator<armdevice_c> {
        override fun compare(o1: armdevice_c?, o2: armdevice_c?): Int {
            // Null items fall into the else branch and are treated as size 0.
            val fileSize2 = when (o2) {
                is CloudFileEntity -> {
                    o2.fileSize
                }

                is FileUploadTask -> {
                    o2.fileSize
                }

                else -> {
                    0L
                }
            }
            val fileSize1 = when (o1) {
                is CloudFileEntity -> {
                    o1.fileSize
                }

                is FileUploadTask -> {
                    o1.fileSize
                }

                else -> {
                    0L
                }
            }
            // Arguments are swapped to sort descending: a 5-byte file against a 3-byte one gives
            // compareValues(3, 5) < 0, so the larger comes first.
            return compareValues(fileSize2, fileSize1)
        }
    }
}
