package cn.galtator.cloudphone.upload.util.bean

import androidx.annotation.Keep

/**
 * The pad tasks started for one cloud file (kept in preferences as JSON), so their progress can be
 * followed per file.
 */
@Keep
data class UploadTaskGroup(
    val taskIds: ArrayList<Long>,
    val fileId: Long,
)
