package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/**
 * File: TaskReq.kt
 */
@Keep
data class TaskReq(
    /** Download URL */
    var downloadUrl: String? = null,
    /** Custom file name, optional parameter */
    var fileName: String? = null,
    /** File type */
    var fileType: Long? = null,
    var fileId: Long? = null
)
