/*
 * Request body that renames a directory, identified by its id.
 */
package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

@Keep
data class UpdateFolderNameRequest constructor(
    var directoryId: Long = 0,
    var directoryName: String? = "",
)
