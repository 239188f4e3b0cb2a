/*
 * Wraps a filesystem path as a selectable list item that shows a folder or file icon through Glide
 * and can list a directory's children as new items of the same type.
 */
package cn.galtator.cloudphone.service.vo

import com.galtator.R
import java.io.File

class FileItemInfo(filePath: String) : GlideSupportSelectableItemInfo(filePath) {

    val file = File(filePath)

    /**
     * The icon is picked on each call, so it follows the file's state at that moment.
     */
    override fun getGlideLoadableSource(): Any = if (file.isDirectory) R.drawable.ic_folder else R.drawable.ic_file

    fun isDirectory(): Boolean = file.isDirectory

    fun isHidden(): Boolean = file.isHidden

    fun subFileList() = if (file.isDirectory) {
        // listFiles returns null on an I/O error, which falls back to an empty list just like a
        // plain file does.
        file.listFiles()?.let { files ->
            List(files.size) {
                val item = files[it]
                // Each child is built from its absolute path, so nested listing works from any
                // starting path.
                FileItemInfo(item.absolutePath)
            }
        } ?: emptyList<FileItemInfo>()
    } else {
        emptyList<FileItemInfo>()
    }
}
