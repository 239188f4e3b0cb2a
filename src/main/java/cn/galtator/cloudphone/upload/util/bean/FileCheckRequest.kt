/*
 * Request body listing files by md5, length, name, type and local path, each with an optional
 * directory id.
 */
package cn.galtator.cloudphone.upload.util.bean

import androidx.annotation.Keep

/**
 * Desc:検査する<br/>
 *
 */
@Keep
class FileCheckRequest(val fileItems: List<FileItem>) {

    @Keep
    class FileItem(
            val fileMd5: String?,
            val fileLength: Long,
            val fileName: String?,
            val fileType: Int?,
            val localPath: String?,
            var directoryId: Int? = null
    )
}
