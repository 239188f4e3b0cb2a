/*
 * Sorts cloud file entries and upload tasks alphabetically by name, ignoring case.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Comparator
import java.util.Locale

/** Ascending by lower-cased name; a missing name sorts first. */
class UploadListNameComparator<T> : Comparator<MultiItemEntity> {

    override fun compare(o1: MultiItemEntity?, o2: MultiItemEntity?): Int {
        // Locale.ROOT keeps the lower-casing free of the device language's case rules. An entry
        // with a null name yields null here, while unknown types yield "".
        val data1 = when (o1) {
            is CloudFileEntity -> o1.fileName?.lowercase(Locale.ROOT)
            is FileUploadTask -> o1.taskName?.lowercase(Locale.ROOT)
            else -> ""
        }

        val data2 = when (o2) {
            is CloudFileEntity -> o2.fileName?.lowercase(Locale.ROOT)
            is FileUploadTask -> o2.taskName?.lowercase(Locale.ROOT)
            else -> ""
        }

        // compareValues places null before any string, so null comes before "", which comes before
        // "abc".
        return compareValues(data1, data2)
    }
}
