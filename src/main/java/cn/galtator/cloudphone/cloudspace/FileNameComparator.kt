/*
 * Orders cloud files and upload tasks together by name, ignoring case. Each name is lowercased
 * before the comparison.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Comparator
import java.util.Locale

/**
 * 按文件名排序，兼容 CloudFileEntity（使用 fileName）与 FileUploadTask（使用 taskName）
 */
class FileNameComparator<T : MultiItemEntity> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // A null name stays null, and compareValues ranks null before any string. Any other type
        // gets "", which ranks after null but before every non-empty name, so ["b", null, "A"]
        // sorts as null, "A", "b".
        val name1 = when (o1) {
            is CloudFileEntity -> o1.fileName?.lowercase()
            is FileUploadTask -> o1.taskName?.lowercase()
            else -> ""
        }
        val name2 = when (o2) {
            is CloudFileEntity -> o2.fileName?.lowercase()
            is FileUploadTask -> o2.taskName?.lowercase()
            else -> ""
        }
        return compareValues(name1, name2)
    }
}
