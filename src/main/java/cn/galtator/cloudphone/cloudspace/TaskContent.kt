/*
 * Carries one file's download URL, name, type and id together.
 */
package cn.galtator.cloudphone.cloudspace

import androidx.annotation.Keep

@Keep
class TaskContent(
    val downloadUrl: String?,
    val fileName: String?,
    val fileType: Int,
    val fileId: Long
)
